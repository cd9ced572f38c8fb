// Stand-in for Minecraft's chest menu: one slot per container slot of its rows.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        if (container.getContainerSize() < rows * 9) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + rows * 9);
        }
        // Adds no player inventory slots, unlike Minecraft's chest menu.
        for (int slot = 0; slot < rows * 9; slot++) {
            addSlot(new Slot(container, slot));
        }
    }
}
