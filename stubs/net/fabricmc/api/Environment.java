// Stand-in for Fabric Loader's side marker; the host stand-in is a client and reads it not.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
