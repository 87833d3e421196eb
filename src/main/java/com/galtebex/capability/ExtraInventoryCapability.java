/*
 * Stores one holder's extra item state in three ItemStackHandlers: one filtered slot, 15 extra
 * hotbar slots and 45 extra inventory slots. It also keeps unlock counters, which change only
 * through the clamping setters, the expand methods or deserializeNBT. Each of these recomputes the
 * derived left/right split, so the side getters match the count. serializeNBT and deserializeNBT
 * round-trip handlers and counters through one CompoundTag, and copyFrom reuses that round trip.
 */
package com.galtebex.capability;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

public class ExtraInventoryCapability implements IExtraInventory {

    /**
     * The anonymous CapabilityToken subclass carries the IExtraInventory type, so
     * CapabilityManager.get resolves the capability that register declares.
     */
    public static final Capability<IExtraInventory> EXTRA_INVENTORY_CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Single slot whose isItemValid accepts an empty stack, the Items.f_42741_ item, or any stack
     * whose canElytraFly(null) is true. hasElytra applies the same test but rejects the empty
     * case.
     */
    private final ItemStackHandler elytraHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return stack.m_41619_() || stack.m_150930_(Items.f_42741_) || stack.canElytraFly(null);
        }
    };

    private final ItemStackHandler extraHotbarHandler = new ItemStackHandler(MAX_EXTRA_HOTBAR);

    /**
     * Flat storage of MAX_EXTRA_COLUMNS * ROWS = 45 slots, laid out column by column.
     */
    private final ItemStackHandler extraInventoryHandler =
            new ItemStackHandler(MAX_EXTRA_COLUMNS * ROWS);

    /**
     * Starts at BASE_HOTBAR_SIZE with zero side slots, which is what recalculateHotbarSides gives
     * for 9.
     */
    private int hotbarUnlockedCount = BASE_HOTBAR_SIZE;
    private int leftHotbarCount = 0;
    private int rightHotbarCount = 0;
    private int selectedHotbarSlot = 0;

    private int inventoryColumnsUnlocked = 0;
    private int leftInventoryColumns = 0;
    private int rightInventoryColumns = 0;

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(IExtraInventory.class);
    }

    @Override
    public IItemHandlerModifiable getElytraHandler() { return elytraHandler; }

    @Override
    public ItemStack getElytraItem() { return elytraHandler.getStackInSlot(0); }

    @Override
    public void setElytraItem(ItemStack stack) { elytraHandler.setStackInSlot(0, stack); }

    @Override
    public boolean hasElytra() {
        ItemStack stack = getElytraItem();
        return !stack.m_41619_() && (stack.m_150930_(Items.f_42741_) || stack.canElytraFly(null));
    }

    @Override
    public int getHotbarUnlockedCount() { return hotbarUnlockedCount; }

    @Override
    public void setHotbarUnlockedCount(int count) {
        // Clamps to 9..24, so 30 becomes 24 and 3 becomes 9, then refreshes the side counts.
        this.hotbarUnlockedCount = Math.max(BASE_HOTBAR_SIZE, Math.min(MAX_HOTBAR_SIZE, count));
        recalculateHotbarSides();
    }

    /**
     * Splits the slots beyond the base 9 between the two sides, with the odd one going left. For
     * 12 unlocked, extra is 3, left is (3+1)/2 = 2 and right is 3/2 = 1; for 24, left is 8 and
     * right is 7.
     */
    private void recalculateHotbarSides() {
        int extra = hotbarUnlockedCount - BASE_HOTBAR_SIZE;
        this.leftHotbarCount = (extra + 1) / 2;
        this.rightHotbarCount = extra / 2;
    }

    @Override
    public int getLeftHotbarCount() { return leftHotbarCount; }

    @Override
    public int getRightHotbarCount() { return rightHotbarCount; }

    @Override
    public void expandHotbar() {
        // Grows by one until MAX_HOTBAR_SIZE; at 24 the call does nothing.
        if (hotbarUnlockedCount < MAX_HOTBAR_SIZE) {
            hotbarUnlockedCount++;
            recalculateHotbarSides();
        }
    }

    @Override
    public IItemHandlerModifiable getExtraHotbarHandler() { return extraHotbarHandler; }

    @Override
    public ItemStack getExtraHotbarItem(int index) {
        // The index is a raw handler slot from 0 to 14; an out-of-range index returns
        // ItemStack.f_41583_.
        if (index < 0 || index >= extraHotbarHandler.getSlots()) return ItemStack.f_41583_;
        return extraHotbarHandler.getStackInSlot(index);
    }

    @Override
    public void setExtraHotbarItem(int index, ItemStack stack) {
        if (index < 0 || index >= extraHotbarHandler.getSlots()) return;
        extraHotbarHandler.setStackInSlot(index, stack);
    }

    @Override
    public int getSelectedHotbarSlot() { return selectedHotbarSlot; }

    @Override
    public void setSelectedHotbarSlot(int slot) {
        // An out-of-range slot is ignored and the old selection stays; the bound is the unlocked
        // count at the time of the call.
        if (slot >= 0 && slot < hotbarUnlockedCount) this.selectedHotbarSlot = slot;
    }

    @Override
    public int getInventoryColumnsUnlocked() { return inventoryColumnsUnlocked; }

    @Override
    public void setInventoryColumnsUnlocked(int count) {
        this.inventoryColumnsUnlocked = Math.max(0, Math.min(MAX_EXTRA_COLUMNS, count));
        recalculateColumnSides();
    }

    /**
     * Uses the same odd-to-left split as the hotbar, capped at 8 columns left and 7 right. For 5
     * columns, left is 3 and right is 2; for 15, left is 8 and right is 7.
     */
    private void recalculateColumnSides() {
        this.leftInventoryColumns  = Math.min(MAX_LEFT_COLUMNS,  (inventoryColumnsUnlocked + 1) / 2);
        this.rightInventoryColumns = Math.min(MAX_RIGHT_COLUMNS, inventoryColumnsUnlocked / 2);
    }

    @Override
    public int getLeftInventoryColumns() { return leftInventoryColumns; }

    @Override
    public int getRightInventoryColumns() { return rightInventoryColumns; }

    @Override
    public void expandInventoryColumns() {
        if (inventoryColumnsUnlocked < MAX_EXTRA_COLUMNS) {
            inventoryColumnsUnlocked++;
            recalculateColumnSides();
        }
    }

    @Override
    public IItemHandlerModifiable getExtraInventoryHandler() { return extraInventoryHandler; }

    @Override
    public ItemStack getExtraInventoryItem(int col, int row) {
        // Column-major layout with 3 rows per column, so col 2, row 1 maps to 2*3+1 = 7. Only the
        // combined index is range-checked.
        int index = col * ROWS + row;
        if (index < 0 || index >= extraInventoryHandler.getSlots()) return ItemStack.f_41583_;
        return extraInventoryHandler.getStackInSlot(index);
    }

    @Override
    public void setExtraInventoryItem(int col, int row, ItemStack stack) {
        int index = col * ROWS + row;
        if (index < 0 || index >= extraInventoryHandler.getSlots()) return;
        extraInventoryHandler.setStackInSlot(index, stack);
    }

    @Override
    public CompoundTag serializeNBT() {
        // Writes the three handlers and three counters under fixed keys. The left/right counts are
        // not stored, because deserializeNBT recomputes them.
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Elytra", elytraHandler.serializeNBT());
        tag.m_128365_("ExtraHotbar", extraHotbarHandler.serializeNBT());
        tag.m_128365_("ExtraInventory", extraInventoryHandler.serializeNBT());
        tag.m_128405_("HotbarUnlocked", hotbarUnlockedCount);
        tag.m_128405_("SelectedHotbar", selectedHotbarSlot);
        tag.m_128405_("ColumnsUnlocked", inventoryColumnsUnlocked);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Each key is applied only if present, so a missing key leaves the current value. Counts
        // read here are not clamped, and the side counts are recomputed right after each count is
        // assigned.
        if (tag.m_128441_("Elytra")) elytraHandler.deserializeNBT(tag.m_128469_("Elytra"));
        if (tag.m_128441_("ExtraHotbar")) extraHotbarHandler.deserializeNBT(tag.m_128469_("ExtraHotbar"));
        if (tag.m_128441_("ExtraInventory")) extraInventoryHandler.deserializeNBT(tag.m_128469_("ExtraInventory"));
        if (tag.m_128441_("HotbarUnlocked")) {
            hotbarUnlockedCount = tag.m_128451_("HotbarUnlocked");
            recalculateHotbarSides();
        }
        if (tag.m_128441_("SelectedHotbar")) selectedHotbarSlot = tag.m_128451_("SelectedHotbar");
        if (tag.m_128441_("ColumnsUnlocked")) {
            inventoryColumnsUnlocked = tag.m_128451_("ColumnsUnlocked");
            recalculateColumnSides();
        }
    }

    @Override
    public void copyFrom(IExtraInventory other) {
        // Copies by serializing the other instance and reading that tag back, so only the state
        // that serializeNBT writes is transferred.
        deserializeNBT(other.serializeNBT());
    }
}
