// Stand-in for Minecraft's InventoryMenu: the 46 vanilla slots of the player's inventory screen.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends RecipeBookMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private final Player f_39703_;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.f_39703_ = owner;
        SimpleContainer crafting = new SimpleContainer(5);
        m_38897_(new Slot(crafting, 0, 154, 28));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(crafting, i + 1, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // Armour slots in this stub take any stack up to 64, whereas Minecraft's take only
        // matching equipment, one each.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) m_38897_(new Slot(inventory, i + 9, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    /** Plain: main inventory to hotbar and back, anything else into 9-44. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // Unlike Minecraft's, this never routes armour into the armour slots.
        boolean moved = index >= 9 && index < 36 ? m_38903_(stack, 36, 45, false)
                : index >= 36 && index < 45 ? m_38903_(stack, 9, 36, false) : m_38903_(stack, 9, 45, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        return copy;
    }
}
