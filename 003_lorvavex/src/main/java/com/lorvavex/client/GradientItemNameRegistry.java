/*
 * Decides which gradient palette colours an item's name and renders names as per-character
 * coloured text. A stack's palette comes from an item-id override if one is set, otherwise from
 * the stack's rarity. Both are read from a GradientConfig that is loaded once when this class
 * initialises. Setters replace the shared config reference with an updated copy and save it at
 * once. applyGradient spreads progress from 0 to 1 across the non-whitespace code points, and
 * GradientPalette.sample maps that progress onto its colour stops, blending each channel with a
 * smoothed curve.
 */
package com.lorvavex.client;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class GradientItemNameRegistry {
    /**
     * Matches one marker character from the class followed by one code character, ignoring case;
     * sanitize removes every match.
     */
    private static final Pattern LEGACY_FORMATTING = Pattern.compile("(?i)[\u00c2\u00a7&][0-9A-FK-OR]");

    /**
     * Rarities absent from this map resolve to NONE through getDefaultPalette.
     */
    private static final EnumMap<Rarity, PaletteOption> DEFAULTS = new EnumMap<>(Map.of(
        Rarity.COMMON, PaletteOption.NONE,
        Rarity.UNCOMMON, PaletteOption.EMBER,
        Rarity.RARE, PaletteOption.TIDAL,
        Rarity.EPIC, PaletteOption.VOIDFLARE
    ));

    /**
     * Must stay below DEFAULTS: static fields initialise in textual order, so load would otherwise
     * receive null. The setters reassign this field rather than changing the object it points to.
     */
    private static GradientConfig config = GradientConfig.load(DEFAULTS);

    private GradientItemNameRegistry() {
    }

    /**
     * Returns fallback unchanged when the palette is NONE or nothing visible remains after
     * sanitizing. Otherwise the result is rebuilt from plain text, so any styling on fallback is
     * not carried over.
     */
    public static Component getStyledName(ItemStack stack, Component fallback) {
        PaletteOption palette = getPaletteFor(stack);
        if (palette == PaletteOption.NONE) {
            return fallback;
        }

        // Only options other than NONE reach here, and each of them has a non-null palette.
        String cleanText = sanitize(fallback.getString());
        if (cleanText.isBlank()) {
            return fallback;
        }

        return applyGradient(cleanText, palette.palette());
    }

    public static PaletteOption[] getPaletteOptions() {
        return PaletteOption.values();
    }

    public static PaletteOption getPaletteFor(Rarity rarity) {
        return config.getRarityPalette(rarity);
    }

    public static PaletteOption getPaletteFor(ItemStack stack) {
        PaletteOption itemPalette = getPaletteFor(stack.getItem());
        // Null means no override. A stored NONE is non-null, so it still takes precedence over the
        // rarity palette.
        return itemPalette != null ? itemPalette : getPaletteFor(stack.getRarity());
    }

    public static PaletteOption getPaletteFor(Item item) {
        Identifier key = BuiltInRegistries.ITEM.getKey(item);
        // Items without a registry key have no override.
        if (key == null) {
            return null;
        }

        return config.getItemPalette(key.toString());
    }

    public static void setPaletteFor(Rarity rarity, PaletteOption palette) {
        // The field is swapped before saving, so save writes the updated maps.
        config = config.withRarityPalette(rarity, palette);
        config.save();
    }

    public static void setPaletteFor(Item item, PaletteOption palette) {
        Identifier key = BuiltInRegistries.ITEM.getKey(item);
        if (key == null) {
            // Unregistered items are ignored, and nothing is saved.
            return;
        }

        config = config.withItemPalette(key.toString(), palette);
        config.save();
    }

    public static void clearPaletteFor(Item item) {
        // withItemPalette treats NONE as removal, so this deletes the override rather than storing
        // NONE.
        setPaletteFor(item, PaletteOption.NONE);
    }

    public static boolean hasItemOverride(Item item) {
        return getPaletteFor(item) != null;
    }

    public static String getItemKey(Item item) {
        Identifier key = BuiltInRegistries.ITEM.getKey(item);
        // Returns an empty string for items without a key.
        return key == null ? "" : key.toString();
    }

    public static String getItemSearchName(Item item) {
        // Builds a throwaway stack only to ask the item for its display name.
        return Objects.requireNonNullElse(item.getName(new ItemStack(item)).getString(), "");
    }

    public static PaletteOption getDefaultPalette(Rarity rarity) {
        return DEFAULTS.getOrDefault(rarity, PaletteOption.NONE);
    }

    public static int samplePaletteColor(PaletteOption palette, float progress) {
        if (palette == PaletteOption.NONE || palette.palette() == null) {
            // Fixed colour used for the Off option.
            return 0xFF9A9A9A;
        }

        return palette.palette().sample(progress);
    }

    public static Component getPreviewComponent(PaletteOption palette) {
        // The preview shows the option's own label in its gradient, e.g. "Ember" in the EMBER
        // colours.
        String previewText = palette.displayName().getString();
        if (palette == PaletteOption.NONE) {
            return Component.literal(previewText);
        }

        return applyGradient(previewText, palette.palette());
    }

    public static Component getPreviewComponent(String text, PaletteOption palette) {
        if (palette == PaletteOption.NONE) {
            return Component.literal(text);
        }

        return applyGradient(text, palette.palette());
    }

    public static Component getRarityLabel(Rarity rarity) {
        // Example: UNCOMMON becomes "Uncommon".
        return Component.literal(titleCase(rarity.name()));
    }

    private static String sanitize(String text) {
        // Removes matches of LEGACY_FORMATTING, then every occurrence of one fixed two-character
        // sequence.
        return LEGACY_FORMATTING.matcher(text).replaceAll("").replace("\u00c3\u201a", "");
    }

    private static String titleCase(String value) {
        String lower = value.toLowerCase(Locale.ROOT);
        // Expects a non-empty value, because charAt(0) throws on an empty string; enum names
        // always have at least one character.
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    private static Component applyGradient(String text, GradientPalette palette) {
        // Whitespace is left out of the count, so spaces take no step of the gradient.
        int visibleChars = (int) text.codePoints().filter(ch -> !Character.isWhitespace(ch)).count();
        // Reached only with empty or all-whitespace text.
        if (visibleChars <= 0) {
            return Component.literal(text);
        }

        MutableComponent result = Component.empty();
        int visibleIndex = 0;
        // Steps by code point, so a character outside the BMP stays whole in one part.
        for (int current : text.codePoints().toArray()) {
            if (Character.isWhitespace(current)) {
                result.append(Component.literal(Character.toString(current)));
                continue;
            }

            // Example: "Iron Sword" has 9 visible code points, so 'I' gets 0, the first 'S' gets
            // 4/8 = 0.5 and the final 'd' gets 1. A lone visible character gets 0, which also
            // avoids dividing by zero.
            float progress = visibleChars == 1 ? 0.0F : (float) visibleIndex / (visibleChars - 1);
            result.append(Component.literal(Character.toString(current)).withColor(palette.sample(progress)));
            visibleIndex++;
        }

        return result;
    }

    /**
     * Every option except NONE carries a palette whose stops run from 0.0 to 1.0. NONE's palette
     * is null, so callers check for NONE before using palette().
     */
    public enum PaletteOption {
        NONE("Off", null),
        LEGENDARY("Legendary", new GradientPalette(
            new int[]{0xFFFFD54A, 0xFFFF9A1F, 0xFFFF4FA6, 0xFFFF55FF},
            new float[]{0.0F, 0.36F, 0.72F, 1.0F}
        )),
        SHINY("Shiny", new GradientPalette(
            new int[]{0xFF2FF3FF, 0xFF9A6BFF, 0xFFFF55D6},
            new float[]{0.0F, 0.58F, 1.0F}
        )),
        CELESTIAL("Celestial", new GradientPalette(
            new int[]{0xFF7CFFD4, 0xFF55D6FF, 0xFF4B6BFF, 0xFFC88BFF},
            new float[]{0.0F, 0.34F, 0.7F, 1.0F}
        )),
        AURORA("Aurora", new GradientPalette(
            new int[]{0xFF6CFFB8, 0xFF58F5FF, 0xFF6E7CFF, 0xFFE58CFF},
            new float[]{0.0F, 0.27F, 0.63F, 1.0F}
        )),
        EMBER("Ember", new GradientPalette(
            new int[]{0xFFFFE082, 0xFFFFB347, 0xFFFF7043, 0xFFFF6FAF},
            new float[]{0.0F, 0.30F, 0.68F, 1.0F}
        )),
        INFERNO("Inferno", new GradientPalette(
            new int[]{0xFFFFF08A, 0xFFFFB03A, 0xFFFF612E, 0xFFB31212},
            new float[]{0.0F, 0.24F, 0.58F, 1.0F}
        )),
        VERDANT("Verdant", new GradientPalette(
            new int[]{0xFFC6FF6B, 0xFF7DFF72, 0xFF2FD6A2, 0xFF1FA6B8},
            new float[]{0.0F, 0.28F, 0.62F, 1.0F}
        )),
        TIDAL("Tidal", new GradientPalette(
            new int[]{0xFFBBF9FF, 0xFF69D7FF, 0xFF2C8FFF, 0xFF124DAD},
            new float[]{0.0F, 0.30F, 0.68F, 1.0F}
        )),
        ROYAL("Royal", new GradientPalette(
            new int[]{0xFFE8F1FF, 0xFF9BB7FF, 0xFF4A67FF, 0xFF8B5CFF},
            new float[]{0.0F, 0.24F, 0.66F, 1.0F}
        )),
        ROSEGOLD("Rosegold", new GradientPalette(
            new int[]{0xFFFFF1DC, 0xFFFFD3A8, 0xFFFFA8A8, 0xFFD989B5},
            new float[]{0.0F, 0.32F, 0.67F, 1.0F}
        )),
        SUNSET("Sunset", new GradientPalette(
            new int[]{0xFFFFF27A, 0xFFFFC56B, 0xFFFF7A7A, 0xFFFF4FD8},
            new float[]{0.0F, 0.26F, 0.63F, 1.0F}
        )),
        STARDUST("Stardust", new GradientPalette(
            new int[]{0xFFF5F8FF, 0xFFC7D1FF, 0xFF8A7DFF, 0xFFFF8EE7},
            new float[]{0.0F, 0.29F, 0.65F, 1.0F}
        )),
        VOIDFLARE("Voidflare", new GradientPalette(
            new int[]{0xFFD8C1FF, 0xFFB05CFF, 0xFF5A4BFF, 0xFF72E0FF},
            new float[]{0.0F, 0.22F, 0.70F, 1.0F}
        )),
        PRISM("Prism", new GradientPalette(
            new int[]{0xFFFF6B6B, 0xFFFFD166, 0xFF7CFF7C, 0xFF6BD4FF, 0xFFC18BFF},
            new float[]{0.0F, 0.20F, 0.44F, 0.72F, 1.0F}
        ));

        private final String label;
        private final GradientPalette palette;

        PaletteOption(String label, GradientPalette palette) {
            this.label = label;
            this.palette = palette;
        }

        public Component displayName() {
            return Component.literal(label);
        }

        GradientPalette palette() {
            return palette;
        }
    }

    /**
     * The compact constructor rejects arrays of unequal length and fewer than two stops. Stop
     * order is not checked, and sample reads the stops in array order. The arrays are stored as
     * given.
     */
    record GradientPalette(int[] colors, float[] stops) {
        GradientPalette {
            if (colors.length != stops.length || colors.length < 2) {
                throw new IllegalArgumentException("Gradient palette requires matching color and stop counts.");
            }
        }

        int sample(float progress) {
            // Progress outside 0 to 1 is clamped to the nearest end.
            float clamped = Math.max(0.0F, Math.min(1.0F, progress));
            for (int i = 0; i < stops.length - 1; i++) {
                float startStop = stops[i];
                float endStop = stops[i + 1];
                // The first segment whose end stop reaches the progress is used. EMBER at 0.5
                // skips 0–0.30 and lands in 0.30–0.68, giving local (0.5 − 0.30) / 0.38 ≈ 0.526,
                // which smooths to about 0.539.
                if (clamped <= endStop) {
                    // A zero-length segment would divide by zero, so it uses the segment's start
                    // colour.
                    float local = endStop == startStop ? 0.0F : (clamped - startStop) / (endStop - startStop);
                    return blend(colors[i], colors[i + 1], smooth(local));
                }
            }

            // Reached only when the last stop lies below the clamped progress.
            return colors[colors.length - 1];
        }

        private static float smooth(float value) {
            // Smoothstep eases the blend near each stop; 0.25 becomes 0.15625, and 0.5 stays 0.5.
            return value * value * (3.0F - 2.0F * value);
        }

        private static int blend(int from, int to, float progress) {
            // Each of the four 8-bit channels is interpolated separately. The unsigned shift keeps
            // the top byte from being sign-extended.
            int a = lerp((from >>> 24) & 0xFF, (to >>> 24) & 0xFF, progress);
            int r = lerp((from >>> 16) & 0xFF, (to >>> 16) & 0xFF, progress);
            int g = lerp((from >>> 8) & 0xFF, (to >>> 8) & 0xFF, progress);
            int b = lerp(from & 0xFF, to & 0xFF, progress);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        private static int lerp(int from, int to, float progress) {
            // Rounds to the nearest integer; 0 to 255 at 0.5 gives Math.round(127.5) = 128.
            // Progress stays within 0 to 1, so results stay within the two inputs.
            return Math.round(from + ((to - from) * progress));
        }
    }
}
