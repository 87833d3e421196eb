/*
 * Contract for the per-holder extra storage. It extends INBTSerializable so implementations
 * persist as a CompoundTag, and its constants fix the slot limits shared by the implementation and
 * the HUD.
 */
package com.galtebex.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.IItemHandlerModifiable;

public interface IExtraInventory extends INBTSerializable<CompoundTag> {

    int BASE_HOTBAR_SIZE = 9;
    /**
     * 24 is BASE_HOTBAR_SIZE plus MAX_EXTRA_HOTBAR (9 + 15); the extra slots split into at most 8
     * on the left and 7 on the right.
     */
    int MAX_HOTBAR_SIZE = 24;
    int MAX_EXTRA_HOTBAR = 15;

    int BASE_INV_COLUMNS = 9;
    int MAX_LEFT_COLUMNS = 8;
    int MAX_RIGHT_COLUMNS = 7;
    /**
     * MAX_LEFT_COLUMNS plus MAX_RIGHT_COLUMNS equals MAX_EXTRA_COLUMNS (8 + 7 = 15); with ROWS = 3
     * this gives 45 extra inventory slots.
     */
    int MAX_EXTRA_COLUMNS = 15;

    int ROWS = 3;

    IItemHandlerModifiable getElytraHandler();
    ItemStack getElytraItem();
    void setElytraItem(ItemStack stack);
    boolean hasElytra();

    int getHotbarUnlockedCount();
    void setHotbarUnlockedCount(int count);
    int getLeftHotbarCount();
    int getRightHotbarCount();
    void expandHotbar();
    IItemHandlerModifiable getExtraHotbarHandler();
    ItemStack getExtraHotbarItem(int index);
    void setExtraHotbarItem(int index, ItemStack stack);
    int getSelectedHotbarSlot();
    void setSelectedHotbarSlot(int slot);

    int getInventoryColumnsUnlocked();
    void setInventoryColumnsUnlocked(int count);
    int getLeftInventoryColumns();
    int getRightInventoryColumns();
    void expandInventoryColumns();
    IItemHandlerModifiable getExtraInventoryHandler();
    ItemStack getExtraInventoryItem(int col, int row);
    void setExtraInventoryItem(int col, int row, ItemStack stack);

    void copyFrom(IExtraInventory other);
}
