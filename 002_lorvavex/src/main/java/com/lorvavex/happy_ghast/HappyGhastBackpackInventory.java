/*
 * Fixed 54-slot storage for a happy ghast. Only the first visibleSlots slots are exposed through
 * the Container methods, and slots beyond that keep their items untouched. The opener sets the
 * visible count from the row count before building a chest menu. Saving, loading, dropping and
 * clearing work on all 54 slots regardless of how many are visible.
 */
package com.lorvavex.happy_ghast;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class HappyGhastBackpackInventory implements Container {
    /**
     * Six rows of nine slots makes 54, the size of the largest generic chest menu.
     */
    private static final int MAX_SLOTS = 6 * 9;

    private final Entity owner;
    private final NonNullList<ItemStack> stacks;
    /**
     * Starts at one row until the opener sets the count from the attribute.
     */
    private int visibleSlots;

    public HappyGhastBackpackInventory(Entity owner) {
        this.owner = owner;
        this.stacks = NonNullList.withSize(MAX_SLOTS, ItemStack.EMPTY);
        this.visibleSlots = 9;
    }

    public void setVisibleSlots(int visibleSlots) {
        // The count is clamped to 0..54, so 60 becomes 54 and -3 becomes 0.
        this.visibleSlots = Math.max(0, Math.min(MAX_SLOTS, visibleSlots));
    }

    public int getVisibleSlots() {
        return this.visibleSlots;
    }

    /**
     * Checks the nine slots of the last visible row; with 27 visible slots that is slots 18 to 26.
     * Fewer than nine visible slots means there is no full row, and this counts as empty.
     */
    public boolean isLastRowEmpty() {
        if (this.visibleSlots < 9) {
            return true;
        }

        int start = this.visibleSlots - 9;
        for (int slot = start; slot < this.visibleSlots; slot++) {
            if (!this.stacks.get(slot).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loads into the full 54-slot list, so items in hidden slots persist across saves; writeData
     * likewise saves all of them.
     */
    public void readData(ValueInput view) {
        ContainerHelper.loadAllItems(view, this.stacks);
    }

    public void writeData(ValueOutput view) {
        ContainerHelper.saveAllItems(view, this.stacks);
    }

    /**
     * Every non-empty slot, hidden ones included, is spawned at the owner as a copy and then
     * emptied.
     */
    public void dropAll(ServerLevel world) {
        for (int i = 0; i < this.stacks.size(); i++) {
            ItemStack stack = this.stacks.get(i);
            if (!stack.isEmpty()) {
                this.owner.spawnAtLocation(world, stack.copy());
                this.stacks.set(i, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public int getContainerSize() {
        // Menus see only the visible slots, because the container size reported to them is the
        // visible count.
        return this.visibleSlots;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < this.visibleSlots; i++) {
            if (!this.stacks.get(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        // Indexes outside the visible range, including hidden slots, read as empty rather than
        // throwing.
        if (slot < 0 || slot >= this.visibleSlots) {
            return ItemStack.EMPTY;
        }
        return this.stacks.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (slot < 0 || slot >= this.visibleSlots) {
            return ItemStack.EMPTY;
        }
        return ContainerHelper.removeItem(this.stacks, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot < 0 || slot >= this.visibleSlots) {
            return ItemStack.EMPTY;
        }
        return ContainerHelper.takeItem(this.stacks, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < 0 || slot >= this.visibleSlots) {
            return;
        }
        this.stacks.set(slot, stack);
        // The stack is stored first and then trimmed in place, so the stored object holds at most
        // its maximum count; for example, 80 of an item that stacks to 64 becomes 64.
        if (!stack.isEmpty() && stack.getCount() > stack.getMaxStackSize()) {
            stack.setCount(stack.getMaxStackSize());
        }
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the ghast dies or is removed, or the player is more than 8 blocks
        // away (8 squared is 64).
        return this.owner.isAlive() && !this.owner.isRemoved() && this.owner.distanceToSqr(player) <= 64.0;
    }

    @Override
    public void clearContent() {
        // Clears all 54 slots, not only the visible ones.
        for (int i = 0; i < this.stacks.size(); i++) {
            this.stacks.set(i, ItemStack.EMPTY);
        }
    }
}
