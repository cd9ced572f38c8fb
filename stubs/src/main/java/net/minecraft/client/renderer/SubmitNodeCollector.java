// Stand-in for Minecraft's render submission queue: records each model submitted instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public void submitModel(Model<?> model, PoseStack poseStack, Identifier texture, int light, int overlay, int color) {
        submissions.add(new Submission(model, texture, model.root().getAllParts().stream().map(ModelPart::storePose).toList()));
    }

    /** The model, its texture, and the pose of each of its parts at submission, root first. */
    public record Submission(Model<?> model, Identifier texture, List<PartPose> poses) {
    }
}
