/*
 * Adds buttons to the player inventory screen that ask the server to unlock a storage column or a
 * hotbar slot, plus a creative-only button that opens the creative screen, and draws slot frames
 * behind the extra slots. Button positions and enabled state are recomputed from the capability on
 * every render, so they follow unlocks without rebuilding the screen. A flag captured when the
 * screen is built stops a screen opened from the creative screen from switching straight back to
 * it.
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
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin extends EffectRenderingInventoryScreen<InventoryMenu> {
    /**
     * Source of the 18 by 18 slot frames drawn in renderBg.
     */
    @Unique
    private static final ResourceLocation INVENTORY_LOCATION = new ResourceLocation("textures/gui/container/inventory.png");

    @Unique
    private RedPlusButton galtebex$btnExpandInv;
    @Unique
    private RedPlusButton galtebex$btnExpandHotbar;

    // A screen built while the creative screen is open comes from its "Normal Envanter" button.
    @Unique
    private final boolean galtebex$fromCreativeScreen = Minecraft.m_91087_().f_91080_ instanceof CreativeModeInventoryScreen;

    /**
     * Not applied to the target; it only satisfies the superclass constructor at compile time.
     */
    public InventoryScreenMixin(InventoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    /**
     * Vanilla sends a creative player from this screen on to the creative screen, in init and on
     * every tick; the screen that the creative screen's button opened stays.
     */
    @Redirect(method = {"init", "containerTick"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;hasInfiniteItems()Z"))
    private boolean galtebex$hasInfiniteItems(MultiPlayerGameMode gameMode) {
        // A creative player who came from the creative screen gets false here, so vanilla does not
        // send them back; any other player gets the game mode's answer unchanged.
        return !this.galtebex$fromCreativeScreen && gameMode.m_105290_();
    }

    @Inject(method = "init", at = @At("RETURN"))
    private void galtebex$onInit(CallbackInfo ci) {
        // Without a local player no button is added, and both button fields stay null.
        Player player = this.f_96541_.f_91074_;
        if (player == null) return;

        // Button for unlocking another main inventory column
        galtebex$btnExpandInv = new RedPlusButton(
            this.f_97735_ + 173, this.f_97736_ + 101, 16,
            Component.m_237110_("gui.galtebex.expand_inv", "Ana Envanteri Genişlet (+1 Sütun)"),
            b -> ModMessages.sendToServer(new PacketUpgradeInventory(PacketUpgradeInventory.UpgradeType.COLUMNS))
        );
        // The position given above is only a start; updateButtonPositions moves the button next to
        // the rightmost unlocked column.
        this.m_142416_(galtebex$btnExpandInv);

        // Place button for hotbar (Next to hotbar)
        galtebex$btnExpandHotbar = new RedPlusButton(
            this.f_97735_ + 173, this.f_97736_ + 143, 16,
            Component.m_237110_("gui.galtebex.expand_hotbar", "Hotbar'ı Genişlet (+1 Yuva)"),
            b -> ModMessages.sendToServer(new PacketUpgradeInventory(PacketUpgradeInventory.UpgradeType.HOTBAR))
        );
        this.m_142416_(galtebex$btnExpandHotbar);

        // Creative mode button to open Creative Menu
        if (player.m_7500_()) {
            // Placed 22 pixels above the top edge of the panel; it opens a new creative screen for
            // the local player, using the feature set from the player's connection.
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.m_142416_(Button.m_253074_(Component.m_237113_("🎨 Yaratıcı Eşyalar"), b -> {
                    Minecraft.m_91087_().m_91152_(new CreativeModeInventoryScreen(
                        this.f_96541_.f_91074_,
                        this.f_96541_.f_91074_.f_108617_.m_247016_(),
                        false
                    ));
                }).m_252987_(this.f_97735_ + 80, this.f_97736_ - 22, 110, 20).m_253136_());
            }
        }

        // Positions are set once here, so the first frame is right before render starts
        // recalculating them.
        galtebex$updateButtonPositions();
    }

    /**
     * Keeps each button 3 pixels past the rightmost unlocked right-side slot, and disables each
     * once its unlock count reaches the maximum.
     */
    @Unique
    private void galtebex$updateButtonPositions() {
        Player player = this.f_96541_.f_91074_;
        if (player == null) return;
        player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
            int rightCols = cap.getRightInventoryColumns();
            // With 2 right columns, the second column spans leftPos + 188 to 206, so the button
            // lands at leftPos + 209.
            int rightmostInvX = rightCols == 0 ? this.f_97735_ + 170 : this.f_97735_ + 170 + rightCols * 18;
            if (galtebex$btnExpandInv != null) {
                galtebex$btnExpandInv.m_252865_(rightmostInvX + 3);
                galtebex$btnExpandInv.m_253211_(this.f_97736_ + 101);
                // The button is disabled rather than hidden once every extra column is unlocked,
                // so pressing it sends no more upgrade requests.
                galtebex$btnExpandInv.f_93623_ = cap.getInventoryColumnsUnlocked() < IExtraInventory.MAX_EXTRA_COLUMNS;
            }

            int rightHotbar = cap.getRightHotbarCount();
            int rightmostHotbarX = rightHotbar == 0 ? this.f_97735_ + 170 : this.f_97735_ + 170 + rightHotbar * 18;
            if (galtebex$btnExpandHotbar != null) {
                galtebex$btnExpandHotbar.m_252865_(rightmostHotbarX + 3);
                galtebex$btnExpandHotbar.m_253211_(this.f_97736_ + 143);
                // The hotbar button follows the same rule, compared against MAX_HOTBAR_SIZE.
                galtebex$btnExpandHotbar.f_93623_ = cap.getHotbarUnlockedCount() < IExtraInventory.MAX_HOTBAR_SIZE;
            }
        });
    }

    /**
     * Runs at the start of every frame, so the buttons move and disable as soon as the
     * capability's counts change.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void galtebex$onRender(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        galtebex$updateButtonPositions();
    }

    @Inject(method = "renderBg", at = @At("TAIL"))
    private void galtebex$renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        Player player = this.f_96541_.f_91074_;
        if (player == null) return;
        // Frames are drawn only for unlocked slots, matching the menu's activity lambdas, and each
        // sits one pixel up and left of its slot, as the elytra frame at 25, 25 does for the slot
        // at 26, 26.
        player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
            // 1. Elytra slot background
            guiGraphics.m_280218_(INVENTORY_LOCATION, this.f_97735_ + 25, this.f_97736_ + 25, 7, 25, 18, 18);
            
            // 2. Left Hotbar Slots (slots sit at y=142, backgrounds start one pixel earlier at 141)
            int leftHotbar = cap.getLeftHotbarCount();
            for (int i = 0; i < leftHotbar; i++) {
                // Left hotbar frame 0 is at leftPos - 11: the slot's x of -10, minus one pixel.
                int x = this.f_97735_ + 8 - (i + 1) * 18 - 1;
                int y = this.f_97736_ + 141;
                guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 141, 18, 18);
            }
            
            // 3. Right Hotbar Slots (-1 background offset)
            int rightHotbar = cap.getRightHotbarCount();
            for (int i = 0; i < rightHotbar; i++) {
                int x = this.f_97735_ + 170 + i * 18 - 1;
                int y = this.f_97736_ + 141;
                guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 141, 18, 18);
            }
            
            // 4. Left Storage Slots (-1 background offset)
            int leftCols = cap.getLeftInventoryColumns();
            for (int c = 0; c < leftCols; c++) {
                // Left storage frames mirror the menu's column positions: column 1 is at leftPos -
                // 29, with rows 18 pixels apart starting at topPos + 83.
                int x = this.f_97735_ + 8 - (c + 1) * 18 - 1;
                for (int r = 0; r < IExtraInventory.ROWS; r++) {
                    int y = this.f_97736_ + 83 + r * 18;
                    guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 83, 18, 18);
                }
            }
            
            // 5. Right Storage Slots (-1 background offset)
            int rightCols = cap.getRightInventoryColumns();
            for (int c = 0; c < rightCols; c++) {
                // Right columns start at leftPos + 169, so frame c lines up with the menu slot at
                // 170 + c * 18.
                int x = this.f_97735_ + 170 + c * 18 - 1;
                for (int r = 0; r < IExtraInventory.ROWS; r++) {
                    int y = this.f_97736_ + 83 + r * 18;
                    guiGraphics.m_280218_(INVENTORY_LOCATION, x, y, 7, 83, 18, 18);
                }
            }
        });
    }
}
