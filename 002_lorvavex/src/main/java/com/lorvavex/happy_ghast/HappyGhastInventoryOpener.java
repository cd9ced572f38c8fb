/*
 * Opens a chest menu over a happy ghast's backpack for a server player, sized by the
 * inventory-space attribute value. The value is rounded and clamped to a row count, and a count of
 * zero opens nothing. The visible slots are then set to match, and a generic chest menu of that
 * height is opened over the backpack.
 */
package com.lorvavex.happy_ghast;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public final class HappyGhastInventoryOpener {
    private HappyGhastInventoryOpener() {
    }

    public static void open(ServerPlayer player, Entity entity, double inventorySpaceValue) {
        // Entities without the backpack interface are ignored silently.
        if (!(entity instanceof HappyGhastInventoryAccess access)) {
            return;
        }

        // The value is rounded before clamping, so 2.6 gives 3 rows, 7.0 gives 6, and 0.4 gives 0,
        // which returns without opening.
        int rows = Mth.clamp((int) Math.round(inventorySpaceValue), 0, 6);
        if (rows <= 0) {
            return;
        }

        HappyGhastBackpackInventory inventory = access.happy_ghast$getInventory();
        // This must run before the menu is built so the container reports rows * 9 slots to the
        // chest menu constructed over it.
        inventory.setVisibleSlots(rows * 9);

        player.openMenu(new SimpleMenuProvider(
                (syncId, playerInventory, serverPlayer) -> new ChestMenu(
                        getScreenType(rows),
                        syncId,
                        playerInventory,
                        inventory,
                        rows
                ),
                Component.literal("Happy Ghast Inventory")
        ));
    }

    private static MenuType<ChestMenu> getScreenType(int rows) {
        // rows is already 1 to 6 here, so the default branch handles only 6.
        return switch (rows) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 3 -> MenuType.GENERIC_9x3;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            default -> MenuType.GENERIC_9x6;
        };
    }
}
