/*
 * Sends a full NBT snapshot of the extra-inventory capability from the server to the client, where
 * it is loaded into the local player's capability. The buffer constructor and toBytes must stay
 * symmetric so the tag round-trips intact.
 */
package com.galtebex.network;

import com.galtebex.capability.ExtraInventoryCapability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncExtraInventory {
    private final CompoundTag data;

    public PacketSyncExtraInventory(CompoundTag data) {
        this.data = data;
    }

    public PacketSyncExtraInventory(FriendlyByteBuf buffer) {
        this.data = buffer.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130079_(this.data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The target is the client's own local player, not a sender; if no player is loaded
            // yet, the snapshot is dropped.
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(inventory -> {
                    inventory.deserializeNBT(this.data);
                });
            }
        });
        // The packet is marked handled at once, while the queued work runs later on the main
        // thread.
        context.setPacketHandled(true);
        return true;
    }
}
