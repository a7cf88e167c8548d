// Stand-in for Minecraft's render tick counter; the overlay reads nothing from it.
package net.minecraft;

public class class_9779 {
}
