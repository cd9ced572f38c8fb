/*
 * Keeps the palette choices per rarity and per item, and stores them as JSON in the Fabric config
 * directory. load starts from the supplied defaults and overlays whatever the file holds. It
 * writes the file back when the file is missing or cannot be read fully. Instances never change
 * after construction: withRarityPalette and withItemPalette copy both maps and return a new
 * config, which the caller must save. save writes every rarity, using NONE for unset ones,
 * together with the item overrides, under two named objects.
 */
package com.lorvavex.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.item.Rarity;

final class GradientConfig {
    /**
     * Resolved once when the class loads; load and save both use this one file.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("item-names-gradients.json");

    private final EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> rarityPalettes;
    /**
     * Keyed by the item registry id string; an absent key means no override, which getItemPalette
     * reports as null.
     */
    private final Map<String, GradientItemNameRegistry.PaletteOption> itemPalettes;

    private GradientConfig(EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> rarityPalettes,
                           Map<String, GradientItemNameRegistry.PaletteOption> itemPalettes) {
        this.rarityPalettes = rarityPalettes;
        this.itemPalettes = itemPalettes;
    }

    /**
     * Unknown palette names fall back per entry: a rarity keeps its default and an item gets NONE.
     * Example: {"rarityPalettes":{"RARE":"PRISM"}} gives PRISM for RARE and the defaults for every
     * other rarity.
     */
    static GradientConfig load(Map<Rarity, GradientItemNameRegistry.PaletteOption> defaults) {
        EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> rarities = new EnumMap<>(Rarity.class);
        rarities.putAll(defaults);
        Map<String, GradientItemNameRegistry.PaletteOption> items = new HashMap<>();

        // On a first run the defaults are written out, so the file exists for editing.
        if (!Files.exists(CONFIG_PATH)) {
            GradientConfig config = new GradientConfig(rarities, items);
            config.save();
            return config;
        }

        try {
            String raw = Files.readString(CONFIG_PATH);
            JsonObject root = JsonParser.parseString(raw).getAsJsonObject();
            // Older files store rarity palettes at the top level
            JsonObject rarityObject = root.has("rarityPalettes") ? root.getAsJsonObject("rarityPalettes") : root;
            // Without an itemOverrides object, no item overrides are loaded.
            JsonObject itemObject = root.has("itemOverrides") ? root.getAsJsonObject("itemOverrides") : new JsonObject();

            for (Rarity rarity : Rarity.values()) {
                if (rarityObject.has(rarity.name())) {
                    String paletteName = rarityObject.get(rarity.name()).getAsString();
                    rarities.put(rarity, parsePalette(paletteName, defaults.getOrDefault(rarity, GradientItemNameRegistry.PaletteOption.NONE)));
                }
            }

            // An entry naming NONE or an unknown palette is stored as NONE rather than skipped, so
            // it still takes precedence over the rarity palette for that item.
            for (Map.Entry<String, JsonElement> entry : itemObject.entrySet()) {
                // A non-string value throws and drops into the catch below, which keeps only the
                // entries read before it and overwrites the file.
                items.put(entry.getKey(), parsePalette(entry.getValue().getAsString(), GradientItemNameRegistry.PaletteOption.NONE));
            }
        } catch (Exception ignored) {
            // Anything thrown while reading or parsing lands here, including a root that is not a
            // JSON object, which leaves only the defaults. The file is then rewritten from
            // whatever was filled in.
            GradientConfig config = new GradientConfig(rarities, items);
            config.save();
            return config;
        }

        return new GradientConfig(rarities, items);
    }

    GradientConfig withRarityPalette(Rarity rarity, GradientItemNameRegistry.PaletteOption palette) {
        EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> updatedRarities = new EnumMap<>(rarityPalettes);
        updatedRarities.put(rarity, palette);
        return new GradientConfig(updatedRarities, new HashMap<>(itemPalettes));
    }

    GradientConfig withItemPalette(String itemKey, GradientItemNameRegistry.PaletteOption palette) {
        EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> updatedRarities = new EnumMap<>(rarityPalettes);
        Map<String, GradientItemNameRegistry.PaletteOption> updatedItems = new HashMap<>(itemPalettes);

        // NONE removes the override instead of storing it, so the item falls back to its rarity
        // palette.
        if (palette == GradientItemNameRegistry.PaletteOption.NONE) {
            updatedItems.remove(itemKey);
        } else {
            updatedItems.put(itemKey, palette);
        }

        return new GradientConfig(updatedRarities, updatedItems);
    }

    GradientItemNameRegistry.PaletteOption getRarityPalette(Rarity rarity) {
        return rarityPalettes.getOrDefault(rarity, GradientItemNameRegistry.PaletteOption.NONE);
    }

    GradientItemNameRegistry.PaletteOption getItemPalette(String itemKey) {
        return itemPalettes.get(itemKey);
    }

    /**
     * Write failures are ignored, so the in-memory config stays in effect even when the file is
     * not updated.
     */
    void save() {
        JsonObject root = new JsonObject();
        JsonObject rarities = new JsonObject();
        JsonObject items = new JsonObject();

        for (Rarity rarity : Rarity.values()) {
            rarities.addProperty(rarity.name(), getRarityPalette(rarity).name());
        }

        for (Map.Entry<String, GradientItemNameRegistry.PaletteOption> entry : itemPalettes.entrySet()) {
            items.addProperty(entry.getKey(), entry.getValue().name());
        }

        root.add("rarityPalettes", rarities);
        root.add("itemOverrides", items);

        try {
            // Creates the config directory first if it does not exist yet.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, root.toString());
        } catch (IOException ignored) {
        }
    }

    /**
     * valueOf needs the exact constant name, so "prism" returns the fallback, while "PRISM"
     * returns PRISM.
     */
    private static GradientItemNameRegistry.PaletteOption parsePalette(String name, GradientItemNameRegistry.PaletteOption fallback) {
        try {
            return GradientItemNameRegistry.PaletteOption.valueOf(name);
        } catch (IllegalArgumentException ignored) {
            return fallback;
        }
    }
}
