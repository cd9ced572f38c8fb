// Stand-in for Minecraft's screen: its widgets are extracted after the screen's own drawing, and
// typed characters go to the focused one, which a rebuild clears.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        // A new Font is made on each init, where Minecraft's screen takes the client's shared
        // font.
        this.font = new Font();
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {
    }

    protected void rebuildWidgets() {
        children.clear();
        focused = null;
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        // One list serves both drawing and input here, where Minecraft keeps the widget in
        // separate renderable and narratable lists too.
        children.add(widget);
        return widget;
    }

    protected void setInitialFocus(AbstractWidget widget) {
        focused = widget;
    }

    public boolean charTyped(char codePoint, int modifiers) {
        return focused != null && focused.charTyped(codePoint, modifiers);
    }

    public List<AbstractWidget> children() {
        return List.copyOf(children);
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }

    public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float deltaTicks) {
    }

    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float deltaTicks) {
        for (AbstractWidget widget : children()) {
            widget.extractRenderState(extractor, mouseX, mouseY, deltaTicks);
        }
    }
}
