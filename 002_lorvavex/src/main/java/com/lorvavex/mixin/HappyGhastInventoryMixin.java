/*
 * Gives each happy ghast a backpack inventory whose size in chest rows comes from the
 * inventory-space attribute. The backpack is saved and loaded alongside the ghast's own data.
 * Sneak-right-clicking opens it as a chest menu, or with shears removes the last row if it is
 * empty. Its contents are dropped into the world once after the ghast dies. Interactions are
 * cancelled only when the ghast has at least one row; with zero rows the vanilla handling runs
 * unchanged.
 */
package com.lorvavex.mixin;

import com.lorvavex.happy_ghast.HappyGhastBackpackInventory;
import com.lorvavex.happy_ghast.HappyGhastInventoryAccess;
import com.lorvavex.happy_ghast.ModEntityAttributes;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = HappyGhast.class, remap = false)
public abstract class HappyGhastInventoryMixin implements HappyGhastInventoryAccess {

    /**
     * One backpack per ghast, holding a reference to it; other code reaches it through the
     * accessor interface.
     */
    @Unique
    private final HappyGhastBackpackInventory happy_ghast$inventory = new HappyGhastBackpackInventory((HappyGhast) (Object) this);

    /**
     * This flag keeps the contents from being dropped more than once. It is not written to save
     * data, so it only lasts as long as this entity object.
     */
    @Unique
    private boolean happy_ghast$inventoryDroppedOnDeath = false;

    @Override
    public HappyGhastBackpackInventory happy_ghast$getInventory() {
        return this.happy_ghast$inventory;
    }

    @Unique
    private int happy_ghast$getInventoryRows() {
        HappyGhast self = (HappyGhast) (Object) this;
        AttributeInstance instance = self.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE);
        if (instance == null) {
            return 0;
        }

        return Mth.clamp((int) Math.round(instance.getValue()), 0, 6);
    }

    @Unique
    private MenuType<ChestMenu> happy_ghast$getScreenType(int rows) {
        // Row counts outside 1 to 5 fall through to the six-row screen; callers only pass 1 to 6.
        return switch (rows) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 3 -> MenuType.GENERIC_9x3;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            default -> MenuType.GENERIC_9x6;
        };
    }

    /**
     * Runs at TAIL, so the backpack data is written after the ghast's own fields.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"), remap = false)
    private void happy_ghast$writeInventory(ValueOutput view, CallbackInfo ci) {
        this.happy_ghast$inventory.writeData(view);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"), remap = false)
    private void happy_ghast$readInventory(ValueInput view, CallbackInfo ci) {
        this.happy_ghast$inventory.readData(view);
    }

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true, remap = false)
    private void happy_ghast$openInventoryOnSneakRightClick(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // Only sneaking (secondary use) is handled here; plain right-clicks go on to vanilla and
        // the chest upgrade.
        if (!player.isSecondaryUseActive()) {
            return;
        }

        int rows = this.happy_ghast$getInventoryRows();
        if (rows <= 0) {
            return;
        }

        ItemStack heldStack = player.getItemInHand(hand);
        if (heldStack.is(Items.SHEARS)) {
            if (player.level().isClientSide()) {
                cir.setReturnValue(InteractionResult.SUCCESS);
                return;
            }

            // The slot count is set to the current rows before the last row is checked for items.
            this.happy_ghast$inventory.setVisibleSlots(rows * 9);
            // If the last row still holds items, the removal is refused, but the interaction is
            // still consumed.
            if (!this.happy_ghast$inventory.isLastRowEmpty()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendOverlayMessage(Component.translatable("happy_ghast_inventory.cannot_remove_non_empty_row"));
                }
                cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
                return;
            }

            HappyGhast self = (HappyGhast) (Object) this;
            AttributeInstance instance = self.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE);
            if (instance != null) {
                // The new base value is derived from the rounded effective value; for example, 3
                // rows give a base of 2 and 18 visible slots.
                instance.setBaseValue(rows - 1.0D);
                this.happy_ghast$inventory.setVisibleSlots((rows - 1) * 9);
            }
            // Pitch climbs as rows shrink: 6 rows give 0.9 and 1 row gives 1.15.
            self.level().playSound(null, self.blockPosition(), SoundEvents.SHEEP_SHEAR, SoundSource.PLAYERS, 1.0F, 0.9F + (6 - rows) * 0.05F);
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendOverlayMessage(Component.translatable("happy_ghast_inventory.remove_chest_row"));
            }
            cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
            return;
        }

        // For example, 4 rows give 36 slots, matching the 9x4 screen and the row count passed to
        // ChestMenu.
        int visibleSlots = rows * 9;
        this.happy_ghast$inventory.setVisibleSlots(visibleSlots);
        if (player.level().isClientSide()) {
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // The lambda captures rows, so the container size, screen type and row argument all
            // agree.
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (syncId, playerInventory, ignoredPlayer) -> new ChestMenu(this.happy_ghast$getScreenType(rows), syncId, playerInventory, this.happy_ghast$inventory, rows),
                    Component.literal("Happy Ghast Inventory")
            ));
        }
        cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
    }

    /**
     * This check runs on the server every tick. Once the ghast is no longer alive, its contents
     * are spilled a single time.
     */
    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void happy_ghast$dropInventoryWhenDead(CallbackInfo ci) {
        HappyGhast self = (HappyGhast) (Object) this;
        if (self.level().isClientSide()) {
            return;
        }

        if (this.happy_ghast$inventoryDroppedOnDeath) {
            return;
        }

        if (self.isAlive()) {
            return;
        }

        // If the level is not a ServerLevel, the flag stays false and the drop is retried on the
        // next tick.
        if (self.level() instanceof ServerLevel serverLevel) {
            this.happy_ghast$inventory.dropAll(serverLevel);
            this.happy_ghast$inventoryDroppedOnDeath = true;
        }
    }
}
