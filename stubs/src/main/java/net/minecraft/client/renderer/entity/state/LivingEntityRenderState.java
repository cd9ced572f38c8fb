// Stand-in for Minecraft's living entity render state.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float bodyRot;
    public float ageScale = 1.0F;
    public boolean hasRedOverlay;
}
