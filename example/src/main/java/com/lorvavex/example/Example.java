/*
 * Starts the program in a fixed order from a plain main method. It deletes the saved gradient
 * file, runs the Fabric main entrypoints, builds the NeoForge mod on a fresh event bus and posts
 * two registration events, then runs and names every client entrypoint. Only after that do the
 * three demos run, each printing to standard out. itemNames expects the client entrypoints to have
 * already registered the G key mapping and the tick listener, which live in static lists, and it
 * reads the config file that the menu writes on disk.
 */
package com.lorvavex.example;

import com.lorvavex.HappyGhastInventory;
import com.lorvavex.client.GradientRarityMenuScreen;
import com.lorvavex.client.happy_ghast.HappyGhastChestRenderStateAccess;
import com.lorvavex.client.screen.LegacyScreen;
import com.lorvavex.happy_ghast.HappyGhastBackpackInventory;
import com.lorvavex.happy_ghast.HappyGhastInventoryAccess;
import com.lorvavex.happy_ghast.ModEntityAttributes;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does the host's part: loads the three parts together, then runs each of their jobs once on
 * made-up input and prints what came back.
 */
public final class Example {
    /**
     * FabricLoader.getConfigDir resolves config under the working directory, so each run uses
     * config/item-names-gradients.json there.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("item-names-gradients.json");

    private Example() {
    }

    public static void main(String[] args) throws IOException {
        // Deleted first so the menu starts with no saved gradients. printNameAndConfig later reads
        // the file with Files.readString, which throws if it is absent, so the run relies on the
        // menu's buttons writing it again.
        Files.deleteIfExists(CONFIG);
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        IEventBus modBus = BusBuilder.builder().build();
        // Listeners the constructor adds to the bus only see events posted after it, so
        // construction must come before the two posts.
        new HappyGhastInventory(modBus);
        modBus.post(new RegisterEvent(BuiltInRegistries.ATTRIBUTE));
        modBus.post(new EntityAttributeModificationEvent());
        System.out.println("NeoForge mod built: " + HappyGhastInventory.class.getAnnotation(Mod.class).value());
        for (ClientModInitializer entrypoint : loader.getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
            System.out.println("client entrypoint ran: " + entrypoint.getClass().getName());
        }
        legacyScreen();
        happyGhast();
        itemNames();
    }

    private static void legacyScreen() {
        LegacyScreen screen = new LegacyScreen(Component.literal("Example")) {
            @Override
            protected void init() {
                addRenderableWidget(Button.builder(Component.literal("a widget"), button -> { }).bounds(10, 40, 80, 20).build());
            }

            @Override
            public void renderBackground(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
                // An opaque (alpha FF) dark grey over the whole screen; width and height are 320
                // and 240, as set by Minecraft.setScreenAndShow.
                context.fill(0, 0, width, height, 0xFF202020);
            }

            @Override
            public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
                context.drawString(font, Component.literal("drawn by render"), 10, 10, 0xFFFFFFFF);
            }
        };
        new Minecraft().setScreenAndShow(screen);
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        // Only the newer extract methods are called here. The printed list shows which of the
        // overridden older methods, and the widget, LegacyScreen reaches from them, and in what
        // order.
        screen.extractBackground(extractor, 0, 0, 0.0F);
        screen.extractRenderState(extractor, 0, 0, 0.0F);
        System.out.println("LegacyScreen drew, in order:");
        extractor.drawn.forEach(drawn -> System.out.println("  " + drawn));
    }

    private static void happyGhast() {
        ServerLevel level = new ServerLevel();
        HappyGhast ghast = new HappyGhast(EntityType.HAPPY_GHAST, level);
        ServerPlayer player = new ServerPlayer(level);
        // Two chests go in the main hand. After each click the loop prints the result, the row
        // attribute, the chests left, the pitch of the last sound and the last overlay message.
        // Reading that pitch needs at least one recorded sound.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CHEST, 2));
        for (int click = 0; click < 2; click++) {
            String result = ghast.mobInteract(player, InteractionHand.MAIN_HAND).toString();
            System.out.printf("chest click: %s, rows %.0f, chests left %d, pitch %.2f, told \"%s\"%n", result, rows(ghast),
                player.getItemInHand(InteractionHand.MAIN_HAND).getCount(), level.sounds.get(level.sounds.size() - 1).pitch(), lastMessage(player));
        }

        // Sneaking with an empty hand is the click that opens the ghast's container; its menu
        // type, slot count and title are printed.
        player.setShiftKeyDown(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        ghast.mobInteract(player, InteractionHand.MAIN_HAND);
        System.out.println("sneak click: menu " + player.containerMenu.getType() + " with " + player.containerMenu.slots.size()
            + " slots, titled \"" + player.containerTitle.getString() + "\"");
        // The two shears clicks below differ only in slot 26, which the printed labels call the
        // last row: it is occupied the first time and emptied the second, so the output shows the
        // ghast's response to each case.
        player.containerMenu.slots.get(0).set(new ItemStack(Items.NETHER_STAR));
        player.containerMenu.slots.get(26).set(new ItemStack(Items.IRON_SWORD));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        ghast.mobInteract(player, InteractionHand.MAIN_HAND);
        System.out.printf("shears with a sword in the last row: rows %.0f, told \"%s\"%n", rows(ghast), lastMessage(player));
        player.containerMenu.slots.get(26).set(ItemStack.EMPTY);
        ghast.mobInteract(player, InteractionHand.MAIN_HAND);
        System.out.printf("shears on an empty last row: rows %.0f, told \"%s\"%n", rows(ghast), lastMessage(player));

        // The first ghast is saved, and the saved data is read into a new ghast on the same level.
        // The cast below needs HappyGhast to implement HappyGhastInventoryAccess at run time.
        ValueOutput saved = new ValueOutput();
        ghast.addAdditionalSaveData(saved);
        HappyGhast loaded = new HappyGhast(EntityType.HAPPY_GHAST, level);
        loaded.readAdditionalSaveData(saved.toInput());
        HappyGhastBackpackInventory backpack = ((HappyGhastInventoryAccess) loaded).happy_ghast$getInventory();
        System.out.printf("saved and loaded into a new ghast: rows %.0f, first slot %s%n", rows(loaded), backpack.getItem(0));

        loaded.setHealth(0.0F);
        loaded.tick();
        loaded.tick();
        System.out.println("the new ghast died and dropped: " + level.droppedItems);

        HappyGhastRenderer renderer = new HappyGhastRenderer(new EntityRendererProvider.Context());
        // The render state is built from the first ghast, not the loaded one; 0xF000F0 is
        // Minecraft's packed full-bright light value.
        HappyGhastRenderState state = renderer.createRenderState(ghast, 0.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, 0xF000F0);
        System.out.println("render frame: chest flag " + ((HappyGhastChestRenderStateAccess) state).happy_ghast$hasChest());
        collector.submissions.forEach(submission -> System.out.println("  submitted "
            + submission.model().getClass().getSimpleName() + " with " + submission.texture()));
    }

    private static double rows(HappyGhast ghast) {
        return ghast.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE).getValue();
    }

    private static String lastMessage(ServerPlayer player) {
        // Gives the newest overlay message; with none sent yet, get(-1) throws
        // IndexOutOfBoundsException.
        return player.overlayMessages.get(player.overlayMessages.size() - 1).getString();
    }

    private static void itemNames() throws IOException {
        for (var item : List.of(Items.IRON_SWORD, Items.NETHER_STAR, Items.BEACON, Items.DRAGON_EGG)) {
            System.out.println("item name: " + describe(new ItemStack(item).getHoverName()));
        }

        // A new client with no screen open: the menu appears only through the static key mapping
        // and tick listener that the client entrypoints registered in main.
        Minecraft client = new Minecraft();
        client.pressKey(InputConstants.KEY_G);
        client.tick();
        Screen menu = client.screen;
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        menu.extractRenderState(extractor, 0, 0, 0.0F);
        System.out.println("G pressed, then a tick: " + menu.getClass().getSimpleName() + " open, drawing:");
        extractor.drawn.forEach(drawn -> System.out.println("  " + drawn));

        press(menu, 0);
        printNameAndConfig("common palette stepped", Items.IRON_SWORD);
        // The search box is found by type rather than by position. After "star" is typed, the two
        // children right after it are pressed as buttons to set and then clear the Nether Star
        // override, as the labels say; either cast throws if that child is not a Button.
        int search = menu.children().indexOf(menu.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow());
        ((EditBox) menu.children().get(search)).setValue("star");
        press(menu, search + 1);
        printNameAndConfig("Nether Star override set", Items.NETHER_STAR);
        press(menu, search + 2);
        printNameAndConfig("Nether Star override cleared", Items.NETHER_STAR);
    }

    private static void printNameAndConfig(String step, Item item) throws IOException {
        // Reads the saved file after each step, so each printed name's colours sit next to what
        // the menu wrote.
        System.out.println(step + ": " + describe(new ItemStack(item).getHoverName()) + "\n  config: " + Files.readString(CONFIG));
    }

    private static void press(Screen screen, int index) {
        ((Button) screen.children().get(index)).onPress();
    }

    /** The text, then the colours of its first and last letters. */
    private static String describe(Component name) {
        // Siblings without a colour are dropped, so only coloured parts count; the root
        // component's own colour is never looked at.
        List<Integer> colors = name.getSiblings().stream().map(Component::getColor).filter(Objects::nonNull).toList();
        // %08X pads to eight hex digits, so a colour 0xFFAA00 prints as #00FFAA00, and an opaque
        // 0xFF202020 prints as #FF202020.
        return colors.isEmpty() ? name.getString() + " (uncoloured)"
            : String.format("%s (from #%08X to #%08X)", name.getString(), colors.get(0), colors.get(colors.size() - 1));
    }
}
