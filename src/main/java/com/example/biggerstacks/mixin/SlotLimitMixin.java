/*
 * Applies one injection to both Slot and Inventory, which share this method descriptor. Their
 * computed limit is kept only in mode 0; otherwise StackRules.slotLimit uses the stack's own limit
 * and drops the container's cap.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({Slot.class, Inventory.class})
public abstract class SlotLimitMixin {
    @Inject(method = "getMaxStackSize(Lnet/minecraft/world/item/ItemStack;)I", at = @At("RETURN"), cancellable = true)
    private void biggerstacks$max(ItemStack stack, CallbackInfoReturnable<Integer> cir) { cir.setReturnValue(StackRules.slotLimit(stack, cir.getReturnValue())); }
}
