/*
 * Adds to the creative inventory screen a button that opens a new InventoryScreen, plus two
 * RedPlusButton controls that send the server a PacketUpgradeInventory for COLUMNS or HOTBAR.
 * After init adds all three, galtebex$updateCreativeButtons runs, and it runs again at the head of
 * every render. It sets both plus buttons' f_93624_ from m_258017_, moves them just right of the
 * rightmost extra column or hotbar cell and clears f_93623_ once the unlocked count reaches the
 * IExtraInventory maximum. Under the same m_258017_ condition, renderBg draws 18-pixel cells from
 * the vanilla inventory texture on both sides of the panel.
 */
package com.galtebex.mixin;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.galtebex.client.gui.RedPlusButton;
import com.galtebex.network.ModMessages;
import com.galtebex.network.PacketUpgradeInventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {

    /**
     * Sampled in renderBg at (7,141) for hotbar cells and at (7,83) for main-inventory cells, each
     * 18 by 18.
     */
    @Unique private static final ResourceLocation INVENTORY_LOCATION = new ResourceLocation("textures/gui/container/inventory.png");
    /**
     * Held as fields so the update method can reposition both buttons on every frame; each stays
     * null until init gets past its player check.
     */
    @Unique private RedPlusButton galtebex$btnExpandInv;
    @Unique private RedPlusButton galtebex$btnExpandHotbar;

    public CreativeModeInventoryScreenMixin(CreativeModeInventoryScreen.ItemPickerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Shadow public abstract boolean m_258017_(); // isInventoryOpen()

    @Inject(method = "init", at = @At("RETURN"))
    private void galtebex$onInit(CallbackInfo ci) {
        Player player = this.f_96541_.f_91074_;
        // Returning here leaves both button fields null, which is why each later use checks them
        // for null.
        if (player == null) return;

        // Survival envanter butonu ekle
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("📦 Normal Envanter"),
            btn -> Minecraft.m_91087_().m_91152_(new InventoryScreen(player))
        ).m_252987_(this.f_97735_ + 80, this.f_97736_ - 22, 110, 20)
         .m_257505_(Tooltip.m_257550_(Component.m_237113_("Survival envanterini, zırhları ve elitra yuvasını açar")))
         .m_253136_()
        );

        // Genişletme butonları ekle
        this.galtebex$btnExpandInv = new RedPlusButton(this.f_97735_ + 173, this.f_97736_ + 40, 16, 
                Component.m_237110_("gui.galtebex.expand_inv", "Ana Envanteri Genişlet (+1 Sütun)"), 
                btn -> ModMessages.sendToServer(new PacketUpgradeInventory(PacketUpgradeInventory.UpgradeType.COLUMNS)));
        // The x of f_97735_+173 set here is replaced by galtebex$updateCreativeButtons whenever
        // m_258017_ is true and the capability is present.
        this.m_142416_(galtebex$btnExpandInv);

        this.galtebex$btnExpandHotbar = new RedPlusButton(this.f_97735_ + 173, this.f_97736_ + 112, 16, 
                Component.m_237110_("gui.galtebex.expand_hotbar", "Hotbar'ı Genişlet (+1 Yuva)"), 
                btn -> ModMessages.sendToServer(new PacketUpgradeInventory(PacketUpgradeInventory.UpgradeType.HOTBAR)));
        this.m_142416_(galtebex$btnExpandHotbar);

        // Run once here so the buttons are placed correctly before the first render call.
        this.galtebex$updateCreativeButtons();
    }

    @Unique
    private void galtebex$updateCreativeButtons() {
        // Both f_93624_ flags are set before the player and capability checks, so they follow
        // m_258017_ even when no capability is found.
        boolean showInvBtns = m_258017_();
        if (this.galtebex$btnExpandInv != null) this.galtebex$btnExpandInv.f_93624_ = showInvBtns;
        if (this.galtebex$btnExpandHotbar != null) this.galtebex$btnExpandHotbar.f_93624_ = showInvBtns;

        if (!showInvBtns) return;

        Player player = this.f_96541_.f_91074_;
        if (player == null) return;

        player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
            int rightCols = cap.getRightInventoryColumns();
            // With 0 right columns, x is f_97735_+170 and the button lands at +173, the same place
            // init used; with 2 columns, x is f_97735_+206 and the button lands at +209.
            int rightmostInvX = (rightCols == 0) ? this.f_97735_ + 170 : this.f_97735_ + 170 + (rightCols * 18);
            
            if (this.galtebex$btnExpandInv != null) {
                this.galtebex$btnExpandInv.m_252865_(rightmostInvX + 3);
                this.galtebex$btnExpandInv.m_253211_(this.f_97736_ + 40);
                // Set false once getInventoryColumnsUnlocked reaches MAX_EXTRA_COLUMNS; the button
                // keeps its f_93624_ value from above.
                this.galtebex$btnExpandInv.f_93623_ = cap.getInventoryColumnsUnlocked() < IExtraInventory.MAX_EXTRA_COLUMNS;
            }

            int rightHotbar = cap.getRightHotbarCount();
            // Same rule as for columns, applied to the right hotbar count; the y stays at
            // f_97736_+112, one below the hotbar cells drawn at +111.
            int rightmostHotbarX = (rightHotbar == 0) ? this.f_97735_ + 170 : this.f_97735_ + 170 + (rightHotbar * 18);
            
            if (this.galtebex$btnExpandHotbar != null) {
                this.galtebex$btnExpandHotbar.m_252865_(rightmostHotbarX + 3);
                this.galtebex$btnExpandHotbar.m_253211_(this.f_97736_ + 112);
                // Set false once getHotbarUnlockedCount reaches MAX_HOTBAR_SIZE.
                this.galtebex$btnExpandHotbar.f_93623_ = cap.getHotbarUnlockedCount() < IExtraInventory.MAX_HOTBAR_SIZE;
            }
        });
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void galtebex$onRender(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Recomputed every frame, so a changed capability moves or clears the buttons on the next
        // frame without reopening the screen.
        this.galtebex$updateCreativeButtons();
    }

    @Inject(method = "renderBg", at = @At("TAIL"))
    private void galtebex$renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        // Draws nothing unless m_258017_ is true, the same condition that controls the plus
        // buttons.
        if (!m_258017_()) return;

        Player player = this.f_96541_.f_91074_;
        if (player == null) return;

        player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
            // Envanter sekmesindeyken survival envanterini simüle eden arka planı çiz
            for (int i = 0; i < cap.getLeftHotbarCount(); i++) {
                // Left cells step outward from the panel: i=0 gives f_97735_+8-18-1 = f_97735_-11,
                // and i=1 gives f_97735_-29.
                int x = this.f_97735_ + 8 - ((i + 1) * 18) - 1;
                int y = this.f_97736_ + 111;
                guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 141, 18, 18);
            }
            for (int i = 0; i < cap.getRightHotbarCount(); i++) {
                // Right cells start at f_97735_+169 and step 18 per slot, from the same base of
                // 170 used to place the hotbar button.
                int x = this.f_97735_ + 170 + (i * 18) - 1;
                int y = this.f_97736_ + 111;
                guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 141, 18, 18);
            }

            int leftCols = cap.getLeftInventoryColumns();
            for (int col = 0; col < leftCols; col++) {
                int x = this.f_97735_ + 8 - ((col + 1) * 18) - 1;
                // Each extra column gets IExtraInventory.ROWS cells, stacked 18 pixels apart
                // starting at f_97736_+53.
                for (int row = 0; row < IExtraInventory.ROWS; row++) {
                    int y = this.f_97736_ + 53 + (row * 18);
                    guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 83, 18, 18);
                }
            }
            for (int col = 0; col < cap.getRightInventoryColumns(); col++) {
                // Mirrors the left loop: column 0 sits at f_97735_+169, and each further column
                // adds 18.
                int x = this.f_97735_ + 170 + (col * 18) - 1;
                for (int row = 0; row < IExtraInventory.ROWS; row++) {
                    int y = this.f_97736_ + 53 + (row * 18);
                    guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 83, 18, 18);
                }
            }
        });
    }
}
