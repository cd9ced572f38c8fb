package com.lorvavex.client.happy_ghast;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;

/**
 * The chest a happy ghast carries: one body part holding a chest box, posed each frame from the
 * ghast's own body by the chest layer.
 */
public class HappyGhastChestModel extends EntityModel<HappyGhastRenderState> {
    private final ModelPart body;

    public HappyGhastChestModel(ModelPart root) {
        super(root);
        // The name must match the child added in getTexturedModelData.
        this.body = root.getChild("body");
    }

    public static LayerDefinition getTexturedModelData() {
        MeshDefinition mesh = new MeshDefinition();
        // The box spans x -6..6, y -14..-4 and z 8..14 relative to the part's origin.
        mesh.getRoot().addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -14.0F, 8.0F, 12.0F, 10.0F, 6.0F),
                PartPose.ZERO);
        // The 12x10x6 box unfolds to 2*(6+12)=36 by 6+10=16 texels from offset 0,0, which fits
        // inside the 64x32 texture.
        return LayerDefinition.create(mesh, 64, 32);
    }

    public ModelPart getBody() {
        return this.body;
    }

    /**
     * Keeps the pose the layer has just copied from the ghast's body; resetting it here would draw
     * the chest at rest pose.
     */
    @Override
    public void setupAnim(HappyGhastRenderState state) {
    }
}
