package net.meltabex;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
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

@Environment(EnvType.CLIENT) // client-only class, kept off dedicated servers
public class CompactF3Client implements ClientModInitializer { // implements ClientModInitializer so Fabric knows who to call at client startup

    private static boolean showHud = true; // the hud is shown by default
    private static final class_304 TOGGLE_HUD = new class_304("key.compactf3.toggleHud", class_3675.class_307.field_1668, 297, "category.compactf3"); // toggle keybind (translation key "key.compactf3.toggleHud"), F8 by default, in category.compactf3
    // the setup does NOT register the keybind which is why you need the below to do that:

    @Override
    public void onInitializeClient() { // client entry point
        KeyBindingHelper.registerKeyBinding(TOGGLE_HUD); // registers the keybind
        ClientTickEvents.END_CLIENT_TICK.register(client -> { // runs at the end of every client tick
            // Draining the queue means two presses in one tick cancel out instead of one being
            // lost.
            while (TOGGLE_HUD.method_1436()) { // handles every queued press of the toggle key
                showHud = !showHud; // toggle the hud
            }
        });
        HudRenderCallback.EVENT.register(this::onHudRender); // whenever the client dispatches the hud render callback, call onHudRender on this instance
    }

    private void onHudRender(class_332 ctx, class_9779 tickCounter) { // draws the compact debug overlay
        class_310 client = class_310.method_1551(); // gets the singleton minecraft object
        if (!showHud || client.field_1724 == null) return; // fast exit so if the hud shouldnt be shown or theres no player, skip render code
        long now = System.currentTimeMillis(); // current time as a long
        // All timestamps start at 0, so every tier runs on the first frame and no cached string is
        // drawn empty or null.
        if (now - lastSlowUpdate >= 1000) { // refreshes once a second
            int fps = client.method_47599(); // gets the rendering fps value
            // The fps > 0 check avoids dividing by zero; 60 fps shows 16.7 ms.
            fpsStr = String.format("FPS: %d (%.1f ms)", fps, fps > 0 ? 1000f / fps : 0); // frames per second and the time each frame takes to render in milliseconds
            long dayTime = client.field_1687.method_8532() % 24000; // time of day in ticks, wrapped to a single day
            // Example: dayTime 13500 gives hour (13+6)%24 = 19 and minute 500*60/1000 = 30, so
            // 19:30; tick 18000 wraps to 00:00.
            int hour = (int)((dayTime / 1000 + 6) % 24); // converts time of day to a 24 hour value (tick 0 is 06:00)
            int minute = (int)((dayTime % 1000) * 60 / 1000); // minute as an integer
            timeStr = String.format("Time: %02d:%02d", hour, minute); // zero padded hh:mm in-game time
            lastSlowUpdate = now;
        }
        // 83 ms is roughly 1000/12.
        if (now - lastBiomeUpdate >= 83) { // biome lookups refresh about 12 times a second
            class_6880<class_1959> entry = client.field_1687.method_23753(client.field_1724.method_24515()); // biome at the player's block
            class_2960 id = client.field_1687.method_30349().method_30530(class_7924.field_41236).method_10221(entry.comp_349()); // looks up the biome's id in the biome registry
            biomeStr = "Biome: " + (id != null ? id.toString() : "unknown");
            lastBiomeUpdate = now;
        } 
        if (now - lastFastUpdate >= 33) { // this is the main frequent update so its like a 30hz update loop 
            class_1297 ent = client.field_1724.method_5854() != null ? client.field_1724.method_5854() : client.field_1724; // the vehicle if the player is riding one, otherwise the player
            class_243 p = ent.method_19538(); // gets the position as a 3d vector
            xyzStr = String.format("XYZ: %.1f, %.1f, %.1f", p.field_1352, p.field_1351, p.field_1350);
            class_243 v = ent.method_18798(); // velocity in blocks per tick
            double hSpeed = Math.hypot(v.field_1352, v.field_1350) * 20; // horizontal speed in blocks per second (20 ticks per second)
            double vSpeedRaw = v.field_1351 * 20; // vertical speed in blocks per second
            double vSpeed = (ent == client.field_1724 && client.field_1724.method_24828()) ? 0 : vSpeedRaw; // a player standing on the ground counts as zero vertical speed
            // Each fast update closes 10% of the gap, so a jump from 0 to 5 shows 0.5, then 0.95,
            // settling over a few seconds.
            displayedV += (vSpeed - displayedV) * 0.1; // exponential moving average for vertical speed smoothing
            // Without this snap, a residue like -0.004 would print as "-0.00" under the %.2f
            // format.
            if (Math.abs(displayedV) < 0.005) displayedV = 0; // snaps tiny leftover values to zero
            double total = Math.hypot(hSpeed, displayedV); // combines the horizontal and the displayed vertical speed to make total displayed speed (not total actual speed)
            // Blocks count as metres, so multiplying m/s by 3.6 gives km/h.
            speedStrs[0] = String.format(" - Horizontal: %.1f km/h (%.2f m/s)", hSpeed*3.6, hSpeed);
            speedStrs[1] = String.format(" - Vertical: %.1f km/h (%.2f m/s)", displayedV*3.6, displayedV); // uses the smoothed displayedV
            speedStrs[2] = String.format(" - Total: %.1f km/h (%.2f m/s)", total*3.6, total);
            // Adding 360 before the modulo lifts negative angles, so -90 becomes 270.
            float yaw = (class_3532.method_15393(ent.method_36454())+360) % 360; // yaw normalised to 0..360
            String[] dirs = {"North","Northeast","East","Southeast","South","Southwest","West","Northwest"}; // eight compass directions, clockwise from north
            // Example: yaw 350 gives 372.5/45 = 8.3, so 8+4 = 12, and &7 wraps it to 4, South; the
            // mask keeps every index in 0..7.
            facingStr = String.format("Facing: %s (%.1f°)", dirs[(class_3532.method_15375((yaw+22.5f)/45f)+4)&7], yaw); // picks the 45 degree sector; yaw 0 faces south, so the index is shifted by half the list
            lastFastUpdate = now;
        }
        class_327 tr = client.field_1772; // the client's text renderer
        final int LINE_H = tr.field_2000 + 1; // the +1 value is for pixel spacing between rows
        final int PAD_X = 10; // the number of pixels you inset the box from the left edge of the screen
        final int PAD_Y = 10; // this does the same thing as the above but does it for the top edge
        final int BG = 0x40000000; // translucent black background
        final int COL = 0xFFFFFFFF; // sets the text colour to white
        List<String> lines = new ArrayList<>();
        lines.add(fpsStr); // fps
        lines.add(xyzStr); // xyz coordinate
        lines.add("Speed:"); // speed subsection header
        for (String s : speedStrs) lines.add(s); // three speed lines
        lines.add(facingStr); // main direction + yaw
        lines.add(timeStr); // in-game time of day
        lines.add(biomeStr); // the biome you are in
        int x = PAD_X, y = PAD_Y; // text origin
        // With nine lines and LINE_H 10 the box is 94 px tall, drawn from y-2.
        int bgWidth = 180, bgHeight = lines.size() * LINE_H + 4; // background size including 2px padding on top and bottom
        ctx.method_25294(x - 2, y - 2, x + bgWidth, y + bgHeight - 2, BG); // background box behind the text
        int lastTy = y;
        for (String line : lines) {
            ctx.method_51433(tr, line, x, lastTy, COL, false); // draws the line without shadow
            lastTy += LINE_H; // next line goes one line height lower
        }
    }
    /**
     * Cached strings are redrawn every frame and rebuilt only when their tier's interval has
     * passed.
     */
    private long lastSlowUpdate = 0; // timestamps of the last refresh of each update tier
    private long lastBiomeUpdate = 0;
    private long lastFastUpdate = 0;
    private double displayedV = 0; // smoothed vertical speed shown on the hud
    private String fpsStr = "";
    private String timeStr = "";
    private String biomeStr = "";
    private String xyzStr = "";
    private String facingStr = "";
    private String[] speedStrs = new String[3];
}
