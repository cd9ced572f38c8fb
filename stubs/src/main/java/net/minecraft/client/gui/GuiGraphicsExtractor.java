// Stand-in for Minecraft's GUI render-state extractor: records what is drawn, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<Record> drawn = new ArrayList<>();

    public void text(Component text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        drawn.add(new Fill(x0, y0, x1, y1, color));
    }

    public record Text(Component text, int x, int y, int color) {
    }

    public record Fill(int x0, int y0, int x1, int y1, int color) {
    }
}
