/*
 * Runs the mod's declared "main" initializers with standard error captured and requires the
 * greeting in that output, then requires the "client" entry points to be exactly one
 * ChromaAPIClient and runs it.
 */
package com.lorvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvavex.client.ChromaAPIClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ChromaAPITest {
    @Test
    void fabricModJsonEntrypointsLoadAndRun() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The replacement stream flushes automatically, so the greeting is in the buffer before
        // the check reads it.
        System.setErr(new PrintStream(log, true));
        try {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        } finally {
            // Restored in finally, so an initializer that throws still leaves standard error as it
            // was for later tests.
            System.setErr(err);
        }
        assertTrue(log.toString().contains("chroma-api - Hello Fabric world!"), log::toString);

        List<ClientModInitializer> clients = FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
        assertEquals(List.of(ChromaAPIClient.class), clients.stream().map(Object::getClass).toList());
        clients.forEach(ClientModInitializer::onInitializeClient);
    }
}
