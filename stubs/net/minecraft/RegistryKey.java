// Stand-in for the key that names one of Minecraft's registries.
package net.minecraft;

public final class RegistryKey<T> {
}
