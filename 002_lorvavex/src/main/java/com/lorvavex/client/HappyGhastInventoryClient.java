/*
 * Registers the chest model layer at client startup, pairing its location with
 * HappyGhastChestModel's textured model data.
 */
package com.lorvavex.client;

import com.lorvavex.client.happy_ghast.HappyGhastChestModel;
import com.lorvavex.client.happy_ghast.ModModelLayers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public class HappyGhastInventoryClient implements ClientModInitializer {
  @Override
  public void onInitializeClient() {
    // The method reference is the provider the registry calls to create this layer's model data.
    ModelLayerRegistry.registerModelLayer(ModModelLayers.HAPPY_GHAST_CHEST,
        HappyGhastChestModel::getTexturedModelData);
  }
}
