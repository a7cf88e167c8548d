// Stand-in for Minecraft's biome; the overlay only looks up its id.
package net.minecraft;

public class class_1959 {
}
