package com.galtebex.container;

import java.util.function.BooleanSupplier;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * An extra hotbar or column slot, usable only while its slot or column is unlocked.
 */
public class ExtraSlot extends SlotItemHandler {
    private final BooleanSupplier unlocked;

    public ExtraSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition, BooleanSupplier unlocked) {
        super(itemHandler, index, xPosition, yPosition);
        this.unlocked = unlocked;
    }

    @Override
    public boolean m_6659_() {
        // This is read on every check, so an unlock takes effect without rebuilding the menu.
        return unlocked.getAsBoolean();
    }
}
