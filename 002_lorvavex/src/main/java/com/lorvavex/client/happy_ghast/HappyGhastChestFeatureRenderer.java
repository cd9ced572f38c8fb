/*
 * Render layer that draws a chest model over a happy ghast when its render state says it carries
 * one. The chest flag is set by the renderer mixin during state extraction. The layer copies the
 * vanilla body's pose and scale onto its own body so the chest follows the ghast's animation. It
 * then submits a cutout model with the mod's chest texture, using the same light and overlay as
 * the ghast.
 */
package com.lorvavex.client.happy_ghast;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorvavex.HappyGhastInventory;
import com.lorvavex.client.mixin.HappyGhastEntityModelAccessor;

import net.minecraft.client.model.animal.ghast.HappyGhastModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;

public class HappyGhastChestFeatureRenderer extends RenderLayer<HappyGhastRenderState, HappyGhastModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(HappyGhastInventory.MOD_ID, "textures/entity/happy_ghast/happy_ghast_chest.png");
    private final HappyGhastChestModel model;

    public HappyGhastChestFeatureRenderer(
            RenderLayerParent<HappyGhastRenderState, HappyGhastModel> context,
            EntityRendererProvider.Context rendererContext
    ) {
        super(context);
        // The model is baked once per layer instance and reused for every ghast this renderer
        // draws.
        this.model = new HappyGhastChestModel(HappyGhastChestModel.getTexturedModelData().bakeRoot());
    }

    @Override
    public void submit(
            PoseStack matrices,
            SubmitNodeCollector queue,
            int light,
            HappyGhastRenderState state,
            float limbAngle,
            float limbDistance
    ) {
        // States without the mixin interface, or ghasts without a chest, draw nothing.
        if (!(state instanceof HappyGhastChestRenderStateAccess access) || !access.happy_ghast$hasChest()) {
            return;
        }

        ModelPart vanillaBody = ((HappyGhastEntityModelAccessor) getParentModel()).happy_ghast$getBody();
        ModelPart chestBody = this.model.getBody();

        // Pose and scale are copied every frame because the vanilla body moves and scales
        // independently of this model, and a stale pose would leave the chest misaligned.
        chestBody.loadPose(vanillaBody.storePose());
        chestBody.xScale = vanillaBody.xScale;
        chestBody.yScale = vanillaBody.yScale;
        chestBody.zScale = vanillaBody.zScale;

        // The chest model is set up from the same state after the vanilla pose has been copied in.
        this.model.setupAnim(state);

        // A colour of -1 sets every ARGB bit, which means opaque white and so no tint; the overlay
        // makes the chest flash along with the ghast when it is hurt.
        RenderLayer.renderColoredCutoutModel(
                this.model,
                TEXTURE,
                matrices,
                queue,
                light,
                state,
                -1,
                LivingEntityRenderer.getOverlayCoords(state, 0.0F)
        );
    }
}
