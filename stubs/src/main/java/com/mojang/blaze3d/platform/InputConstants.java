// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_G = 71;

    private InputConstants() {
    }

    /**
     * Only KEYSYM here; Minecraft's enum also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }
}
