// Stand-in for Minecraft's living entity renderer: extracts a render state, poses the model, then runs its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        // The partial tick is ignored and the raw body yaw is copied, where Minecraft interpolates
        // it.
        state.bodyRot = entity.yBodyRot;
        state.ageScale = entity.getAgeScale();
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        // Only the layers submit anything here: the body model itself is never submitted and no
        // pose stack transforms are applied, unlike Minecraft's renderer. Layers also get the body
        // yaw and zero, rather than the head rotations.
        model.setupAnim(state);
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, collector, light, state, state.bodyRot, 0.0F);
        }
    }

    /** Packs the white flash (u) and the red hurt tint (v) as the overlay texture coordinates. */
    public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F) | (state.hasRedOverlay ? 3 : 10) << 16;
    }
}
