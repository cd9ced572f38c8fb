/*
 * Common Fabric entry point that holds the mod id, a logger named after it, and logs one line on
 * initialisation.
 */
package com.lorvavex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemNames implements ModInitializer {
    public static final String MOD_ID = "item-names";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
