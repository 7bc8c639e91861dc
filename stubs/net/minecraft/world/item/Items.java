// Stand-in for the game's item list.
package net.minecraft.world.item;

public interface Items { Item DIRT = new Item(64); }
