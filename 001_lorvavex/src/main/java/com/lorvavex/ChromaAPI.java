/*
 * Logs one greeting when the mod loader runs common initialization.
 */
package com.lorvavex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChromaAPI implements ModInitializer {
	public static final String MOD_ID = "chroma-api";
	/**
	 * Named after MOD_ID, so its log lines carry the mod id.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
