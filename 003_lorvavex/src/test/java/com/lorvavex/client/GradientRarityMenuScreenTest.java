/*
 * Drives the menu through its widget list. Buttons are pressed by index, characters are typed, and
 * the strings and fills from extractRenderState are then checked. Each rarity row adds two buttons
 * in order, so indices 2 and 3 are the second rarity's step and reset. Item rows follow the search
 * box: step at search + 1, and Clear at search + 2 once an override exists.
 */
package com.lorvavex.client;

import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.EMBER;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.INFERNO;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.LEGENDARY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GradientRarityMenuScreenTest {
    /**
     * The null parent is never reached because onClose is not called.
     */
    private final GradientRarityMenuScreen menu = new GradientRarityMenuScreen(null);

    @BeforeEach
    void setUp() {
        GradientItemNameRegistryTest.resetPalettes();
    }

    private void press(int index) {
        ((Button) menu.children().get(index)).onPress();
    }

    private int searchIndex() {
        List<AbstractWidget> widgets = menu.children();
        return widgets.indexOf(widgets.stream().filter(EditBox.class::isInstance).findFirst().orElseThrow());
    }

    private List<Object> drawn() {
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        menu.extractRenderState(extractor, 0, 0, 0.0F);
        // Text entries become plain strings while fills are kept, so both kinds can be compared in
        // one list.
        return extractor.drawn.stream().map(drawn -> drawn instanceof GuiGraphicsExtractor.Text text ? text.text().getString() : drawn).toList();
    }

    @Test
    void rarityRowsStepResetAndSaveTheirPalettes() throws IOException {
        new Minecraft().setScreenAndShow(menu);
        List<Object> drawn = drawn();
        // The second rarity row starts at y 28 + 22 = 50, so its first swatch fills x 80–86 and y
        // 54–66 with EMBER at t = 0.
        assertTrue(drawn.containsAll(List.of("Uncommon", "Ember", "Reset",
            new GuiGraphicsExtractor.Fill(80, 54, 86, 66, GradientItemNameRegistry.samplePaletteColor(EMBER, 0.0F)))), drawn::toString);

        // Steps the second rarity from EMBER to INFERNO, and the change is saved at once.
        press(2);
        assertEquals(INFERNO, GradientItemNameRegistry.getPaletteFor(Rarity.UNCOMMON));
        assertEquals("\"INFERNO\"", GradientItemNameRegistryTest.savedConfig().getAsJsonObject("rarityPalettes").get("UNCOMMON").toString());
        press(3);
        assertEquals(EMBER, GradientItemNameRegistry.getPaletteFor(Rarity.UNCOMMON));
    }

    @Test
    void searchedItemsGetAndClearOverrides() throws IOException {
        new Minecraft().setScreenAndShow(menu);
        "nether star".chars().forEach(ch -> menu.charTyped((char) ch, 0));
        assertTrue(drawn().contains("Nether Star"));
        assertFalse(drawn().contains("Iron Sword"));
        ((EditBox) menu.children().get(searchIndex())).setValue("SWORD");
        assertTrue(drawn().contains("Iron Sword"));
        assertFalse(drawn().contains("Chest"));
        ((EditBox) menu.children().get(searchIndex())).setValue("minecraft:beacon");
        assertTrue(drawn().contains("Beacon"));

        // The beacon has no override, so stepping from NONE gives LEGENDARY.
        press(searchIndex() + 1);
        assertEquals(LEGENDARY, GradientItemNameRegistry.getPaletteFor(Items.BEACON));
        // Only this override is saved, since setUp cleared every other one.
        assertEquals("{\"minecraft:beacon\":\"LEGENDARY\"}", GradientItemNameRegistryTest.savedConfig().get("itemOverrides").toString());
        // After the rebuild the row gains a Clear button right after its step button.
        assertEquals("Clear", menu.children().get(searchIndex() + 2).getMessage().getString());
        press(searchIndex() + 2);
        assertFalse(GradientItemNameRegistry.hasItemOverride(Items.BEACON));
    }
}
