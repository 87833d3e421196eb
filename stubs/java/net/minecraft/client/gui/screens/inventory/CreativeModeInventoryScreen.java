// Stand-in for Minecraft's creative screen: an inventory tab and item tabs; it opens on an item tab.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private boolean inventoryTab;

    /**
     * The feature flags and operator-tab arguments are ignored in this stub, whereas Minecraft's
     * creative screen uses them to choose which tabs and items appear.
     */
    public CreativeModeInventoryScreen(LocalPlayer player, FeatureFlagSet features, boolean operatorTab) {
        super(new ItemPickerMenu(player), player.m_150109_(), Component.m_237119_());
    }

    public boolean m_258017_() { return inventoryTab; }

    public void selectTab(boolean inventory) { inventoryTab = inventory; }

    // Declared here, not only inherited, so that the mod's mixins can inject into them.
    @Override
    protected void m_7856_() { super.m_7856_(); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super.m_88315_(graphics, mouseX, mouseY, partialTick); }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        String tab = inventoryTab ? "inventory" : "items";
        graphics.m_280218_(new ResourceLocation("textures/gui/container/creative_inventory/tab_" + tab + ".png"), f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu(Player player) { super(null, 0); }

        @Override
        public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    }
}
