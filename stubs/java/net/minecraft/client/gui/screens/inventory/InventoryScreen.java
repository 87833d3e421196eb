// Stand-in for Minecraft's InventoryScreen on the player's inventory menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends EffectRenderingInventoryScreen<InventoryMenu> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("textures/gui/container/inventory.png");

    public InventoryScreen(Player player) { super(player.f_36095_, player.m_150109_(), Component.m_237113_("Crafting")); }

    // Declared here, not only inherited, so that the mod's mixins can inject into them.
    @Override
    protected void m_7856_() { super.m_7856_(); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super.m_88315_(graphics, mouseX, mouseY, partialTick); }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(BACKGROUND, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }
}
