/*
 * Adapts extractor-based screen rendering to overridable GuiGraphics methods: on each call, the
 * extractor passed in is wrapped in a new GuiGraphics and handed to renderBackground or render,
 * which subclasses override and which do nothing by default.
 */
package com.lorvavex.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Screen that forwards extractor-based rendering to {@link GuiGraphics}-based render methods.
 */
public abstract class LegacyScreen extends Screen {
    protected LegacyScreen(Component title) {
        super(title);
    }

    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        this.renderBackground(new GuiGraphics(context), mouseX, mouseY, deltaTicks);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        // Subclass drawing runs before the superclass's own extraction, so within that call it is
        // issued first.
        this.render(new GuiGraphics(context), mouseX, mouseY, deltaTicks);
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);
    }

    public void renderBackground(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {}

    public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {}
}
