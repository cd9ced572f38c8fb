/*
 * Checks that LegacyScreen routes the newer extraction calls to overridden older GuiGraphics
 * hooks. Background extraction must hold only renderBackground's fill, and render-state extraction
 * must hold render's text followed by the widget's label.
 */
package com.lorvavex.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class LegacyScreenTest {
    @Test
    void backgroundAndRenderRunOnTheirExtractionsWithRenderBeforeWidgets() {
        LegacyScreen screen = new LegacyScreen(Component.literal("Test")) {
            @Override
            protected void init() {
                addRenderableWidget(Button.builder(Component.literal("widget"), button -> { }).build());
            }

            @Override
            public void renderBackground(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
                context.fill(0, 0, 4, 4, 7);
            }

            @Override
            public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
                context.drawString(font, Component.literal("render"), 0, 0, 1);
            }
        };
        // The screen is shown before extraction because the widget assertion below needs init to
        // have added the button.
        new Minecraft().setScreenAndShow(screen);

        GuiGraphicsExtractor background = new GuiGraphicsExtractor();
        screen.extractBackground(background, 0, 0, 0.0F);
        // Exactly one entry, so neither render's text nor the widget leaks into the background
        // pass.
        assertEquals(List.of(new GuiGraphicsExtractor.Fill(0, 0, 4, 4, 7)), background.drawn);

        GuiGraphicsExtractor state = new GuiGraphicsExtractor();
        screen.extractRenderState(state, 0, 0, 0.0F);
        // Each entry is cast to Text, so a fill in this pass would fail the test, and the list
        // order requires render to come before the widgets.
        assertEquals(List.of("render", "widget"),
            state.drawn.stream().map(drawn -> ((GuiGraphicsExtractor.Text) drawn).text().getString()).toList());
    }
}
