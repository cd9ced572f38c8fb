/*
 * Tests the registry that colours item names. It covers rarity defaults, per-item overrides with
 * NONE clearing them, stripping of legacy format codes, and the config file in its flat and nested
 * layouts. Palettes are static and saved to the config file, so setUp restores every rarity's
 * default and clears all overrides before each test.
 */
package com.lorvavex.client;

import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.EMBER;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.NONE;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.PRISM;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.SHINY;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.TIDAL;
import static com.lorvavex.client.GradientItemNameRegistry.PaletteOption.VOIDFLARE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GradientItemNameRegistryTest {
    /**
     * Also read by the menu test through savedConfig.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("item-names-gradients.json");

    @BeforeEach
    void setUp() {
        resetPalettes();
    }

    /** Back to the default palettes with no overrides, whatever an earlier run saved. */
    static void resetPalettes() {
        Arrays.stream(Rarity.values()).forEach(rarity -> GradientItemNameRegistry.setPaletteFor(rarity, GradientItemNameRegistry.getDefaultPalette(rarity)));
        // Clears an override for every registered item, not only those touched here.
        BuiltInRegistries.ITEM.forEach(GradientItemNameRegistry::clearPaletteFor);
    }

    /** The colour of each character, null where it has none. */
    static List<Integer> colors(Component name) {
        List<Integer> colors = new ArrayList<>();
        // Only leaf components contribute their own text. A parent adds just its siblings'
        // colours.
        if (name.getSiblings().isEmpty()) {
            // One entry per UTF-16 unit, so a surrogate pair would count twice.
            name.getString().chars().forEach(ch -> colors.add(name.getColor()));
        }
        name.getSiblings().forEach(sibling -> colors.addAll(colors(sibling)));
        return colors;
    }

    static JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    @Test
    void hoverNamesArePaintedWithTheRarityPalette() {
        // "Nether Star" has 11 characters. Index 0 takes EMBER at t = 0, the space at 6 stays
        // uncoloured, and the final "r" at 10 takes t = 1.
        Component name = new ItemStack(Items.NETHER_STAR).getHoverName();
        assertEquals("Nether Star", name.getString());
        List<Integer> colors = colors(name);
        assertEquals(GradientItemNameRegistry.samplePaletteColor(EMBER, 0.0F), colors.get(0));
        assertEquals(null, colors.get(6));
        assertEquals(GradientItemNameRegistry.samplePaletteColor(EMBER, 1.0F), colors.get(10));
        // The styled hover name must carry the same colours.
        assertEquals(colors, colors(new ItemStack(Items.NETHER_STAR).getStyledHoverName()));
        assertEquals(GradientItemNameRegistry.samplePaletteColor(VOIDFLARE, 0.0F), colors(new ItemStack(Items.DRAGON_EGG).getHoverName()).get(0));
        // Iron Sword's rarity defaults to NONE, so all 10 characters stay uncoloured.
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null, null, null), colors(new ItemStack(Items.IRON_SWORD).getHoverName()));
    }

    @Test
    void anItemOverrideWinsOverTheRarityAndNoneClearsIt() {
        GradientItemNameRegistry.setPaletteFor(Items.IRON_SWORD, PRISM);
        assertEquals(GradientItemNameRegistry.samplePaletteColor(PRISM, 0.0F), colors(new ItemStack(Items.IRON_SWORD).getHoverName()).get(0));
        GradientItemNameRegistry.setPaletteFor(Items.BEACON, SHINY);
        // An override is returned for the stack even though its rarity has another default.
        assertSame(SHINY, GradientItemNameRegistry.getPaletteFor(new ItemStack(Items.BEACON)));

        // Setting NONE removes the override rather than storing it, so the beacon falls back to
        // its rarity's TIDAL.
        GradientItemNameRegistry.setPaletteFor(Items.BEACON, NONE);
        assertEquals(false, GradientItemNameRegistry.hasItemOverride(Items.BEACON));
        assertSame(TIDAL, GradientItemNameRegistry.getPaletteFor(new ItemStack(Items.BEACON)));
    }

    @Test
    void legacyCodesAreStrippedBlanksStayUncolouredAndCharactersStayWhole() {
        ItemStack star = new ItemStack(Items.NETHER_STAR);
        // Both § and & codes are stripped, leaving "X". A single character takes the palette's
        // start colour.
        Component single = GradientItemNameRegistry.getStyledName(star, Component.literal("\u00a7aX&r"));
        assertEquals("X", single.getString());
        assertEquals(List.of(GradientItemNameRegistry.samplePaletteColor(EMBER, 0.0F)), colors(single));
        Component blank = Component.literal("&b \u00a7l");
        // A name that is blank after stripping comes back as the same instance, untouched.
        assertSame(blank, GradientItemNameRegistry.getStyledName(star, blank));
        Component fire = GradientItemNameRegistry.getStyledName(star, Component.literal("A\uD83D\uDD25"));
        // The emoji's surrogate pair stays together as one sibling.
        assertEquals(List.of("A", "\uD83D\uDD25"), fire.getSiblings().stream().map(Component::getString).toList());
    }

    @Test
    void configIsWrittenFromDefaultsReadInBothLayoutsAndRewrittenWhenUnreadable() throws IOException {
        Map<Rarity, GradientItemNameRegistry.PaletteOption> defaults = Map.of(Rarity.RARE, TIDAL, Rarity.EPIC, VOIDFLARE);
        Files.delete(CONFIG);
        // With no file, loading writes the defaults. Rarities missing from the map are saved as
        // NONE.
        GradientConfig.load(defaults);
        assertEquals("{\"COMMON\":\"NONE\",\"UNCOMMON\":\"NONE\",\"RARE\":\"TIDAL\",\"EPIC\":\"VOIDFLARE\"}",
            savedConfig().get("rarityPalettes").toString());

        // Flat, older layout. "Shiny" is not accepted in that case, so EPIC keeps its default
        // VOIDFLARE.
        Files.writeString(CONFIG, "{\"RARE\":\"PRISM\",\"EPIC\":\"Shiny\"}");
        GradientConfig older = GradientConfig.load(defaults);
        assertEquals(List.of(PRISM, VOIDFLARE), List.of(older.getRarityPalette(Rarity.RARE), older.getRarityPalette(Rarity.EPIC)));

        // Nested layout with both rarity palettes and item overrides.
        Files.writeString(CONFIG, "{\"rarityPalettes\":{\"RARE\":\"SHINY\"},\"itemOverrides\":{\"minecraft:beacon\":\"EMBER\"}}");
        GradientConfig nested = GradientConfig.load(defaults);
        assertEquals(List.of(SHINY, EMBER), List.of(nested.getRarityPalette(Rarity.RARE), nested.getItemPalette("minecraft:beacon")));

        // An override whose value is not a name is dropped, and the file is rewritten in the
        // nested layout.
        Files.writeString(CONFIG, "{\"itemOverrides\":{\"minecraft:beacon\":[]}}");
        assertEquals(null, GradientConfig.load(defaults).getItemPalette("minecraft:beacon"));
        assertTrue(savedConfig().has("rarityPalettes"));
    }
}
