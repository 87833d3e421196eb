// Stand-in for Minecraft's AbstractClientPlayer: no skins, capes or elytra textures are loaded.
package net.minecraft.client.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(Level level) { super(level); }

    public boolean m_108555_() { return false; }
    public ResourceLocation m_108561_() { return null; }
    public ResourceLocation m_108563_() { return null; }
}
