// Stand-in for Minecraft's GuiGraphics, drawing into a GuiGraphicsExtractor.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final GuiGraphicsExtractor extractor;

    public GuiGraphics(GuiGraphicsExtractor extractor) {
        this.extractor = extractor;
    }

    /**
     * The font is ignored; the text is only recorded, never rendered.
     */
    public void drawString(Font font, Component text, int x, int y, int color) {
        extractor.text(text, x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        extractor.text(text, centerX - font.width(text) / 2, y, color);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        extractor.fill(x0, y0, x1, y1, color);
    }
}
