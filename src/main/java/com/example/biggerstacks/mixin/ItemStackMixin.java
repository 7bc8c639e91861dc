/*
 * Lets ItemStack.getMaxStackSize compute its usual result, then replaces it with
 * StackRules.itemLimit of that value, so every caller sees the configured limit; cancellable is
 * needed for setReturnValue.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    @Inject(method = "getMaxStackSize()I", at = @At("RETURN"), cancellable = true)
    private void biggerstacks$max(CallbackInfoReturnable<Integer> cir) { cir.setReturnValue(StackRules.itemLimit(cir.getReturnValue())); }
}
