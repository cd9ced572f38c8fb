// Stand-in for Minecraft's happy ghast model: a body turned with the ghast and scaled with its age.
package net.minecraft.client.model.animal.ghast;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.util.Mth;

public class HappyGhastModel extends EntityModel<HappyGhastRenderState> {
    private final ModelPart body;

    public HappyGhastModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Only a single body box is defined, without the tentacles of Minecraft's happy ghast
        // model.
        mesh.getRoot().addOrReplaceChild("body", CubeListBuilder.create().addBox(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F), PartPose.offset(0.0F, 16.0F, 0.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(HappyGhastRenderState state) {
        super.setupAnim(state);
        // The body part turns itself by the body yaw, where Minecraft's renderer applies that yaw
        // to the pose stack.
        body.yRot = state.bodyRot * Mth.DEG_TO_RAD;
        body.xScale = state.ageScale;
        body.yScale = state.ageScale;
        body.zScale = state.ageScale;
    }
}
