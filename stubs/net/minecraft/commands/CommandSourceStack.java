// Stand-in for the game's command source.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(int level) {
    /**
     * Prints to standard output and ignores broadcast, unlike the game.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { System.out.println(message.get().getString()); }
}
