/*
 * Mixin into the happy ghast renderer that connects the chest layer to entity data. After
 * construction it adds the chest layer. At the end of each render state extraction, it reads the
 * entity's inventory-space attribute and stores in the state whether the value is above zero. The
 * layer checks that flag before drawing. Because the attribute defaults to 1.0, a ghast shows a
 * chest unless its value has been lowered to 0.
 */
package com.lorvavex.client.mixin;

import com.lorvavex.client.happy_ghast.HappyGhastChestFeatureRenderer;
import com.lorvavex.client.happy_ghast.HappyGhastChestRenderStateAccess;
import com.lorvavex.happy_ghast.ModEntityAttributes;

import net.minecraft.client.model.animal.ghast.HappyGhastModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HappyGhastRenderer.class, remap = false)
public abstract class HappyGhastEntityRendererMixin extends LivingEntityRenderer<HappyGhast, HappyGhastRenderState, HappyGhastModel> {
    /**
     * Needed only so the class compiles against its superclass; Mixin does not merge this
     * constructor into the target.
     */
    protected HappyGhastEntityRendererMixin(
            EntityRendererProvider.Context context,
            HappyGhastModel model,
            float shadowRadius
    ) {
        super(context, model, shadowRadius);
    }

    /**
     * Injecting at TAIL means the vanilla constructor has finished and its own layers are already
     * registered when the chest layer is added.
     */
    @Inject(method = "<init>", at = @At("TAIL"), remap = false)
    private void happy_ghast$addChestFeature(EntityRendererProvider.Context context, CallbackInfo ci) {
        this.addLayer(new HappyGhastChestFeatureRenderer(this, context));
    }

    @Inject(method = "extractRenderState", at = @At("TAIL"), remap = false)
    private void happy_ghast$updateChestState(
            HappyGhast entity,
            HappyGhastRenderState state,
            float tickProgress,
            CallbackInfo ci
    ) {
        AttributeInstance instance = entity.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE);
        // A null instance means the entity lacks the attribute, so no chest is drawn. For example,
        // a value of 1.0 gives true and a value of 0.0 gives false.
        boolean hasChest = instance != null && instance.getValue() > 0.0;
        ((HappyGhastChestRenderStateAccess) state).happy_ghast$setHasChest(hasChest);
    }
}
