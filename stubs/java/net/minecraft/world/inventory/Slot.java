// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import com.mojang.datafixers.util.Pair;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    protected final int slot;
    public final int x, y;
    public int f_40219_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) { return true; }
    /**
     * Fixed at 64, whereas Minecraft asks the container for its max stack size.
     */
    public int m_6641_() { return 64; }
    public boolean m_6659_() { return true; }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public void m_5852_(ItemStack stack) { container.setItem(slot, stack); m_6654_(); }
    /**
     * Does nothing, whereas Minecraft's marks the container changed.
     */
    public void m_6654_() {}
    public void m_40234_(ItemStack result, ItemStack original) {}
    public Pair<ResourceLocation, ResourceLocation> m_7543_() { return null; }
}
