// Stand-in for Minecraft's text box: set or typed text goes to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // No filter or length cap applies, where Minecraft's text box cuts the text to its maximum
        // length, 32 by default.
        this.value = value;
        if (responder != null) {
            responder.accept(value);
        }
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        setValue(value + codePoint);
        return true;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public Component getMessage() {
        return value.isEmpty() ? super.getMessage() : Component.literal(value);
    }
}
