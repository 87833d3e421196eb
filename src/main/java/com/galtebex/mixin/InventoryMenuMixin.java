/*
 * Adds to the player inventory menu an elytra slot, extra hotbar slots on both sides and extra
 * storage columns on both sides, all backed by the player's extra-inventory capability, and
 * reroutes shift-clicks that involve them. The constructor hook adds every possible slot once, up
 * to its maximum count. Each extra slot carries a lambda that compares its position with the
 * current unlocked counts. The quick-move hook relies on the added slots following the vanilla
 * ones and on the elytra slot stored at construction.
 */
package com.galtebex.mixin;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.galtebex.container.ElytraSlot;
import com.galtebex.container.ExtraSlot;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuMixin extends RecipeBookMenu {
    @Shadow @Final private Player f_39703_;
    
    @Unique
    private ElytraSlot galtebex$elytraSlot;
    
    /**
     * Only satisfies the superclass constructor at compile time, because Mixin does not copy a
     * mixin's constructor into the target.
     */
    public InventoryMenuMixin() {
        super(null, 0);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void galtebex$onInit(Inventory playerInventory, boolean active, Player owner, CallbackInfo ci) {
        // Without the capability no slot is added and the elytra field stays null, which the
        // quick-move hook checks before routing items to it.
        owner.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY).ifPresent(cap -> {
            // 1. Elytra Slot
            galtebex$elytraSlot = new ElytraSlot(cap.getElytraHandler(), 0, 26, 26, owner);
            // Added before any extra slot, so it gets index 46, the first after the 46 vanilla
            // slots, and every slot added here has an index of 46 or more.
            this.m_38897_(galtebex$elytraSlot);
            
            // 2. Left Hotbar (handler indices 0..7)
            for (int i = 0; i < 8; i++) {
                int slotIdx = i;
                // Left slots grow leftward from the panel edge: i 0 gives x -10 and i 7 gives x
                // -136, so handler index 0 sits nearest the vanilla hotbar.
                int posX = 8 - (slotIdx + 1) * 18;
                // The lambda reads the unlocked count each time it is called, so an unlock needs
                // no new menu; slots past the count still exist, but their lambda returns false.
                ExtraSlot extraSlot = new ExtraSlot(
                    cap.getExtraHotbarHandler(), slotIdx, posX, 142,
                    () -> slotIdx < cap.getLeftHotbarCount()
                );
                this.m_38897_(extraSlot);
            }

            // 3. Right Hotbar (handler indices 8..14)
            for (int i = 0; i < 7; i++) {
                int rightIdx = i;
                // Right hotbar slots use handler indices 8 to 14 and start at x 170, so i 6 gives
                // x 278.
                int handlerIdx = 8 + i;
                int posX = 170 + rightIdx * 18;
                ExtraSlot extraSlot = new ExtraSlot(
                    cap.getExtraHotbarHandler(), handlerIdx, posX, 142,
                    () -> rightIdx < cap.getRightHotbarCount()
                );
                this.m_38897_(extraSlot);
            }
            
            // 4. Left Storage Slots
            for (int i = 0; i < IExtraInventory.MAX_LEFT_COLUMNS; i++) {
                int colIdx = i;
                int posX = 8 - (colIdx + 1) * 18;
                for (int rowIdx = 0; rowIdx < IExtraInventory.ROWS; rowIdx++) {
                    // Left storage is column-major: column c, row r maps to c * ROWS + r, so
                    // column 1, row 0 is handler index ROWS.
                    int handlerIdx = colIdx * IExtraInventory.ROWS + rowIdx;
                    ExtraSlot extraSlot = new ExtraSlot(
                        cap.getExtraInventoryHandler(), handlerIdx, posX, 84 + rowIdx * 18,
                        () -> colIdx < cap.getLeftInventoryColumns()
                    );
                    this.m_38897_(extraSlot);
                }
            }
            
            // 5. Right Storage Slots
            for (int i = 0; i < IExtraInventory.MAX_RIGHT_COLUMNS; i++) {
                int rightColIdx = i;
                // Right columns start at handler index 24 whatever MAX_LEFT_COLUMNS is, so column
                // c, row r maps to 24 + c * ROWS + r.
                int handlerIdx = 24 + rightColIdx * IExtraInventory.ROWS;
                int posX = 170 + rightColIdx * 18;
                for (int rowIdx = 0; rowIdx < IExtraInventory.ROWS; rowIdx++) {
                    ExtraSlot extraSlot = new ExtraSlot(
                        cap.getExtraInventoryHandler(), handlerIdx + rowIdx, posX, 84 + rowIdx * 18,
                        () -> rightColIdx < cap.getRightInventoryColumns()
                    );
                    this.m_38897_(extraSlot);
                }
            }
        });
    }

    /**
     * Setting a return value cancels vanilla and leaving it unset lets vanilla run; the pre-move
     * copy tells the caller something moved, and the empty stack tells it to stop.
     */
    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void galtebex$onQuickMoveStack(Player player, int slotIndex, CallbackInfoReturnable<ItemStack> cir) {
        Slot slot = this.f_38839_.get(slotIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemInSlot = slot.m_7993_();
            ItemStack copy = itemInSlot.m_41777_();
            
            // Searches slots 9 to 44 from the end, so hotbar slots are tried before the main
            // inventory; if nothing fits, nothing moves.
            if (slot == galtebex$elytraSlot) {
                // Trying to shift-click elytra out.
                if (!this.m_38903_(itemInSlot, 9, 45, true)) { // 9..44 = player inv + hotbar
                    cir.setReturnValue(ItemStack.f_41583_);
                    return;
                }
                slot.m_40234_(itemInSlot, copy);
                if (itemInSlot.m_41619_()) {
                    slot.m_5852_(ItemStack.f_41583_);
                } else {
                    slot.m_6654_();
                }
                cir.setReturnValue(copy);
                return;
            }

            // If player shift-clicks an appropriate item, try to put it directly into the Elytra slot first
            if ((itemInSlot.m_150930_(Items.f_42741_) || itemInSlot.canElytraFly(player)) && galtebex$elytraSlot != null && !galtebex$elytraSlot.m_6657_()) {
                // The slot's own menu index gives a one-slot range, so the stack can only land in
                // the elytra slot; if it does not fit, handling continues below.
                int elytraMenuIdx = galtebex$elytraSlot.f_40219_;
                if (this.m_38903_(itemInSlot, elytraMenuIdx, elytraMenuIdx + 1, false)) {
                    if (itemInSlot.m_41619_()) {
                        slot.m_5852_(ItemStack.f_41583_);
                    } else {
                        slot.m_6654_();
                    }
                    cir.setReturnValue(copy);
                    return;
                }
            }
            
            // Items shift-clicked out of the added slots go back to the main inventory and hotbar;
            // all other slots keep the vanilla behaviour.
            if (slotIndex >= 46) {
                // Only the added slots, at index 46 and above, reach this branch; lower slots not
                // routed to the elytra slot get no return value, so vanilla handles them.
                if (!this.m_38903_(itemInSlot, 9, 45, false)) {
                    cir.setReturnValue(ItemStack.f_41583_);
                    return;
                }
                slot.m_40234_(itemInSlot, copy);
                if (itemInSlot.m_41619_()) {
                    slot.m_5852_(ItemStack.f_41583_);
                } else {
                    slot.m_6654_();
                }
                cir.setReturnValue(copy);
            }
        }
    }
}
