/*
 * Takes over the hotbar overlay whenever ExtendedHotbarHud reports that it drew. Wheel scrolling
 * moves the selected position in the player's capability and copies it into the vanilla
 * inventory's selected index when it falls on one of the nine base slots. Each accepted scroll
 * then sends a PacketSelectHotbarSlot to the server. A nested subscriber on the mod bus adds a
 * DedicatedElytraLayer to each player renderer when layers are registered.
 */
package com.galtebex.client;

import com.galtebex.GalteBex;
import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.galtebex.client.gui.ExtendedHotbarHud;
import com.galtebex.client.renderer.DedicatedElytraLayer;
import com.galtebex.network.ModMessages;
import com.galtebex.network.PacketSelectHotbarSlot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client handlers on the Forge bus: the extended hotbar in place of the vanilla one, and the mouse
 * wheel over every unlocked hotbar position.
 */
@Mod.EventBusSubscriber(modid = GalteBex.MOD_ID, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        // Cancelling depends on the render result: if render returns false, the event is left
        // alone and vanilla draws its own hotbar.
        if (event.getOverlay() == VanillaGuiOverlay.HOTBAR.type()
                && ExtendedHotbarHud.render(event.getGuiGraphics(), event.getPartialTick())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With any screen open, or before a local player exists, the scroll is left to vanilla.
        if (mc.f_91080_ != null || player == null) return;
        player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
            // One position a notch, against the wheel as vanilla's, wrapping at both ends.
            int selected = Math.floorMod(cap.getSelectedHotbarSlot() - (int) Math.signum(event.getScrollDelta()),
                    cap.getHotbarUnlockedCount());
            // Example with 11 unlocked and position 0 selected: a positive delta gives floorMod(0
            // - 1, 11) = 10, the rightmost position, and a negative delta from 10 gives
            // floorMod(11, 11) = 0.
            cap.setSelectedHotbarSlot(selected);
            // Left extras come first, so subtracting the left count maps the middle positions onto
            // vanilla slots 0–8. With one left extra, position 1 becomes vanilla slot 0, while
            // positions 0 and 10 fall outside 0–8 and leave f_35977_ as it was.
            int vanillaSlot = selected - cap.getLeftHotbarCount();
            if (vanillaSlot >= 0 && vanillaSlot < IExtraInventory.BASE_HOTBAR_SIZE) player.m_150109_().f_35977_ = vanillaSlot;
            // The local capability is already updated before the packet goes, so the client shows
            // the new position without waiting for the server.
            ModMessages.sendToServer(new PacketSelectHotbarSlot(selected));
            // Cancelling stops vanilla from also moving its own selection with the same wheel
            // notch.
            event.setCanceled(true);
        });
    }

    /**
     * On the mod bus: the wings layer for the elytra slot joins every player skin renderer.
     */
    @Mod.EventBusSubscriber(modid = GalteBex.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {

        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            // Every skin name is checked; renderers that are not PlayerRenderer are skipped, and
            // each player renderer gets its own layer instance.
            for (String skin : event.getSkins()) {
                if (event.getSkin(skin) instanceof PlayerRenderer renderer) {
                    renderer.addLayer(new DedicatedElytraLayer<>(renderer, event.getEntityModels()));
                }
            }
        }
    }
}
