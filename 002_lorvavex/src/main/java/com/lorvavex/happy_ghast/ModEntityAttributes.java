/*
 * Declares the mod's attribute register and its single inventory-space attribute. The opener
 * rounds this attribute into chest rows, and the renderer checks it for a chest. It defaults to
 * 1.0, ranges from 0 to 6, and is syncable, so client-side rendering sees the server's value.
 */
package com.lorvavex.happy_ghast;

import com.lorvavex.HappyGhastInventory;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntityAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, HappyGhastInventory.MOD_ID);

    public static final Holder<Attribute> HAPPY_GHAST_INVENTORY_SPACE = ATTRIBUTES.register(
            "inventory_space",
            () -> new RangedAttribute("attributes.happy_ghast_inventory.inventory_space", 1.0, 0.0, 6.0)
                    .setSyncable(true)
    );

    private ModEntityAttributes() {
    }
}
