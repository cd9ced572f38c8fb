/*
 * Lets subclasses draw through the GuiGraphics-based renderBackground and render hooks while the
 * screen is driven by the extract-style callbacks. Each callback wraps its GuiGraphicsExtractor in
 * a fresh GuiGraphics and forwards to the matching hook. The hooks do nothing unless a subclass
 * overrides them.
 */
package com.lorvavex.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class LegacyScreen extends Screen {
    protected LegacyScreen(Component title) {
        super(title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        this.renderBackground(new GuiGraphics(context), mouseX, mouseY, deltaTicks);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        this.render(new GuiGraphics(context), mouseX, mouseY, deltaTicks);
        // Subclass drawing is forwarded before the superclass's own extraction runs.
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);
    }

    public void renderBackground(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
    }

    public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
    }
}
