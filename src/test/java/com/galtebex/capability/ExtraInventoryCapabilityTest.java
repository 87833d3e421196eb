/*
 * Unit tests on a bare ExtraInventoryCapability with no game running. They cover clamping of the
 * hotbar count to 9–24 and of columns to 0–15, the split of extras with the odd one on the left,
 * and out-of-range cells reading empty and ignoring writes. They also cover selection outside the
 * unlocked range being dropped, and copyFrom giving a copy whose stacks do not follow the
 * original.
 */
package com.galtebex.capability;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ExtraInventoryCapabilityTest {
    private final ExtraInventoryCapability inv = new ExtraInventoryCapability();

    @Test
    void hotbarCountIsClampedAndSplitOddLeft() {
        // 12 unlocked means 3 extras: 2 on the left and 1 on the right.
        inv.setHotbarUnlockedCount(12);
        assertEquals(2, inv.getLeftHotbarCount());
        assertEquals(1, inv.getRightHotbarCount());
        // 30 clamps to 24, which is 15 extras split 8 left and 7 right.
        inv.setHotbarUnlockedCount(30);
        assertEquals(24, inv.getHotbarUnlockedCount());
        assertEquals(8, inv.getLeftHotbarCount());
        assertEquals(7, inv.getRightHotbarCount());
        inv.expandHotbar();
        assertEquals(24, inv.getHotbarUnlockedCount());
        // 0 clamps up to the base 9, which leaves no extras.
        inv.setHotbarUnlockedCount(0);
        assertEquals(9, inv.getHotbarUnlockedCount());
        assertEquals(0, inv.getLeftHotbarCount());
    }

    @Test
    void columnsAreClampedAndSplitOddLeft() {
        // From 0 columns, one expansion gives 1 column, placed on the left.
        inv.expandInventoryColumns();
        assertEquals(1, inv.getLeftInventoryColumns());
        assertEquals(0, inv.getRightInventoryColumns());
        inv.setInventoryColumnsUnlocked(20);
        assertEquals(15, inv.getInventoryColumnsUnlocked());
        assertEquals(8, inv.getLeftInventoryColumns());
        assertEquals(7, inv.getRightInventoryColumns());
        inv.expandInventoryColumns();
        assertEquals(15, inv.getInventoryColumnsUnlocked());
        // -1 clamps up to 0.
        inv.setInventoryColumnsUnlocked(-1);
        assertEquals(0, inv.getInventoryColumnsUnlocked());
    }

    @Test
    void outOfRangeSlotsReadEmptyAndIgnoreWrites() {
        // Index 15 is one past both the 15 extra hotbar cells and the 15 columns.
        inv.setExtraHotbarItem(15, new ItemStack(Items.STONE, 1));
        inv.setExtraInventoryItem(15, 0, new ItemStack(Items.STONE, 1));
        assertTrue(inv.getExtraHotbarItem(15).m_41619_());
        assertTrue(inv.getExtraHotbarItem(-1).m_41619_());
        assertTrue(inv.getExtraInventoryItem(15, 0).m_41619_());
        // The handler index is column × 3 + row, so 2 × 3 + 1 = 7.
        inv.setExtraInventoryItem(2, 1, new ItemStack(Items.STONE, 3));
        assertEquals(3, inv.getExtraInventoryHandler().getStackInSlot(7).getCount());
    }

    @Test
    void selectionOutsideTheUnlockedRangeIsIgnored() {
        // With 9 unlocked, positions 0–8 are valid, so 9 and -1 are dropped and 5 stays.
        inv.setSelectedHotbarSlot(5);
        inv.setSelectedHotbarSlot(9);
        inv.setSelectedHotbarSlot(-1);
        assertEquals(5, inv.getSelectedHotbarSlot());
        inv.setHotbarUnlockedCount(10);
        inv.setSelectedHotbarSlot(9);
        assertEquals(9, inv.getSelectedHotbarSlot());
    }

    @Test
    void elytraHandlerTakesOnlyElytrasAndEmpty() {
        assertTrue(inv.getElytraHandler().isItemValid(0, new ItemStack(Items.f_42741_, 1)));
        // The empty stack is accepted so that the slot can be cleared.
        assertTrue(inv.getElytraHandler().isItemValid(0, ItemStack.f_41583_));
        assertFalse(inv.getElytraHandler().isItemValid(0, new ItemStack(Items.STONE, 1)));
        assertFalse(inv.hasElytra());
    }

    @Test
    void nbtRoundTripThroughCopyFromGivesSeparateContents() {
        inv.setHotbarUnlockedCount(12);
        inv.setInventoryColumnsUnlocked(3);
        // Position 11 is only accepted because 12 are already unlocked; setting the count
        // afterwards would drop it.
        inv.setSelectedHotbarSlot(11);
        inv.setElytraItem(new ItemStack(Items.f_42741_, 1));
        inv.setExtraHotbarItem(8, new ItemStack(Items.DIAMOND, 4));
        inv.setExtraInventoryItem(1, 2, new ItemStack(Items.STONE, 9));
        ExtraInventoryCapability copy = new ExtraInventoryCapability();
        copy.copyFrom(inv);
        // Emptying the original's stack after copyFrom must leave the copy's 4 diamonds untouched.
        inv.getExtraHotbarItem(8).shrink(4);
        assertEquals(12, copy.getHotbarUnlockedCount());
        assertEquals(1, copy.getRightHotbarCount());
        assertEquals(1, copy.getRightInventoryColumns());
        assertEquals(11, copy.getSelectedHotbarSlot());
        assertTrue(copy.hasElytra());
        assertEquals(4, copy.getExtraHotbarItem(8).getCount());
        assertEquals(9, copy.getExtraInventoryItem(1, 2).getCount());
    }
}
