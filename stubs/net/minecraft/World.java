// Stand-in for Minecraft's client world: a world of one biome, with its time of day and its
// registries.
package net.minecraft;

public class World {
    public long timeOfDay;
    public class_6880<class_1959> biome;
    public final RegistryManager registries = new RegistryManager();

    public long method_8532() {
        return timeOfDay;
    }

    public class_6880<class_1959> method_23753(BlockPos pos) {
        return biome;
    }

    public RegistryManager method_30349() {
        return registries;
    }
}
