// Stand-in for Fabric Loader's client entrypoint type; host.Host calls it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
