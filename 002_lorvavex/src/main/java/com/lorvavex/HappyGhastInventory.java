/*
 * Mod entry point: it attaches the attribute register to the mod event bus and, when attribute
 * modification fires, adds the inventory-space attribute to happy ghasts at its default value.
 * This is what lets both the renderer and the opener read that attribute from any happy ghast.
 */
package com.lorvavex;

import com.lorvavex.happy_ghast.ModEntityAttributes;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(HappyGhastInventory.MOD_ID)
public class HappyGhastInventory {
    public static final String MOD_ID = "happy_ghast_inventory";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public HappyGhastInventory(IEventBus modEventBus) {
        // The register must be on the mod bus so its holder is bound before the modification
        // listener below adds the attribute.
        ModEntityAttributes.ATTRIBUTES.register(modEventBus);
        // Happy ghasts carry the attribute, so every lookup on them finds it.
        modEventBus.addListener(EntityAttributeModificationEvent.class,
                event -> event.add(EntityType.HAPPY_GHAST, ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE));
        LOGGER.info("Hello NeoForge world!");
    }
}
