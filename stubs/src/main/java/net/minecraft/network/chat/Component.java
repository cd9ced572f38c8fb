// Stand-in for Minecraft's chat component: text, an optional colour, and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    /** The colour of this part's own text, or null. */
    Integer getColor();

    List<Component> getSiblings();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
