// Stand-in for Forge's VanillaGuiOverlay: the HUD parts the host draws, in order.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR, HOTBAR, PLAYER_HEALTH;

    private final NamedGuiOverlay type = new NamedGuiOverlay(new ResourceLocation(name().toLowerCase()));

    public NamedGuiOverlay type() { return type; }
}
