/*
 * Lets the client ask the server to grow the player's extra inventory, either the hotbar or the
 * column count, as named by the carried enum. The server applies the change to the capability and
 * then sends the full serialized state back in a sync packet, so the client's copy matches.
 */
package com.galtebex.network;

import com.galtebex.capability.ExtraInventoryCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketUpgradeInventory {

    public enum UpgradeType {
        HOTBAR, COLUMNS
    }

    private final UpgradeType type;

    public PacketUpgradeInventory(UpgradeType type) {
        this.type = type;
    }

    public PacketUpgradeInventory(FriendlyByteBuf buffer) {
        // Client and server must share the same UpgradeType constants in the same order for a
        // value to decode to the same type.
        this.type = buffer.m_130066_(UpgradeType.class);
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.type);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(inventory -> {
                    if (this.type == UpgradeType.HOTBAR) {
                        inventory.expandHotbar();
                    } else if (this.type == UpgradeType.COLUMNS) {
                        inventory.expandInventoryColumns();
                    }
                    // Sync back to client
                    ModMessages.sendToPlayer(new PacketSyncExtraInventory(inventory.serializeNBT()), player);
                });
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
