/*
 * Client entry point that registers a rebindable key, G by default, under its own controls
 * category. At the end of each client tick, a handler drains the key's queued presses. For each
 * press it shows a GradientRarityMenuScreen built with the screen that was open at that moment, or
 * null when none is found.
 */
package com.lorvavex.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Field;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

public class ItemNamesClient implements ClientModInitializer {
    private static final String OPEN_MENU_KEY_ID = "key.item-names.open_gradient_menu";
    /**
     * Created in a static initialiser, so the category exists before the key mapping that names it
     * is constructed.
     */
    private static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(
        Identifier.fromNamespaceAndPath("item-names", "controls")
    );
    /**
     * Null until onInitializeClient runs; the tick handler registered there is its only reader.
     */
    private static KeyMapping openMenuKey;

    @Override
    public void onInitializeClient() {
        openMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            OPEN_MENU_KEY_ID,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_G,
            KEY_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick returns true once per pending press, so every press queued since the
            // last tick is handled.
            while (openMenuKey.consumeClick()) {
                client.setScreenAndShow(new GradientRarityMenuScreen(getCurrentScreen(client)));
            }
        });
    }

    // Reads the open screen reflectively, trying both the Mojang and the Yarn field name
    private static Screen getCurrentScreen(Minecraft client) {
        // The first name whose field holds a Screen is used; a missing field or a null value moves
        // on to the next name.
        for (String fieldName : new String[]{"screen", "currentScreen"}) {
            try {
                Field field = Minecraft.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(client);
                if (value instanceof Screen screen) {
                    return screen;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }

        return null;
    }
}
