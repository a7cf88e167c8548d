// Stand-in for Minecraft's text renderer: only its font height.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;
}
