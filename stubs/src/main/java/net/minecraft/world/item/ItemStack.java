// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item item) {
        return !isEmpty() && this.item == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getMaxStackSize();
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public ItemStack split(int amount) {
        ItemStack taken = new ItemStack(item, Math.min(amount, getCount()));
        shrink(taken.getCount());
        return taken;
    }

    public Rarity getRarity() {
        // Ignores enchantments here; Minecraft raises an enchanted stack's rarity.
        return isEmpty() ? Rarity.COMMON : item.getRarity();
    }

    public Component getHoverName() {
        return isEmpty() ? Component.empty() : item.getName(this);
    }

    public Component getStyledHoverName() {
        // No rarity colour or italics are applied here, unlike Minecraft, which styles the name by
        // rarity.
        return Component.empty().append(getHoverName());
    }

    @Override
    public String toString() {
        return getCount() + " " + getHoverName().getString();
    }
}
