/*
 * Draws a small translucent text panel in the top-left of the HUD. It shows frame rate, position,
 * speed, facing, in-game time and biome, and a key binding hides or shows it. Setup registers the
 * key and two callbacks: a tick handler that flips the shared static visibility flag, and a render
 * handler that reads that flag. The render handler refreshes its cached strings on three separate
 * timers and redraws the cached text every frame, so values between refreshes can be stale.
 */
package net.meltabex.compactf3;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1959;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class CompactF3Client implements ClientModInitializer {
    private static boolean showHud = true;
    private static final class_304 TOGGLE_HUD = new class_304("key.compactf3.toggleHud", class_3675.class_307.field_1668, 297, "category.compactf3");

    /**
     * Smoothed vertical speed in m/s, kept across frames; each fast update moves it 10% of the way
     * toward the current reading.
     */
    private double displayedV = 0;
    private long lastSlowUpdate = 0; // 1000ms FPS/Time
    private long lastBiomeUpdate = 0; // 83ms Biome
    /**
     * All three timestamps start at 0, so the first rendered frame fills every string.
     */
    private long lastFastUpdate = 0;

    private String fpsStr = "";
    private String timeStr = "";
    private String biomeStr = "";
    private String xyzStr = "";
    private String facingStr = "";
    private String[] speedStrs = new String[3];

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(TOGGLE_HUD);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until the queued presses are used up, so each press toggles once and two
            // presses in one tick cancel out.
            while (TOGGLE_HUD.method_1436()) {
                showHud = !showHud;
            }
        });

        HudRenderCallback.EVENT.register(this::onHudRender);
    }

    private void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!showHud) return;

        class_310 client = class_310.method_1551();
        // Both are dereferenced below, so nothing is drawn until both exist.
        if (client.field_1724 == null || client.field_1687 == null) return;

        long now = System.currentTimeMillis();

        if (now - lastSlowUpdate >= 1000) {
            int fps = client.method_47599();
            // When fps is 0, the frame time shows 0 rather than the infinity that 1000f / 0 would
            // give.
            fpsStr = String.format("FPS: %d (%.1f ms)", fps, fps > 0 ? 1000f / fps : 0);

            long dayTime = client.field_1687.method_8532() % 24000L;
            // The +6 offset maps day time 0 to 06:00, and 18000 gives (18 + 6) % 24 = 00:00. A
            // remainder of 500 within the hour gives minute 500 * 60 / 1000 = 30.
            int hour = (int)((dayTime / 1000L + 6L) % 24L);
            int minute = (int)(dayTime % 1000L * 60L / 1000L);
            timeStr = String.format("Time: %02d:%02d", hour, minute);

            lastSlowUpdate = now;
        }

        if (now - lastBiomeUpdate >= 83) {
            class_6880<class_1959> biomeEntry = client.field_1687.method_23753(client.field_1724.method_24515());
            class_2960 biomeId = client.field_1687.method_30349().method_30530(class_7924.field_41236).method_10221(biomeEntry.comp_349());
            biomeStr = "Biome: " + (biomeId != null ? biomeId.toString() : "unknown");

            lastBiomeUpdate = now;
        }

        if (now - lastFastUpdate >= 33) {
            // When the first call returns an entity, that entity's position, velocity and yaw are
            // shown instead of the player's.
            class_1297 self = client.field_1724.method_5854() != null ? client.field_1724.method_5854() : client.field_1724;
            class_243 pos = self.method_19538();

            xyzStr = String.format("XYZ: %.1f, %.1f, %.1f", pos.field_1352, pos.field_1351, pos.field_1350);

            class_243 vel = self.method_18798();
            // Velocity is per tick, so multiplying by 20 gives per-second values. The 3.6 factor
            // below converts m/s to km/h.
            double h_mps = Math.hypot(vel.field_1352, vel.field_1350) * 20;
            double rawV = vel.field_1351 * 20;
            // A player standing on the ground counts as zero vertical speed.
            double v_mps = (self instanceof class_1657 p && p.method_24828()) ? 0.0 : rawV;

            displayedV += (v_mps - displayedV) * 0.1;
            // Snapping tiny values to zero stops the average from creeping toward 0 without ever
            // reaching it, which would show as -0.00.
            if (Math.abs(displayedV) < 0.005) displayedV = 0;

            // Total combines the raw horizontal speed with the smoothed vertical speed.
            double t_mps = Math.hypot(h_mps, displayedV);

            speedStrs[0] = String.format(" - Horizontal: %.1f km/h (%.2f m/s)", h_mps * 3.6, h_mps);
            speedStrs[1] = String.format(" - Vertical: %.1f km/h (%.2f m/s)", displayedV * 3.6, displayedV);
            speedStrs[2] = String.format(" - Total: %.1f km/h (%.2f m/s)", t_mps * 3.6, t_mps);

            // Yaw 0 faces south (+Z) and increases clockwise towards west
            float yaw = (class_3532.method_15393(self.method_36454()) + 360.0f) % 360.0f;
            String[] dirs = {"South", "Southwest", "West", "North West", "North", "Northeast", "East", "Southeast"};
            // Adding 22.5 centres each 45-degree sector on its direction, and & 7 wraps sector 8
            // back to 0. For example, yaw 350 gives floor(372.5 / 45) = 8, which wraps to South.
            facingStr = String.format("Facing: %s (%.1f\u00b0)", dirs[class_3532.method_15375((yaw + 22.5f) / 45.0f) & 7], yaw);

            lastFastUpdate = now;
        }

        class_327 font = client.field_1772;
        int lineH = font.field_2000 + 1;
        int x = 10, y = 10, pad = 2, color = 0xFFFFFFFF;

        List<String> lines = new ArrayList<>();
        lines.add(fpsStr);
        lines.add(xyzStr);
        lines.add("Speed:");
        for (String s : speedStrs) lines.add(s);
        lines.add(facingStr);
        lines.add(timeStr);
        lines.add(biomeStr);

        int boxW = 180;
        // The height fits all nine lines plus padding at top and bottom, while the width stays at
        // 180 whatever the text length.
        int boxH = lines.size() * lineH + pad * 2;
        // The background is filled before any text so the text lands on top of it.
        ctx.method_25294(x - pad, y - pad, x + boxW, y + boxH - pad, 0x40000000);

        int drawY = y;
        for (String l : lines) {
            ctx.method_51433(font, l, x, drawY, color, false);
            drawY += lineH;
        }
    }
}
