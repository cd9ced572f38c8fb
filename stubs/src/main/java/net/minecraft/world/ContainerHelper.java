// Stand-in for Minecraft's container helpers: moves stacks, and saves the non-empty slots by index.
package net.minecraft.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).isEmpty() && amount > 0
            ? stacks.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, List<ItemStack> stacks) {
        // Slots map to stack copies in one map under "Items", where Minecraft writes a list of
        // stacks, each tagged with its slot.
        Map<Integer, ItemStack> items = new HashMap<>();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).isEmpty()) {
                items.put(slot, stacks.get(slot).copy());
            }
        }
        output.store("Items", items);
    }

    @SuppressWarnings("unchecked")
    public static void loadAllItems(ValueInput input, List<ItemStack> stacks) {
        input.read("Items", Map.class).ifPresent(items -> ((Map<Integer, ItemStack>) items).forEach((slot, stack) -> {
            if (slot < stacks.size()) {
                stacks.set(slot, stack.copy());
            }
        }));
    }
}
