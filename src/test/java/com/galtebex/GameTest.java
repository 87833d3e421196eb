/*
 * Drives the mod end to end through a Main instance. Each test sends text actions to exec and
 * checks the text that comes back, the capability on the client player (game.mc.f_91074_) or the
 * server player (game.mc.server), or the server inventory menu. Many checks read the same value on
 * both sides to confirm it was synced. Menu slot 46 is the elytra slot, 47 is the first extra
 * hotbar cell, and 36–44 are vanilla's hotbar.
 */
package com.galtebex;

import static org.junit.jupiter.api.Assertions.*;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.galtebex.network.ModMessages;
import com.galtebex.network.PacketSelectHotbarSlot;
import com.galtebex.network.PacketUpgradeInventory;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The jobs, played from the integrated game's start. */
class GameTest {
    /**
     * JUnit 5 makes a new test instance per method by default, so each test starts from a fresh
     * game.
     */
    private final Main game = new Main();
    // The survival screen's "+" buttons before any unlock: columns, then hotbar.
    private static final String COLUMNS = "click 305 145", HOTBAR = "click 305 185";

    GameTest() throws Exception {}

    /**
     * orElseThrow fails the test at once if the player lacks the capability, rather than letting a
     * null reach an assertion.
     */
    private static IExtraInventory cap(Player player) {
        return player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).resolve().orElseThrow();
    }

    /**
     * The server copy is the one that packets change and that is saved with the player.
     */
    private IExtraInventory server() { return cap(game.mc.server); }

    /**
     * Joins each action's output with a newline, so one contains check can search the output of
     * the whole sequence.
     */
    private String run(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String action : actions) out.append(game.exec(action)).append('\n');
        return out.toString();
    }

    @Test
    void loadRegistersCapabilityChannelAndHandlersAndWeavesTheMenu() {
        assertTrue(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY.isRegistered());
        // The client count is read right after sending, so the packet is expected to reach the
        // server and the synced state to come back within the call.
        ModMessages.sendToServer(new PacketUpgradeInventory(PacketUpgradeInventory.UpgradeType.COLUMNS));
        assertEquals(1, cap(game.mc.f_91074_).getInventoryColumnsUnlocked());
        // 61 added slots come from 1 elytra slot, 15 extra hotbar cells (24 minus 9) and 15
        // columns of 3 slots (45).
        assertEquals(46 + 61, game.mc.server.f_36095_.f_38839_.size());
    }

    @Test
    void extraInventoryIsSavedWithThePlayer() {
        // One hotbar unlock takes the count from 9 to 10, which makes slot 47 usable; relog is
        // expected to reload it from the save and resend it at login.
        run("open", HOTBAR, "give 47 stone 5", "relog");
        assertEquals(10, server().getHotbarUnlockedCount());
        assertEquals(10, cap(game.mc.f_91074_).getHotbarUnlockedCount(), "synced at login");
        assertEquals(5, server().getExtraHotbarItem(0).getCount());
    }

    @Test
    void deathAndDimensionChangeKeepAndSyncTheState() {
        run("open", HOTBAR, "give 47 stone 5", "die");
        assertEquals(10, cap(game.mc.f_91074_).getHotbarUnlockedCount());
        assertEquals(5, server().getExtraHotbarItem(0).getCount());
        // A dimension change is expected to resend the count as well, checked on the client after
        // it already survived death.
        run("dimension");
        assertEquals(10, cap(game.mc.f_91074_).getHotbarUnlockedCount());
    }

    @Test
    void hotbarPlusUnlocksMovesAndStopsAt24() {
        run("open", HOTBAR, HOTBAR);
        // Two presses give 9 + 2 = 11.
        assertEquals(11, cap(game.mc.f_91074_).getHotbarUnlockedCount());
        assertTrue(run("render").contains("fill 316,180 to 332,196 colour FF5A0000"), "moved past the right slot");
        // Set to 23 on the server so that a single press at the button's moved position reaches
        // the cap of 24.
        server().setHotbarUnlockedCount(23);
        assertTrue(run("click 330 185").startsWith("pressed"));
        assertEquals(24, server().getHotbarUnlockedCount());
        // At 24 the button is expected to be greyed (FF555555), and a click at its next position
        // is expected to do nothing.
        assertTrue(run("render").contains("colour FF555555"));
        assertTrue(run("click 424 185").startsWith("nothing pressed"));
    }

    @Test
    void columnPlusUnlocksMovesAndStopsAt15() {
        run("open", COLUMNS, COLUMNS);
        assertEquals(2, cap(game.mc.f_91074_).getInventoryColumnsUnlocked());
        assertEquals(1, cap(game.mc.f_91074_).getRightInventoryColumns());
        // Only the server is changed here; the relog and reopen bring 13 columns to the client, so
        // the button sits at x 410 for the two presses that reach 15.
        server().setInventoryColumnsUnlocked(13);
        run("relog", "open", "click 410 145", "click 410 145");
        assertEquals(15, server().getInventoryColumnsUnlocked());
        assertTrue(run("render").contains("colour FF555555"));
        assertTrue(run("click 430 145").startsWith("nothing pressed"));
    }

    @Test
    void hudDrawsTheWiderHotbarInsteadOfVanillas() {
        String frame = run("open", HOTBAR, "close", "give 47 stone 5", "render");
        // The first extra item is drawn 3 pixels inside the frame at 112,218, and vanilla's
        // 182-wide hotbar is expected not to be drawn at all.
        assertTrue(frame.contains("at 112,218 from 0,0 size 1x22"), "10 cells centred");
        assertTrue(frame.contains("item 5 stone at 115,221"));
        assertFalse(frame.contains("size 182x22"));
    }

    @Test
    void wheelSelectsExtraSlotsAndTheServerHoldsThem() {
        run("open", HOTBAR, HOTBAR, "close", "give 47 stone 5", "give 55 diamond 2", "give 36 elytra");
        // With 11 unlocked (one left, one right), starting at 0, scroll 1 gives floorMod(-1, 11) =
        // 10, the right extra at menu slot 55. Scrolling -1 then gives 0, the left extra at 47,
        // and -1 again gives 1, vanilla slot 0 at menu 36.
        assertTrue(run("scroll 1").contains("holding 2 diamond"), "wraps from 0 to the right extra");
        assertTrue(run("scroll -1").contains("holding 5 stone"));
        assertTrue(run("scroll -1").contains("holding 1 elytra"), "position 1 is vanilla slot 0");
        assertEquals(1, cap(game.mc.f_91074_).getSelectedHotbarSlot());
    }

    @Test
    void heldItemFollowsLeftVanillaAndRightPositions() {
        // 12 unlocked gives 2 left and 1 right extra: positions 0–1 are left, 2–10 are vanilla
        // 0–8, and 11 is the right extra at index 8.
        server().setHotbarUnlockedCount(12);
        IExtraInventory cap = server();
        Player player = game.mc.server;
        run("give 36 stone", "give 37 diamond", "hold elytra");
        assertEquals(Items.f_42741_, cap.getExtraHotbarItem(1).getItem(), "left positions run in reverse");
        // Position 3 is vanilla slot 1, menu slot 37, which was given the diamond.
        ModMessages.sendToServer(new PacketSelectHotbarSlot(3));
        assertEquals(Items.DIAMOND, player.m_6844_(EquipmentSlot.MAINHAND).getItem());
        // Position 11 is the right extra at index 8, so the stack placed in the hand lands there
        // and is also what the main hand reports.
        ModMessages.sendToServer(new PacketSelectHotbarSlot(11));
        run("hold stone 7");
        assertEquals(7, cap.getExtraHotbarItem(8).getCount());
        assertEquals(7, player.m_6844_(EquipmentSlot.MAINHAND).getCount());
    }

    @Test
    void menuExtraSlotsTakeElytraAndShiftClickMovesThem() {
        // Slot 46 is the elytra slot, so stone is expected to be refused.
        assertTrue(run("give 46 stone").contains("refuses"));
        String out = run("give 9 elytra", "shift 9");
        assertTrue(out.contains("46 1 elytra active"));
        // With the elytra slot already filled, the second elytra is expected to go to the hotbar
        // at 36; shift from 46 sends the first one to 44.
        assertTrue(run("give 10 elytra", "shift 10").contains("36 1 elytra"), "occupied elytra slot is passed by");
        assertTrue(run("shift 46").contains("44 1 elytra"));
        assertTrue(run("give 47 stone 5").contains("gave"));
        // Slot 47 still takes a stack given directly but stays inactive until a hotbar unlock,
        // after which shift moves it to 9.
        assertTrue(run("slots").contains("47 5 stone inactive"));
        run("open", HOTBAR, "shift 47");
        assertTrue(run("slots").contains("9 5 stone active"));
    }

    @Test
    void shiftFromExtraSlotStaysWhenInventoryIsFull() {
        // Fills menu slots 9–44 with full diamond stacks so a shift from 47 has nowhere to go and
        // the 5 stone must stay put.
        for (int i = 9; i < 45; i++) game.mc.server.f_36095_.f_38839_.get(i).m_5852_(new ItemStack(Items.DIAMOND, 64));
        run("open", HOTBAR, "give 47 stone 5", "shift 47");
        assertEquals(5, server().getExtraHotbarItem(0).getCount());
    }

    @Test
    void elytraSlotGlidesAndWears() {
        assertTrue(run("jump").contains("gliding false"));
        // Slot 6 is the chest armour slot; putting a diamond there shows that the flight comes
        // from slot 46 alone.
        run("give 6 diamond", "give 46 elytra");
        assertTrue(run("jump").contains("gliding true"));
        // 40 ticks of gliding are expected to wear the elytra by 2, one point per 20 ticks.
        assertTrue(run("tick 40").contains("gliding true, 40 ticks, elytra in slot 46 damage 2"));
        game.mc.server.onGround = true;
        assertTrue(run("tick 1").contains("gliding false"), "landing ends the flight");
    }

    @Test
    void wingsAreDrawnOnlyForTheElytraSlot() {
        assertTrue(run("give 46 elytra", "render").contains("model ElytraModel texture minecraft:textures/entity/elytra.png"));
        // With an elytra also worn on the chest, the dedicated layer is expected to draw nothing.
        game.mc.server.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_, 1));
        assertFalse(run("slots", "render").contains("ElytraModel"));
    }

    @Test
    void survivalScreenDrawsSlotBackgroundsButtonsAndCreativeButton() {
        String frame = run("open", HOTBAR, COLUMNS, "render");
        assertTrue(frame.contains("at 150,62 from 7,25 size 18x18"), "elytra slot");
        assertTrue(frame.contains("at 114,178 from 7,141 size 18x18"), "left hotbar slot");
        assertTrue(frame.contains("at 114,120 from 7,83 size 18x18"), "left column");
        assertTrue(frame.contains("fill 303,145 to 309,147 colour FFFFFFFF"), "white +");
        assertTrue(run("gamemode creative", "open", "click 225 20", "click 225 20").contains("pressed; CreativeModeInventoryScreen open"));
    }

    @Test
    void creativeScreenShowsPlusButtonsOnlyOnTheInventoryTab() {
        run("open", HOTBAR, "close", "gamemode creative", "open");
        // On the creative items tab, no plus button colour appears in the frame.
        assertFalse(run("render").contains("FF5A0000"));
        String frame = run("tab inventory", "render");
        assertTrue(frame.contains("fill 298,77 to 314,93 colour FF5A0000"));
        assertTrue(frame.contains("at 114,148 from 7,141 size 18x18"));
        // On the creative inventory tab the hotbar button sits at 305,156 instead of 305,185, and
        // it still unlocks to 11.
        run("click 305 156");
        assertEquals(11, server().getHotbarUnlockedCount());
        run("click 225 20", "tick 1");
        // The tick is expected not to replace the survival screen with the creative one, even
        // though vanilla's survival screen swaps itself out in creative.
        assertEquals(InventoryScreen.class, game.mc.f_91080_.getClass(), "the survival screen stays open in creative");
    }
}
