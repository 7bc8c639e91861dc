// Stand-in for the game's item type.
package net.minecraft.world.item;

public record Item(int maxStackSize) {}
