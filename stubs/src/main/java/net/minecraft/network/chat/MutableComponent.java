// Stand-in for Minecraft's mutable chat component; translated text comes from Language.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    private Integer color;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : Language.getInstance().getOrDefault(key));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public Integer getColor() {
        return color;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public String toString() {
        // The displayed text is returned, where Minecraft's toString gives a debug form of the
        // contents, style and siblings.
        return getString();
    }
}
