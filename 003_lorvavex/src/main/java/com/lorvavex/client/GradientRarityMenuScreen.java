/*
 * init builds every widget from the registry's current state. Each button press or keystroke
 * changes the registry or the query and then calls rebuildWidgets, so init runs again and the
 * labels show the new values. Layout is a fixed vertical walk: rarity rows from TOP, then the
 * search box, then as many matching item rows as fit above Done. render repeats the same y steps
 * and uses the items init recorded, so the two must keep the same row arithmetic and init must
 * have run first.
 */
package com.lorvavex.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Menu over GradientItemNameRegistry: a row per rarity to step, reset and preview its palette,
 * then overrides for the items the search box matches. Each change is saved straight away.
 */
public class GradientRarityMenuScreen extends LegacyScreen {
    /**
     * Y of the first rarity row, just below the title drawn at y 10.
     */
    private static final int TOP = 28;
    /**
     * A 20-pixel button plus a 2-pixel gap.
     */
    private static final int ROW_HEIGHT = 22;
    /**
     * Room for the 20-pixel search box, which sits 4 pixels below its row start.
     */
    private static final int SEARCH_HEIGHT = 30;
    /**
     * Colour samples drawn as the preview for each rarity.
     */
    private static final int SWATCH_STEPS = 8;

    private final Screen parent;
    /**
     * Written by init and read by render, so each item's label lines up with its button.
     */
    private final List<Item> shownItems = new ArrayList<>();
    /**
     * Kept across rebuilds so the new search box gets the typed text back. It starts empty, and an
     * empty needle is contained in every name.
     */
    private String query = "";

    public GradientRarityMenuScreen(Screen parent) {
        super(Component.literal("Item Name Gradients"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Buttons start 20 pixels left of centre, clear of the labels at x 20 and the swatches at
        // x 80–128.
        int buttonX = this.width / 2 - 20;
        int y = TOP;
        for (Rarity rarity : Rarity.values()) {
            GradientItemNameRegistry.PaletteOption palette = GradientItemNameRegistry.getPaletteFor(rarity);
            // The palette is captured when the row is built, so a press stores the option after it
            // and the rebuild refreshes the label.
            this.addRenderableWidget(Button.builder(GradientItemNameRegistry.getPreviewComponent(palette), button -> {
                GradientItemNameRegistry.setPaletteFor(rarity, next(palette));
                this.rebuildWidgets();
            }).bounds(buttonX, y, 100, 20).build());
            this.addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
                GradientItemNameRegistry.setPaletteFor(rarity, GradientItemNameRegistry.getDefaultPalette(rarity));
                this.rebuildWidgets();
            }).bounds(buttonX + 104, y, 50, 20).build());
            y += ROW_HEIGHT;
        }

        EditBox search = new EditBox(this.font, 20, y + 4, this.width - 40, 20, Component.literal("Search items"));
        search.setValue(this.query);
        // Every keystroke rebuilds the whole screen, including a new box seeded from query.
        search.setResponder(value -> {
            this.query = value;
            this.rebuildWidgets();
        });
        this.addRenderableWidget(search);
        // Rebuilding clears the focus, so the new box takes it back and typing goes on in it.
        this.setInitialFocus(search);
        y += SEARCH_HEIGHT;

        // Items are listed while a row still fits above the Done button.
        int doneY = this.height - 26;
        // The display name is lowercased before matching, so case in the query does not matter
        // there. The item key is matched as it comes back from the registry.
        String needle = this.query.trim().toLowerCase(Locale.ROOT);
        this.shownItems.clear();
        for (Item item : BuiltInRegistries.ITEM) {
            // The fit test runs before the filter, so listing stops at the first row that would
            // not fit. For example, with height 240 doneY is 214, so a row at y 190 fits (190 + 20
            // = 210, which is not above 210) but one at 212 does not.
            if (y + 20 > doneY - 4) {
                break;
            }
            if (!GradientItemNameRegistry.getItemSearchName(item).toLowerCase(Locale.ROOT).contains(needle)
                && !GradientItemNameRegistry.getItemKey(item).contains(needle)) {
                continue;
            }

            this.shownItems.add(item);
            // An item with no override shows NONE, and stepping starts from the option after it.
            GradientItemNameRegistry.PaletteOption override = Objects.requireNonNullElse(
                GradientItemNameRegistry.getPaletteFor(item), GradientItemNameRegistry.PaletteOption.NONE);
            this.addRenderableWidget(Button.builder(GradientItemNameRegistry.getPreviewComponent(override), button -> {
                GradientItemNameRegistry.setPaletteFor(item, next(override));
                this.rebuildWidgets();
            }).bounds(buttonX, y, 100, 20).build());
            // Clear is offered only while an override exists.
            if (GradientItemNameRegistry.hasItemOverride(item)) {
                this.addRenderableWidget(Button.builder(Component.literal("Clear"), button -> {
                    GradientItemNameRegistry.clearPaletteFor(item);
                    this.rebuildWidgets();
                }).bounds(buttonX + 104, y, 50, 20).build());
            }
            y += ROW_HEIGHT;
        }

        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
            .bounds(this.width / 2 - 50, doneY, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
        // Only labels and swatches are drawn here. The widgets are drawn after this by
        // LegacyScreen.
        context.drawCenteredString(this.font, this.title, this.width / 2, 10, 0xFFFFFFFF);
        int y = TOP;
        for (Rarity rarity : Rarity.values()) {
            context.drawString(this.font, GradientItemNameRegistry.getRarityLabel(rarity), 20, y + 6, 0xFFFFFFFF);
            GradientItemNameRegistry.PaletteOption palette = GradientItemNameRegistry.getPaletteFor(rarity);
            for (int step = 0; step < SWATCH_STEPS; step++) {
                int x = 80 + step * 6;
                // step / 7 spans 0, 1/7, …, 1, so both ends of the palette are sampled. Eight
                // 6-pixel swatches cover x 80 to 128, each 12 pixels tall.
                int color = GradientItemNameRegistry.samplePaletteColor(palette, step / (SWATCH_STEPS - 1.0F));
                context.fill(x, y + 4, x + 6, y + 16, color);
            }
            y += ROW_HEIGHT;
        }

        y += SEARCH_HEIGHT;
        for (Item item : this.shownItems) {
            String name = GradientItemNameRegistry.getItemSearchName(item);
            // The label uses the effective palette for a stack, which is the override or else the
            // rarity palette. The button beside it shows only the override.
            GradientItemNameRegistry.PaletteOption palette = GradientItemNameRegistry.getPaletteFor(new ItemStack(item));
            context.drawString(this.font, GradientItemNameRegistry.getPreviewComponent(name, palette), 20, y + 6, 0xFFFFFFFF);
            y += ROW_HEIGHT;
        }
    }

    @Override
    public void onClose() {
        // Shows the parent screen as it was given, without a null check.
        this.minecraft.setScreenAndShow(this.parent);
    }

    /**
     * Steps by ordinal and wraps, so the last option goes back to the first.
     */
    private static GradientItemNameRegistry.PaletteOption next(GradientItemNameRegistry.PaletteOption current) {
        GradientItemNameRegistry.PaletteOption[] options = GradientItemNameRegistry.getPaletteOptions();
        return options[(current.ordinal() + 1) % options.length];
    }
}
