/*
 * Hooks the end of the Commands constructor, so every dispatcher the game builds is handed to
 * BiggerStacksFabric.onCommandsBuilt. Injecting at RETURN means the shadowed dispatcher field is
 * already assigned.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.BiggerStacksFabric;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Commands.class)
public abstract class CommandsMixin {
    @Shadow @Final private CommandDispatcher<CommandSourceStack> dispatcher;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void biggerstacks$built(CallbackInfo ci) { BiggerStacksFabric.onCommandsBuilt(dispatcher); }
}
