// Stand-in for Minecraft's render layer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S, M extends EntityModel<? super S>> {
    private final RenderLayerParent<S, M> renderer;

    public RenderLayer(RenderLayerParent<S, M> renderer) {
        this.renderer = renderer;
    }

    public M getParentModel() {
        return renderer.getModel();
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, S state, float yRot, float xRot);

    protected static <S> void renderColoredCutoutModel(Model<S> model, Identifier texture, PoseStack poseStack, SubmitNodeCollector collector, int light, S state, int color, int overlay) {
        // The render state is ignored and the texture goes straight to the collector, where
        // Minecraft wraps it in a cutout render type.
        collector.submitModel(model, poseStack, texture, light, overlay, color);
    }
}
