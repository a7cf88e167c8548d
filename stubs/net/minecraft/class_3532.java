// Stand-in for Minecraft's math helpers.
package net.minecraft;

public class class_3532 {
    /** Wraps an angle in degrees into -180 (inclusive) to 180 (exclusive). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) wrapped -= 360.0f;
        if (wrapped < -180.0f) wrapped += 360.0f;
        return wrapped;
    }

    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }
}
