// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.world.flag.FeatureFlagSet;

public class ClientPacketListener {
    /**
     * Gives a fresh set on each call, not the features the server enabled.
     */
    public FeatureFlagSet m_247016_() { return new FeatureFlagSet(); }
}
