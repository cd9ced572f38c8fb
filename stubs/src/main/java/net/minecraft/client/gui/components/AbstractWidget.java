// Stand-in for Minecraft's widget: a labelled box that draws its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public boolean charTyped(char codePoint, int modifiers) {
        return false;
    }

    /**
     * Only the label is recorded, at the left edge; Minecraft's widgets also draw their
     * backgrounds.
     */
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float deltaTicks) {
        extractor.text(getMessage(), x, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
