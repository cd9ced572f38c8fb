/*
 * Mixin accessor that exposes the happy ghast model's body part, so the chest layer can copy its
 * pose and scale.
 */
package com.lorvavex.client.mixin;

import net.minecraft.client.model.animal.ghast.HappyGhastModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = HappyGhastModel.class, remap = false)
public interface HappyGhastEntityModelAccessor {
	@Accessor(value = "body", remap = false)
	ModelPart happy_ghast$getBody();
}
