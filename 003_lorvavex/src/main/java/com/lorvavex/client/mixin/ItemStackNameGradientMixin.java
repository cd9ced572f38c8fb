/*
 * Rewrites item names after ItemStack computes them: both injected methods hand the stack and its
 * finished name to GradientItemNameRegistry.getStyledName and return whatever that yields instead.
 */
package com.lorvavex.client.mixin;

import com.lorvavex.client.GradientItemNameRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackNameGradientMixin {
    /**
     * Injecting at RETURN means the name ItemStack already built is available to pass on;
     * cancellable must be true for setReturnValue to work.
     */
    @Inject(method = "getHoverName", at = @At("RETURN"), cancellable = true)
    private void itemNames$applyGradientHoverName(CallbackInfoReturnable<Component> cir) {
        // The double cast compiles because at runtime this mixin is merged into ItemStack.
        ItemStack stack = (ItemStack) (Object) this;
        cir.setReturnValue(GradientItemNameRegistry.getStyledName(stack, cir.getReturnValue()));
    }

    @Inject(method = "getStyledHoverName", at = @At("RETURN"), cancellable = true)
    private void itemNames$applyGradientName(CallbackInfoReturnable<Component> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        cir.setReturnValue(GradientItemNameRegistry.getStyledName(stack, cir.getReturnValue()));
    }
}
