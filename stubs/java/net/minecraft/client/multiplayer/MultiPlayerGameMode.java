// Stand-in for Minecraft's MultiPlayerGameMode: the client's view of the game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
    public boolean m_105290_() { return Minecraft.m_91087_().f_91074_.m_7500_(); }
}
