// Stand-in for Minecraft's items: a few of each rarity.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item CHEST = register("chest", "Chest", Rarity.COMMON, 64);
    public static final Item SHEARS = register("shears", "Shears", Rarity.COMMON, 1);
    public static final Item IRON_SWORD = register("iron_sword", "Iron Sword", Rarity.COMMON, 1);
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", "Bottle o' Enchanting", Rarity.UNCOMMON, 64);
    public static final Item NETHER_STAR = register("nether_star", "Nether Star", Rarity.UNCOMMON, 64);
    public static final Item BEACON = register("beacon", "Beacon", Rarity.RARE, 64);
    public static final Item CONDUIT = register("conduit", "Conduit", Rarity.RARE, 64);
    public static final Item DRAGON_EGG = register("dragon_egg", "Dragon Egg", Rarity.EPIC, 64);
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", "Enchanted Golden Apple", Rarity.EPIC, 64);

    private Items() {
    }

    /** Loads this class, so its items stand in the item registry. */
    public static void bootstrap() {
    }

    /**
     * Names here are fixed English text; Minecraft names items through translation keys.
     */
    private static Item register(String id, String name, Rarity rarity, int maxStackSize) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(id), new Item(name, rarity, maxStackSize));
    }
}
