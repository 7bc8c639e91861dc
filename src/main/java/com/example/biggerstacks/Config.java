/*
 * Holds the mod's two settings in static fields and mirrors them to biggerstacks.toml in the
 * loader's config folder, one key = value line each, read back with java.util.Properties. load
 * writes the file from the current values when it is missing, and both methods log failures
 * instead of throwing.
 */
package com.example.biggerstacks;

import java.io.StringReader;
import java.nio.file.*;
import java.util.Properties;
import net.fabricmc.loader.api.FabricLoader;

public final class Config {
    public static int mode = 1, maxStackSize = 1024;

    private static Path file() { return FabricLoader.getInstance().getConfigDir().resolve("biggerstacks.toml"); }

    public static void load() {
        try {
            if (!Files.exists(file())) save();
            Properties p = new Properties();
            p.load(new StringReader(Files.readString(file())));
            // A missing key gives null here, and the resulting exception is caught and logged like
            // a parse error.
            int m = Integer.parseInt(p.getProperty("mode").trim());
            maxStackSize = Integer.parseInt(p.getProperty("maxStackSize").trim());
            // mode is assigned only after both numbers parse, so a bad or missing value leaves
            // both fields unchanged.
            mode = m;
        } catch (Exception e) { BiggerStacksFabric.LOGGER.warn("[Bigger Stacks] 配置读取失败", e); }
    }

    public static void save() {
        try { Files.writeString(file(), "mode = " + mode + "\nmaxStackSize = " + maxStackSize + "\n"); }
        catch (Exception e) { BiggerStacksFabric.LOGGER.warn("[Bigger Stacks] 配置保存失败", e); }
    }
}
