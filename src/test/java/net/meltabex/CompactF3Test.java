/*
 * Runs the mod end to end in a child JVM: start launches host.Host on the test's own classpath,
 * writes the given commands to its standard input one per line, closes that input and returns
 * every line the host printed. start also asserts that the child exits with code 0. Each test then
 * checks those lines, either as exact fill and text lines of the overlay or, through boxes, as a
 * count of frames that drew it.
 */
package net.meltabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Starts the mod from fabric.mod.json in the host stand-in, as a user does, and reads its output. */
class CompactF3Test {
    private static List<String> start(String... commands) throws Exception {
        // The child uses the same java binary and classpath as the test, so it finds the mod and
        // fabric.mod.json, and merged stderr puts log lines in the output.
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.Host").redirectErrorStream(true).start();
        // Closing the writer ends the host's input so that its read loop finishes; readAllBytes
        // then returns once the host has closed its output.
        try (Writer in = new OutputStreamWriter(host.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands) + "\n");
        }
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, host.waitFor(), out);
        return out.lines().toList();
    }

    /**
     * Each drawn overlay prints one background fill, so this counts the frames that showed it.
     */
    private static long boxes(List<String> out) {
        return out.stream().filter(l -> l.startsWith("fill ")).count();
    }

    @Test
    void mainEntrypointLogsAndClientRegistersF8() throws Exception {
        List<String> out = start();
        assertTrue(out.stream().anyMatch(l -> l.endsWith("INFO compactf3 - Hello Fabric world!")), out::toString);
        assertTrue(out.contains("key binding: Toggle compact overlay (CompactF3), key 297"), out::toString);
    }

    @Test
    void f8TogglesOverlayAndTwoPressesInOneTickCancelOut() throws Exception {
        // Drawn, hidden, drawn again, then two presses in one tick leave it drawn.
        List<String> out = start("frame", "key 297", "tick", "frame", "key 297", "tick", "frame",
                "key 297", "key 297", "tick", "frame");
        // The overlay is drawn in frames one, three and four: one press and tick hides it, the
        // next shows it, and two presses before one tick toggle it twice.
        assertEquals(3, boxes(out), out::toString);
        // 296 is not the bound key, so the overlay stays on.
        assertEquals(1, boxes(start("key 296", "tick", "frame")));
    }

    @Test
    void overlayDrawsBoxAndNineLines() throws Exception {
        List<String> out = start("fps 60", "time 13500", "biome minecraft:forest", "player 12.34 64 -7.5",
                "velocity 0.15 0.1 0.2", "yaw 90", "frame");
        // Worked numbers: horizontal speed is sqrt(0.15² + 0.2²) = 0.25 a tick, times 20 = 5.00
        // m/s, times 3.6 = 18.0 km/h; 60 fps gives 1000 / 60 = 16.7 ms; time 13500 reads 19:30
        // because 1000 is an hour and 0 is 06:00.
        assertEquals(List.of(
                "key binding: Toggle compact overlay (CompactF3), key 297",
                "fill 8 8 190 102 40000000",
                "text 10 10 FFFFFFFF FPS: 60 (16.7 ms)",
                "text 10 20 FFFFFFFF XYZ: 12.3, 64.0, -7.5",
                "text 10 30 FFFFFFFF Speed:",
                "text 10 40 FFFFFFFF  - Horizontal: 18.0 km/h (5.00 m/s)",
                "text 10 50 FFFFFFFF  - Vertical: 0.7 km/h (0.20 m/s)",
                "text 10 60 FFFFFFFF  - Total: 18.0 km/h (5.00 m/s)",
                "text 10 70 FFFFFFFF Facing: West (90.0\u00b0)",
                "text 10 80 FFFFFFFF Time: 19:30",
                "text 10 90 FFFFFFFF Biome: minecraft:forest"), out.subList(out.size() - 11, out.size()));
    }

    @Test
    void ridingShowsTheVehicleUntilDismounted() throws Exception {
        List<String> out = start("player 1 2 3", "ride 100 70 -20 0 0 0.5 180", "frame", "wait 40", "dismount", "frame");
        // While riding, position, speed and facing come from the vehicle: 0.5 a tick gives 10 m/s
        // or 36 km/h, and yaw 180 is North; the last check is the player's own position after
        // dismount.
        assertTrue(out.contains("text 10 20 FFFFFFFF XYZ: 100.0, 70.0, -20.0"), out::toString);
        assertTrue(out.contains("text 10 40 FFFFFFFF  - Horizontal: 36.0 km/h (10.00 m/s)"), out::toString);
        assertTrue(out.contains("text 10 70 FFFFFFFF Facing: North (180.0\u00b0)"), out::toString);
        assertTrue(out.contains("text 10 20 FFFFFFFF XYZ: 1.0, 2.0, 3.0"), out::toString);
    }

    @Test
    void verticalSpeedIsZeroOnGroundAndEasesTenPercentPerFastUpdate() throws Exception {
        List<String> out = start("velocity 0 0.1 0", "ground true", "frame", "wait 40",
                "ground false", "frame", "wait 40", "frame");
        List<String> vertical = out.stream().filter(l -> l.contains("Vertical")).toList();
        // Vertical speed is zero on ground; off ground the shown value moves ten percent toward
        // 0.1 × 20 = 2 m/s each update: 0.2, then 0.2 + 0.1 × 1.8 = 0.38.
        assertEquals(List.of(
                "text 10 50 FFFFFFFF  - Vertical: 0.0 km/h (0.00 m/s)",
                "text 10 50 FFFFFFFF  - Vertical: 0.7 km/h (0.20 m/s)",
                "text 10 50 FFFFFFFF  - Vertical: 1.4 km/h (0.38 m/s)"), vertical);
    }

    @Test
    void fpsAndTimeOfDayWrap() throws Exception {
        List<String> out = start("fps 0", "time 18000", "frame", "wait 1000", "fps 50", "time 0", "frame");
        // fps 0 shows 0.0 ms, and 18000 is 18 hours after 06:00, so it wraps to 00:00.
        assertTrue(out.contains("text 10 10 FFFFFFFF FPS: 0 (0.0 ms)"), out::toString);
        assertTrue(out.contains("text 10 80 FFFFFFFF Time: 00:00"), out::toString);
        assertTrue(out.contains("text 10 10 FFFFFFFF FPS: 50 (20.0 ms)"), out::toString);
        assertTrue(out.contains("text 10 80 FFFFFFFF Time: 06:00"), out::toString);
    }

    @Test
    void biomeMissingFromTheRegistryIsUnknown() throws Exception {
        // The host gives this biome to the world without registering it, so its id lookup finds
        // nothing.
        assertTrue(start("unregistered-biome mod:lost", "frame").contains("text 10 90 FFFFFFFF Biome: unknown"));
    }

    @Test
    void noPlayerOrWorldDrawsNothing() throws Exception {
        // unload clears the player and the world, so only the frame after load draws.
        assertEquals(1, boxes(start("unload", "frame", "load", "frame")));
    }

    @Test
    void facingSectorsWrap() throws Exception {
        List<String> out = start("yaw 350", "frame", "wait 40", "yaw -90", "frame", "wait 40", "yaw 200", "frame");
        // Angles show in 0 to 360, so -90 reads 270; 350 still names South and 200 names North.
        assertEquals(List.of(
                "text 10 70 FFFFFFFF Facing: South (350.0\u00b0)",
                "text 10 70 FFFFFFFF Facing: East (270.0\u00b0)",
                "text 10 70 FFFFFFFF Facing: North (200.0\u00b0)"),
                out.stream().filter(l -> l.contains("Facing")).toList());
    }
}
