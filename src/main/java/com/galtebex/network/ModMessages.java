/*
 * Creates the channel once in register() and keeps it in a static field that both send helpers
 * read, so register must run before any send or they throw a NullPointerException. Message ids 0
 * to 2 tie each packet class to its codec and handler.
 */
package com.galtebex.network;

import com.galtebex.GalteBex;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel: upgrades and hotbar selection go to the server, the whole extra inventory
 * comes back to the client.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // The client and server checks use the same equals test, so a peer reporting any other
        // version string for this channel is refused.
        SimpleChannel net = NetworkRegistry.newSimpleChannel(new ResourceLocation(GalteBex.MOD_ID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Each message is restricted to one network direction, and its id must match on both sides
        // for the decoder to pick the right class.
        net.registerMessage(0, PacketUpgradeInventory.class, PacketUpgradeInventory::toBytes, PacketUpgradeInventory::new,
                PacketUpgradeInventory::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        net.registerMessage(1, PacketSelectHotbarSlot.class, PacketSelectHotbarSlot::toBytes, PacketSelectHotbarSlot::new,
                PacketSelectHotbarSlot::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        net.registerMessage(2, PacketSyncExtraInventory.class, PacketSyncExtraInventory::toBytes, PacketSyncExtraInventory::new,
                PacketSyncExtraInventory::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE = net;
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // Reaches only the connection of the given player, not everyone tracking them.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
