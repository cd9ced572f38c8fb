// Stand-in for Minecraft's happy ghast renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.ghast.HappyGhastModel;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

public class HappyGhastRenderer extends LivingEntityRenderer<HappyGhast, HappyGhastRenderState, HappyGhastModel> {
    public HappyGhastRenderer(EntityRendererProvider.Context context) {
        // No layers are added, where Minecraft's happy ghast renderer adds its harness and rope
        // layers.
        super(context, new HappyGhastModel(HappyGhastModel.createBodyLayer().bakeRoot()), 4.0F);
    }

    @Override
    public HappyGhastRenderState createRenderState() {
        return new HappyGhastRenderState();
    }

    @Override
    public void extractRenderState(HappyGhast entity, HappyGhastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
    }
}
