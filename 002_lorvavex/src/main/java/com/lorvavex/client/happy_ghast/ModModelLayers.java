package com.lorvavex.client.happy_ghast;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

/**
 * Client-side model layer locations for the Happy Ghast mod.
 */
public final class ModModelLayers {
  private ModModelLayers() {}

  /**
   * The layer name "chest" keeps this location distinct from the "happy_ghast" model's other
   * layers under the same identifier.
   */
  public static final ModelLayerLocation HAPPY_GHAST_CHEST = new ModelLayerLocation(
      Identifier.fromNamespaceAndPath("happy_ghast", "happy_ghast"), "chest");
}
