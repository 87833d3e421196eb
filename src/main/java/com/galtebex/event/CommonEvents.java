/*
 * Keeps the extra-inventory capability attached to each player, carries it across player cloning
 * and sends it to the client. The attach handler adds a provider only to players that do not
 * already expose the capability. On clone, the old player's capabilities are revived, copied into
 * the new player and invalidated again. On login, respawn, dimension change and clone, a server
 * player is sent the full serialized capability in a PacketSyncExtraInventory.
 */
package com.galtebex.event;

import com.galtebex.GalteBex;
import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.ExtraInventoryProvider;
import com.galtebex.network.ModMessages;
import com.galtebex.network.PacketSyncExtraInventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GalteBex.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Skips the add when the capability is already exposed, so the provider is not added a
            // second time under ExtraInventoryProvider.IDENTIFIER.
            if (!event.getObject().getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).isPresent()) {
                event.addCapability(ExtraInventoryProvider.IDENTIFIER, new ExtraInventoryProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        Player player = event.getOriginal();
        Player newPlayer = event.getEntity();
        
        // The original's capabilities are revived before they are read; if they were invalidated,
        // ifPresent would not run and nothing would be copied.
        player.reviveCaps();
        player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(oldCap -> {
            newPlayer.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(newCap -> {
                newCap.copyFrom(oldCap);
            });
        });
        // Invalidated again once the copy is done, so the original is left as it was found.
        player.invalidateCaps();
        
        // Only a server-side player sends the sync; on any other player the copy still happens but
        // no packet goes out.
        if (newPlayer instanceof ServerPlayer serverPlayer) {
            newPlayer.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
                ModMessages.sendToPlayer(new PacketSyncExtraInventory(cap.serializeNBT()), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
                // Sends the whole serialized capability, not a change set.
                ModMessages.sendToPlayer(new PacketSyncExtraInventory(cap.serializeNBT()), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Same full-state send as login, so the client copy is replaced after a respawn.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
                ModMessages.sendToPlayer(new PacketSyncExtraInventory(cap.serializeNBT()), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Sent after a dimension change so the client copy matches the server's.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
                ModMessages.sendToPlayer(new PacketSyncExtraInventory(cap.serializeNBT()), serverPlayer);
            });
        }
    }
}
