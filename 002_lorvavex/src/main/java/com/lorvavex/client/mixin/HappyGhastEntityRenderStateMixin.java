/*
 * Adds a per-state chest flag to the happy ghast render state. The renderer mixin writes it during
 * extraction and the chest layer reads it when drawing.
 */
package com.lorvavex.client.mixin;

import com.lorvavex.client.happy_ghast.HappyGhastChestRenderStateAccess;

import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = HappyGhastRenderState.class, remap = false)
public class HappyGhastEntityRenderStateMixin implements HappyGhastChestRenderStateAccess {
    @Unique
    private boolean happy_ghast$hasChest;

    @Override
    public boolean happy_ghast$hasChest() {
        return this.happy_ghast$hasChest;
    }

    @Override
    public void happy_ghast$setHasChest(boolean hasChest) {
        this.happy_ghast$hasChest = hasChest;
    }
}
