/*
 * Checks that the main entrypoints named in the class path's fabric.mod.json files log the
 * greeting to standard error. It also checks that the client entrypoint's G key mapping opens the
 * gradient menu over the open screen on the next client tick, and that Done returns to that
 * screen. Key mappings and tick listeners sit in static lists shared by both tests.
 */
package com.lorvavex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class ItemNamesClientTest {
    @Test
    void mainEntrypointLogsItsLine() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is swapped for an auto-flushing buffer and restored in finally, so later
        // output reaches the console even if an entrypoint throws.
        System.setErr(new PrintStream(log, true));
        try {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        } finally {
            System.setErr(err);
        }
        // The supplier puts the captured log into the failure message.
        assertTrue(log.toString().contains("item-names - Hello Fabric world!"), log::toString);
    }

    @Test
    void gKeyOpensTheMenuOverTheOpenScreenAndDoneReturnsToIt() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Index 0 assumes the mod's mapping is the first one registered in this JVM, since
        // MAPPINGS is static and nothing here clears it between tests.
        KeyMapping mapping = KeyMappingHelper.MAPPINGS.get(0);
        assertEquals("Open Gradient Menu", Component.translatable(mapping.getName()).getString());
        assertEquals("Item Names", mapping.getCategory().label().getString());

        Minecraft client = new Minecraft();
        Screen parent = new Screen(Component.literal("Parent")) { };
        client.setScreenAndShow(parent);
        // A different key code (71 + 1) is pressed first; KeyMapping.click counts only its own
        // key, so this tick must leave the parent screen open.
        client.pressKey(InputConstants.KEY_G + 1);
        client.tick();
        assertSame(parent, client.screen);
        client.pressKey(InputConstants.KEY_G);
        client.tick();
        Screen menu = assertInstanceOf(GradientRarityMenuScreen.class, client.screen);

        menu.children().stream().filter(widget -> widget.getMessage().getString().equals("Done"))
            .map(Button.class::cast).findFirst().orElseThrow().onPress();
        assertSame(parent, client.screen);
    }
}
