// Stand-in for Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.Context;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(Context<?> c, String name) { return c.args().get(name); }

    public int parse(String word) {
        int v = Integer.parseInt(word);
        // Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
        if (v < min || v > max) throw new IllegalArgumentException(v + " not in " + min + ".." + max);
        return v;
    }
}
