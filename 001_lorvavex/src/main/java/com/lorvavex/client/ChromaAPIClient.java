/*
 * Client-side entry point; its initialization hook does nothing.
 */
package com.lorvavex.client;

import net.fabricmc.api.ClientModInitializer;

public class ChromaAPIClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

	}
}
