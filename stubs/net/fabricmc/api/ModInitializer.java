// Stand-in for Fabric's entrypoint type.
package net.fabricmc.api;

public interface ModInitializer { void onInitialize(); }
