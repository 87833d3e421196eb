// Stand-in for Minecraft's InventoryScreen on the player's inventory menu; in creative mode it gives way to the creative screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends EffectRenderingInventoryScreen<InventoryMenu> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("textures/gui/container/inventory.png");

    public InventoryScreen(Player player) { super(player.f_36095_, player.m_150109_(), Component.m_237113_("Crafting")); }

    // As vanilla's, init and each tick send a creative player on to the creative screen. Both are
    // declared here, as are the methods below, so that the mod's mixins can inject into them.
    @Override
    protected void m_7856_() {
        if (f_96541_.f_91072_.m_105290_()) toCreative(); else super.m_7856_();
    }

    @Override
    protected void m_181908_() {
        if (f_96541_.f_91072_.m_105290_()) toCreative();
    }

    private void toCreative() { f_96541_.m_91152_(new CreativeModeInventoryScreen(f_96541_.f_91074_, f_96541_.f_91074_.f_108617_.m_247016_(), false)); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super.m_88315_(graphics, mouseX, mouseY, partialTick); }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws only the background texture, unlike Minecraft, which also draws the player model
        // beside the grid.
        graphics.m_280218_(BACKGROUND, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }
}
