// Stand-in for Minecraft's input keys; only the keyboard type is used.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
