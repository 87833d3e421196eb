package com.galtebex.client.gui;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

public class ExtendedHotbarHud {

    public static final ResourceLocation WIDGETS_LOCATION =
            new ResourceLocation("textures/gui/widgets.png");

    /**
     * Renders the extended hotbar centered on the screen.
     * Uses the vanilla widgets.png textures.
     * @return true if rendered, false if there is no player or no extra inventory capability
     */
    public static boolean render(GuiGraphics guiGraphics, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        if (player == null) return false;

        LazyOptional<IExtraInventory> capOpt =
                player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY);

        if (!capOpt.isPresent()) return false;

        IExtraInventory cap = capOpt.resolve().get();
        int unlockedCount = cap.getHotbarUnlockedCount();
        int leftCount = cap.getLeftHotbarCount();
        int rightCount = cap.getRightHotbarCount();

        int screenWidth = guiGraphics.m_280182_();
        int screenHeight = guiGraphics.m_280206_();

        // Each slot is 20 px plus a 1 px cap at each end; 12 slots give 242 px.
        int totalWidth = unlockedCount * 20 + 2;
        int startX = (screenWidth - totalWidth) / 2;
        int startY = screenHeight - 22;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Render hotbar background using vanilla widgets.png
        // Left cap
        guiGraphics.m_280218_(WIDGETS_LOCATION, startX, startY, 0, 0, 1, 22);
        // Middle segments (20px each)
        for (int i = 0; i < unlockedCount; i++) {
            int slotX = startX + 1 + i * 20;
            guiGraphics.m_280218_(WIDGETS_LOCATION, slotX, startY, 1, 0, 20, 22);
        }
        // Right cap
        guiGraphics.m_280218_(WIDGETS_LOCATION, startX + totalWidth - 1, startY, 181, 0, 1, 22);

        // Selected slot highlight
        int selectedIndex = cap.getSelectedHotbarSlot();
        // A stale selection beyond the unlocked count falls back to the first visual slot.
        if (selectedIndex >= unlockedCount) selectedIndex = 0;
        // The highlight is 24 px wide, so it starts 1 px left of the slot it frames.
        int selectX = startX + selectedIndex * 20 - 1;
        guiGraphics.m_280218_(WIDGETS_LOCATION, selectX, startY - 1, 0, 22, 24, 24);

        // Offhand slot rendering
        ItemStack offhandStack = player.m_21206_();
        if (!offhandStack.m_41619_()) {
            boolean isLeft = player.m_5737_() == HumanoidArm.LEFT;
            // The offhand box sits on the side opposite the main arm, 29 px wide, so it goes 29 px
            // left of the bar or 6 px past its right end.
            int offhandX = isLeft ? startX + totalWidth + 6 : startX - 29;
            guiGraphics.m_280218_(WIDGETS_LOCATION, offhandX, startY - 1, 24, 22, 29, 24);
            renderItem(guiGraphics, mc, player, offhandStack, offhandX + 3, startY + 3);
        }

        // Render items SLOT BY SLOT
        // Layout mapping (e.g. leftCount=2, rightCount=1):
        // Visual 0: Extra[1] (leftmost)
        // Visual 1: Extra[0]
        // Visual 2: Main 0
        // Visual 3: Main 1
        // Visual 4: Main 2
        // Visual 5: Main 3
        // Visual 6: Main 4
        // Visual 7: Main 5
        // Visual 8: Main 6
        // Visual 9: Main 7
        // Visual 10: Main 8
        // Visual 11: Extra[8] (rightmost)

        for (int i = 0; i < unlockedCount; i++) {
            ItemStack stack = getItemForVisualSlot(player, cap, i, leftCount);
            if (!stack.m_41619_()) {
                // Items are inset 3 px from the slot's frame, inside the 1 px cap.
                int itemX = startX + 3 + i * 20;
                int itemY = startY + 3;
                renderItem(guiGraphics, mc, player, stack, itemX, itemY);
            }
        }

        RenderSystem.disableBlend();
        return true;
    }

    /**
     * Left extras are stored in reverse, so the slot next to vanilla slot 0 is extra index 0.
     * Right extras always start at handler index 8, so they overlap the left side's indices once
     * leftCount exceeds 8.
     */
    public static ItemStack getItemForVisualSlot(Player player, IExtraInventory cap, int visualIndex, int leftCount) {
        if (visualIndex < leftCount) {
            // Slots on the far left (e.g. Extra[1], Extra[0] when leftCount=2)
            int handlerIdx = leftCount - 1 - visualIndex;
            return cap.getExtraHotbarItem(handlerIdx);
        } else if (visualIndex < leftCount + IExtraInventory.BASE_HOTBAR_SIZE) {
            // Vanilla 9 hotbar slots
            int vanillaIdx = visualIndex - leftCount;
            return player.m_150109_().m_8020_(vanillaIdx);
        } else {
            // Slots on the far right (e.g. Extra[8], Extra[9] when rightCount=2)
            int rightOffset = visualIndex - leftCount - IExtraInventory.BASE_HOTBAR_SIZE;
            // Left side consumes indices 0 to (leftCount - 1). Right side starts at index 8.
            return cap.getExtraHotbarItem(8 + rightOffset);
        }
    }

    private static void renderItem(GuiGraphics guiGraphics, Minecraft mc, Player player,
                                    ItemStack stack, int x, int y) {
        guiGraphics.m_280480_(stack, x, y);
        guiGraphics.m_280370_(mc.f_91062_, stack, x, y);
    }
}
