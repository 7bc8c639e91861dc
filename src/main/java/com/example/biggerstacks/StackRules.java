/*
 * Serves stack limits from a snapshot of Config taken on first use after invalidate, so later
 * edits to Config apply only once invalidate is called.
 */
package com.example.biggerstacks;

import net.minecraft.world.item.ItemStack;

public final class StackRules {
    private static volatile int[] rules;

    public static void invalidate() { rules = null; }

    private static int[] rules() {
        int[] r = rules;
        if (r == null) rules = r = new int[] {Config.mode, Config.maxStackSize};
        return r;
    }

    public static int itemLimit(int vanilla) {
        int[] r = rules();
        // Mode 0 keeps vanilla; mode 1 keeps unstackable items (vanilla 1 stays 1) and lifts the
        // rest, so vanilla 64 becomes maxStackSize; any other mode gives every item maxStackSize.
        return r[0] == 0 || r[0] == 1 && vanilla <= 1 ? vanilla : r[1];
    }

    public static int slotLimit(ItemStack stack, int vanilla) { return rules()[0] == 0 ? vanilla : itemLimit(stack.getMaxStackSize()); }
}
