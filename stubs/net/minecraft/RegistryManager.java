// Stand-in for Minecraft's registry manager: one registry a key, made on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class RegistryManager {
    private final Map<RegistryKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> method_30530(RegistryKey<T> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>());
    }
}
