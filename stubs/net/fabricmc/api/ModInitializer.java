// Stand-in for Fabric Loader's main entrypoint type; host.Host calls it.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
