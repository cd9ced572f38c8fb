/*
 * Exercises the server side of the happy ghast backpack. It covers the inventory-space attribute
 * (clamped to 0–6 rows, default 1), chests adding rows, shears removing an empty last row,
 * sneak-clicking to open a chest menu of the rounded rows, saving all slots, and dropping contents
 * on death. The static block wires up the mod once for the whole class. Each test gets its own
 * level, ghast and player as instance fields. The helpers set the held item and sneak state before
 * each interaction and read back the last overlay message.
 */
package com.lorvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvavex.happy_ghast.HappyGhastBackpackInventory;
import com.lorvavex.happy_ghast.HappyGhastInventoryAccess;
import com.lorvavex.happy_ghast.HappyGhastInventoryOpener;
import com.lorvavex.happy_ghast.ModEntityAttributes;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

public class HappyGhastInventoryTest {
    static {
        // The host's part, once for all tests: build the mod with a mod bus, then post its events.
        IEventBus modBus = BusBuilder.builder().build();
        // Constructing the mod registers its listeners on the bus, so the two posts that follow
        // reach them.
        new HappyGhastInventory(modBus);
        // The attribute is registered first and only then added to ghasts by the modification
        // event. The reverse order would leave the ghast without the attribute.
        modBus.post(new RegisterEvent(BuiltInRegistries.ATTRIBUTE));
        modBus.post(new EntityAttributeModificationEvent());
    }

    /**
     * JUnit creates a new instance for each test method, so these fields start fresh while the
     * static registrations persist.
     */
    private final ServerLevel level = new ServerLevel();
    private final HappyGhast ghast = new HappyGhast(EntityType.HAPPY_GHAST, level);
    private final ServerPlayer player = new ServerPlayer(level);

