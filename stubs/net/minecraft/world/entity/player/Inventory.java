// Stand-in for the game's player inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public record Inventory(Object player, Object equipment) {
    public int getMaxStackSize(ItemStack stack) { return Math.min(99, stack.getMaxStackSize()); }
}
