// Stand-in for the Minecraft client: its open screen, key presses and the client tick.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public Screen screen;

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Every screen is sized 320 by 240 here, not from the game window.
            screen.init(this, 320, 240);
        }
    }

    public void pressKey(int key) {
        KeyMappingHelper.MAPPINGS.forEach(mapping -> mapping.click(key));
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }
}