    /**
     * Public and static so the client test can build ghasts in a client-side level with a chosen
     * row count.
     */
    public static HappyGhast ghastWithRows(Level level, double rows) {
        HappyGhast ghast = new HappyGhast(EntityType.HAPPY_GHAST, level);
        ghast.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE).setBaseValue(rows);
        return ghast;
    }

    private AttributeInstance space(HappyGhast ghast) {
        return ghast.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE);
    }

    private InteractionResult click(Item item, boolean sneaking) {
        // Null means an empty hand. Every click refills the hand with 8 items, so a count of 7
        // afterwards shows exactly one was used.
        player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, 8));
        player.setShiftKeyDown(sneaking);
        return ghast.mobInteract(player, InteractionHand.MAIN_HAND);
    }

    private String lastMessage() {
        // Throws if no overlay message was shown yet.
        return player.overlayMessages.get(player.overlayMessages.size() - 1).getString();
    }

    private static HappyGhastBackpackInventory backpack(HappyGhast ghast) {
        // The ghast itself implements HappyGhastInventoryAccess, so a cast reaches its backpack.
        return ((HappyGhastInventoryAccess) ghast).happy_ghast$getInventory();
    }

    @Test
    void modConstructorRegistersTheAttributeAndHappyGhastsCarryIt() {
        Attribute attribute = ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE.value();
        assertSame(attribute, BuiltInRegistries.ATTRIBUTE.getValue(Identifier.fromNamespaceAndPath("happy_ghast_inventory", "inventory_space")));
        assertEquals(1.0, attribute.getDefaultValue());
        // sanitizeValue clamps -1 up to 0 and 9 down to 6, which fixes the range at 0–6 rows.
        assertEquals(List.of(0.0, 6.0), List.of(attribute.sanitizeValue(-1.0), attribute.sanitizeValue(9.0)));
        assertTrue(attribute.isClientSyncable());
        assertEquals("Inventory Space", Component.translatable(attribute.getDescriptionId()).getString());
        // A new ghast starts at the default of one row.
        assertEquals(1.0, space(ghast).getValue());
    }

    @Test
    void chestsAddRowsWithRisingPitchUpToSix() {
        // Starts at 2 because the ghast already has one row, so five chests take it from 2 to 6.
        for (int rows = 2; rows <= 6; rows++) {
            assertEquals(InteractionResult.SUCCESS_SERVER, click(Items.CHEST, false));
            assertEquals(rows, space(ghast).getBaseValue());
            assertEquals(7, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
            // Pitch rises 0.1 per row, for example 0.9 on reaching 2 rows and 1.3 on reaching 6.
            // The sound index is rows - 2 because the first sound is recorded when the ghast
            // reaches 2 rows.
            assertEquals(0.8F + (rows - 1) * 0.1F, level.sounds.get(rows - 2).pitch(), 1.0E-5F);
            assertEquals("The happy ghast can carry one more row", lastMessage());
        }
        assertSame(SoundEvents.ITEM_PICKUP, level.sounds.get(0).sound());

        // At the cap the click still succeeds, but no chest is used (the count stays 8) and the
        // message changes.
        assertEquals(InteractionResult.SUCCESS_SERVER, click(Items.CHEST, false));
        assertEquals(6.0, space(ghast).getBaseValue());
        assertEquals(8, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals("The happy ghast cannot carry more", lastMessage());
    }

    @Test
    void creativeKeepsTheChestOtherItemsPassAndTheClientOnlyAnswers() {
        // In creative mode the chest is added without being used up.
        player.setCreative(true);
        click(Items.CHEST, false);
        assertEquals(8, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // Without sneaking, an item that is neither chest nor shears is passed on.
        assertEquals(InteractionResult.PASS, click(Items.IRON_SWORD, false));

        // On the client side both chest and sneaking shears answer SUCCESS but change no rows and
        // play no sound.
        Level clientLevel = new Level(true);
        HappyGhast clientGhast = ghastWithRows(clientLevel, 2.0);
        Player clientPlayer = new Player(clientLevel);
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CHEST));
        assertEquals(InteractionResult.SUCCESS, clientGhast.mobInteract(clientPlayer, InteractionHand.MAIN_HAND));
        clientPlayer.setShiftKeyDown(true);
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        assertEquals(InteractionResult.SUCCESS, clientGhast.mobInteract(clientPlayer, InteractionHand.MAIN_HAND));
        assertEquals(2.0, clientGhast.getAttribute(ModEntityAttributes.HAPPY_GHAST_INVENTORY_SPACE).getBaseValue());
        assertEquals(List.of(), clientLevel.sounds);
    }

    @Test
    void sneakClickOpensAChestMenuOfTheRoundedRows() {
        // 2.6 rounds to 3 rows, giving a 9x3 menu of 27 slots.
        space(ghast).setBaseValue(2.6);
        assertEquals(InteractionResult.SUCCESS_SERVER, click(null, true));
        assertSame(MenuType.GENERIC_9x3, player.containerMenu.getType());
        assertEquals(27, player.containerMenu.slots.size());
        assertEquals("Happy Ghast Inventory", player.containerTitle.getString());

        // 0.4 rounds to 0 rows. The menu is cleared first so the null check proves nothing new was
        // opened.
        space(ghast).setBaseValue(0.4);
        player.containerMenu = null;
        assertEquals(InteractionResult.PASS, click(null, true));
        assertNull(player.containerMenu);
    }

    @Test
    void shearsRemoveTheLastRowOnlyWhenItIsEmpty() {
        // With 3 rows, slot 20 lies in the last row (slots 18–26), so shears are refused while it
        // holds an item.
        space(ghast).setBaseValue(3.0);
        click(null, true);
        player.containerMenu.slots.get(20).set(new ItemStack(Items.NETHER_STAR));
        assertEquals(InteractionResult.SUCCESS_SERVER, click(Items.SHEARS, true));
        assertEquals(3.0, space(ghast).getBaseValue());
        assertEquals("Empty the last row before removing it", lastMessage());

        player.containerMenu.slots.get(20).set(ItemStack.EMPTY);
        // An item in the first row does not block removal, only the last row counts.
        player.containerMenu.slots.get(0).set(new ItemStack(Items.NETHER_STAR));
        assertEquals(InteractionResult.SUCCESS_SERVER, click(Items.SHEARS, true));
        assertEquals(2.0, space(ghast).getBaseValue());
        assertEquals(18, backpack(ghast).getContainerSize());
        assertEquals("Removed a row from the happy ghast", lastMessage());
        // Index 0 is the shear sound from the successful removal, so the refused attempt played
        // none.
        assertEquals(new Level.PlayedSound(SoundEvents.SHEEP_SHEAR, level.sounds.get(0).source(), 1.0F, 1.05F), level.sounds.get(0));
    }

    @Test
    void visibleSlotsClampAndHiddenSlotsKeepTheirItems() {
        HappyGhastBackpackInventory backpack = backpack(ghast);
        // 70 clamps to 54 slots, which is 6 rows of 9.
        backpack.setVisibleSlots(70);
        assertEquals(54, backpack.getContainerSize());
        backpack.setItem(40, new ItemStack(Items.BEACON));
        // Shrinking hides slot 40. Reads of a hidden slot give empty and writes to it are ignored,
        // so the beacon is back once the slot is visible again.
        backpack.setVisibleSlots(27);
        assertTrue(backpack.getItem(40).isEmpty());
        backpack.setItem(40, new ItemStack(Items.CHEST));
        backpack.setVisibleSlots(54);
        assertTrue(backpack.getItem(40).is(Items.BEACON));
        // A negative count clamps to 0, and a backpack with no slots counts its last row as empty.
        backpack.setVisibleSlots(-3);
        assertEquals(0, backpack.getContainerSize());
        assertTrue(backpack.isLastRowEmpty());
    }

    @Test
    void allSlotsAreSavedWithTheGhastAndReadBack() {
        // Slot 53 is hidden when saving, yet it is still written. The loaded ghast has to widen to
        // 54 slots to read it.
        backpack(ghast).setVisibleSlots(54);
        backpack(ghast).setItem(0, new ItemStack(Items.NETHER_STAR, 3));
        backpack(ghast).setItem(53, new ItemStack(Items.BEACON));
        backpack(ghast).setVisibleSlots(9);
        ValueOutput saved = new ValueOutput();
        ghast.addAdditionalSaveData(saved);

        HappyGhast loaded = new HappyGhast(EntityType.HAPPY_GHAST, level);
        loaded.readAdditionalSaveData(saved.toInput());
        backpack(loaded).setVisibleSlots(54);
        // The stack count of 3 survives the round trip.
        assertEquals("3 Nether Star", backpack(loaded).getItem(0).toString());
        assertTrue(backpack(loaded).getItem(53).is(Items.BEACON));
    }

    @Test
    void aDeadGhastDropsItsBackpackOnce() {
        backpack(ghast).setItem(0, new ItemStack(Items.NETHER_STAR));
        // A living ghast drops nothing. After death two ticks still drop the star only once.
        ghast.tick();
        assertEquals(List.of(), level.droppedItems);
        ghast.setHealth(0.0F);
        ghast.tick();
        ghast.tick();
        assertEquals("[1 Nether Star]", level.droppedItems.toString());
    }

    @Test
    void openerOpensTheSameMenuForRowsFromTheValue() {
        // The opener caps 8.0 at 6 rows, so the menu is 9x6 with 54 slots.
        HappyGhastInventoryOpener.open(player, ghast, 8.0);
        assertSame(MenuType.GENERIC_9x6, player.containerMenu.getType());
        assertEquals(54, player.containerMenu.slots.size());
        assertEquals("Happy Ghast Inventory", player.containerTitle.getString());

        player.containerMenu = null;
        // A value that rounds to 0 and an entity that is not a happy ghast both leave no menu
        // open.
        HappyGhastInventoryOpener.open(player, ghast, 0.4);
        HappyGhastInventoryOpener.open(player, player, 3.0);
        assertNull(player.containerMenu);
    }
}
