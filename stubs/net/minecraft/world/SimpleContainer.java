// Stand-in for the game's plain container.
package net.minecraft.world;

public record SimpleContainer(int size) {}
