/*
 * Read and write access to a chest flag attached to happy ghast render states.
 */
package com.lorvavex.client.happy_ghast;

public interface HappyGhastChestRenderStateAccess {
	boolean happy_ghast$hasChest();

	void happy_ghast$setHasChest(boolean hasChest);
}
