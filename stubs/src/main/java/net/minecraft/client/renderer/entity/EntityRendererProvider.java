// Stand-in for Minecraft's renderer provider; its context carries nothing the renderers here read.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    class Context {
    }
}
