/*
 * Checks the client side. The entry point must register the chest model layer, and the happy ghast
 * renderer must submit the chest model with its texture, posed like the ghast's body, only while
 * the ghast has inventory space. renderFrame builds a render state and submits one frame into a
 * fresh collector so tests can inspect what was drawn.
 */
package com.lorvavex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvavex.HappyGhastInventoryTest;
import com.lorvavex.client.happy_ghast.HappyGhastChestModel;
import com.lorvavex.client.happy_ghast.HappyGhastChestRenderStateAccess;
import com.lorvavex.client.happy_ghast.ModModelLayers;
import com.lorvavex.happy_ghast.ModEntityAttributes;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class HappyGhastInventoryClientTest {
    private final HappyGhastRenderer renderer = new HappyGhastRenderer(new EntityRendererProvider.Context());

    private SubmitNodeCollector renderFrame(HappyGhast ghast) {
        HappyGhastRenderState state = renderer.createRenderState(ghast, 0.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, 0xF000F0);
        return collector;
    }

    @Test
    void clientEntrypointRegistersTheChestLayer() {
        new HappyGhastInventoryClient().onInitializeClient();
        // Bakes the registered layer and requires a non-empty body part, which proves the chest
        // box was defined.
        assertFalse(ModelLayerRegistry.LAYERS.get(ModModelLayers.HAPPY_GHAST_CHEST).get().bakeRoot().getChild("body").isEmpty());
    }

    @Test
    void ghastsWithRowsSubmitTheChestPosedLikeTheirBody() {
        // 0.2 rows already counts as having a chest, so the render check is any space above zero
        // rather than the rounded row count the menu uses.
        HappyGhast ghast = HappyGhastInventoryTest.ghastWithRows(new Level(true), 0.2);
        // A 90° body rotation and baby size give the chest pose distinct values to compare
        // against.
        ghast.yBodyRot = 90.0F;
        ghast.setBaby(true);
        assertTrue(((HappyGhastChestRenderStateAccess) renderer.createRenderState(ghast, 0.0F)).happy_ghast$hasChest());

        SubmitNodeCollector.Submission chest = renderFrame(ghast).submissions.get(0);
        assertInstanceOf(HappyGhastChestModel.class, chest.model());
        Identifier texture = chest.texture();
        assertEquals("happy_ghast_inventory:textures/entity/happy_ghast/happy_ghast_chest.png", texture.toString());
        // The texture must also exist on the classpath under assets/<namespace>/<path>.
        assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
        PartPose body = chest.poses().get(1);
        // The second recorded pose matches the body: x 0, y 16, yaw 90° in radians, and half scale
        // for the baby.
        assertEquals(List.of(0.0F, 16.0F, 90.0F * Mth.DEG_TO_RAD, 0.5F, 0.5F), List.of(body.x(), body.y(), body.yRot(), body.xScale(), body.zScale()));

        // With zero space nothing at all is submitted.
        ghast.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE).setBaseValue(0.0);
        assertEquals(0, renderFrame(ghast).submissions.size());
    }
}
