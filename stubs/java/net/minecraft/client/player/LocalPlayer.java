// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    /**
     * Each player builds its own listener, where the real one shares the game's connection.
     */
    public final ClientPacketListener f_108617_ = new ClientPacketListener();

    public LocalPlayer(Level level) { super(level); }
}
