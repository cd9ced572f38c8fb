/*
 * Lets a player right-click a happy ghast while holding a chest to add one backpack row to its
 * inventory-space attribute, up to six rows. The handler runs at the start of the ghast's
 * mobInteract and cancels it whenever a chest is used, so the vanilla interaction does not run. On
 * the server it raises the base value, plays a pickup sound and, outside creative mode, consumes
 * one chest. It then shows an overlay message. The client only reports success.
 */
package com.lorvavex.mixin;

import com.lorvavex.happy_ghast.ModEntityAttributes;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = HappyGhast.class, remap = false)
public abstract class HappyGhastChestUpgradeMixin {

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true, remap = false)
    private void happy_ghast$addChestInventorySpace(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        ItemStack stack = player.getItemInHand(hand);
        // Any other held item leaves the callback untouched, so vanilla mobInteract and other
        // injectors still run.
        if (!stack.is(Items.CHEST)) {
            return;
        }

        System.out.println("HappyGhastChestUpgradeMixin loaded!");
        HappyGhast self = (HappyGhast) (Object) this;
        AttributeInstance instance = self.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE);
        // Without the attribute the handler falls through without cancelling the call.
        if (instance == null) {
            return;
        }

        double current = instance.getBaseValue();
        // At the six-row cap no chest is consumed, but the interaction is still cancelled as a
        // success.
        if (current >= 6.0D) {
            if (!player.level().isClientSide()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendOverlayMessage(Component.translatable("happy_ghast_inventory.cannot_carry_more"));
                }
                cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
                return;
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        if (!player.level().isClientSide()) {
            // The base value is used, so attribute modifiers are ignored here; for example, a base
            // of 2 becomes 3.
            instance.setBaseValue(Math.min(6.0D, current + 1.0D));
            // Pitch rises 0.1 per existing row: current 2 gives 0.8 + 0.2 = 1.0, and current 5
            // gives 1.3.
            float pitch = 0.8F + (float) (current * 0.1F);
            // A null player argument makes the sound reach all nearby players, including the one
            // interacting.
            self.level().playSound(null, self.blockPosition(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 1.0F, pitch);
            if (!player.isCreative()) {
                stack.shrink(1);
            }
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendOverlayMessage(Component.translatable("happy_ghast_inventory.equip_with_chest"));
            }
            cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
            return;
        }

        // The client predicts success without touching the attribute; the server applies the
        // upgrade.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }
}
