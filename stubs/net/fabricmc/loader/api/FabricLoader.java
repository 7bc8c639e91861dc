// Stand-in for Fabric Loader: config/ in the working folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() { return () -> { Path dir = Path.of("config"); dir.toFile().mkdirs(); return dir; }; }
}
