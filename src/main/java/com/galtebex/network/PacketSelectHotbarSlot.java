/*
 * Carries a hotbar position chosen on the client to the server. There it is stored in the player's
 * extra-inventory capability and, when it lands on a vanilla slot, mirrored into the vanilla
 * inventory. The buffer constructor and toBytes must read and write the single int the same way.
 */
package com.galtebex.network;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketSelectHotbarSlot {
    private final int slotIndex;

    public PacketSelectHotbarSlot(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public PacketSelectHotbarSlot(FriendlyByteBuf buffer) {
        // Decodes the index exactly as toBytes encodes it; no range check happens here.
        this.slotIndex = buffer.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.slotIndex);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued onto the main server thread, so the capability and inventory are not
        // touched from the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(inventory -> {
                    inventory.setSelectedHotbarSlot(this.slotIndex);
                    // The index is a visual position: the vanilla slot comes after the left extras.
                    int vanillaSlot = this.slotIndex - inventory.getLeftHotbarCount();
                    // For example, with 2 left extras and index 4, vanillaSlot is 2 and is
                    // applied; index 1 gives -1, so only the capability value changes.
                    if (vanillaSlot >= 0 && vanillaSlot < IExtraInventory.BASE_HOTBAR_SIZE) {
                        player.m_150109_().f_35977_ = vanillaSlot;
                    }
                });
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
