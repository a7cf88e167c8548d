// Stand-in for Minecraft's registry keys: only the biome registry's.
package net.minecraft;

public class class_7924 {
    public static final RegistryKey<class_1959> field_41236 = new RegistryKey<>();
}
