// Stand-in for Minecraft's SimpleContainer, kept in an ItemStackHandler so it saves the same way.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class SimpleContainer implements Container {
    public final ItemStackHandler items;

    public SimpleContainer(int size) { items = new ItemStackHandler(size); }

    @Override public ItemStack m_8020_(int index) { return items.getStackInSlot(index); }
    @Override public void setItem(int index, ItemStack stack) { items.setStackInSlot(index, stack); }
}
