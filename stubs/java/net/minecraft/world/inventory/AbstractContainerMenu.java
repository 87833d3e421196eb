// Stand-in for Minecraft's AbstractContainerMenu: its slots, vanilla's moveItemStackTo and the shift-click.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();

    /**
     * Both arguments are ignored in this stub, whereas Minecraft's menu stores them as its menu
     * type and container id.
     */
    protected AbstractContainerMenu(MenuType<?> type, int containerId) {}

    /**
     * Only indexes and lists the slot, whereas Minecraft's addSlot also records last-known stacks
     * for syncing.
     */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    /** Shift-click: quickMoveStack again while it keeps moving the same item, as vanilla does. */
    public void shiftClick(Player player, int index) {
        ItemStack moved = m_7648_(player, index);
        while (!moved.m_41619_() && f_38839_.get(index).m_7993_().m_150930_(moved.getItem())) moved = m_7648_(player, index);
    }

    /** Merges into like stacks first, then fills the first empty slot that takes the stack. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack held = slot.m_7993_();
                int max = Math.min(slot.m_6641_(), stack.getMaxStackSize());
                if (pass == 0 && stack.getMaxStackSize() > 1 && held.m_150930_(stack.getItem())
                        && Objects.equals(held.tag, stack.tag) && held.getCount() < max) {
                    int n = Math.min(max - held.getCount(), stack.getCount());
                    held.grow(n);
                    stack.shrink(n);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && held.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(max));
                    return true;
                }
            }
        }
        return moved;
    }
}
