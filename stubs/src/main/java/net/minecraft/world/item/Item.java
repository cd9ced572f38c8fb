// Stand-in for Minecraft's item: an English name, a rarity and a stack limit.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final String name;
    private final Rarity rarity;
    private final int maxStackSize;

    public Item(String name, Rarity rarity, int maxStackSize) {
        this.name = name;
        this.rarity = rarity;
        this.maxStackSize = maxStackSize;
    }

    /** The name the given stack shows: an empty stack shows none. */
    public Component getName(ItemStack stack) {
        // Minecraft gives a translatable name instead.
        return Component.literal(stack.isEmpty() ? "" : stack.getItem().name);
    }

    public Rarity getRarity() {
        return rarity;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
