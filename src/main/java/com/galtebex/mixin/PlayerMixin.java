/*
 * Lets the player's main hand and elytra checks see the extra-inventory capability. The selected
 * hotbar index counts visual slots: the left extra slots first, then BASE_HOTBAR_SIZE vanilla
 * slots, then the right extra slots. Main-hand reads and writes at an index outside the vanilla
 * run go to the capability. An elytra in the capability can start a flight when the chest item
 * cannot.
 */
package com.galtebex.mixin;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.galtebex.client.gui.ExtendedHotbarHud;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin {

    /**
     * Only replaces the result for an extra slot; an index inside the vanilla run or out of range,
     * or a missing capability, leaves the vanilla lookup in place.
     */
    @Inject(method = "getItemBySlot", at = @At("HEAD"), cancellable = true)
    private void galtebex$getItemBySlot(EquipmentSlot slot, CallbackInfoReturnable<ItemStack> cir) {
        if (slot == EquipmentSlot.MAINHAND) {
            Player self = (Player) (Object) this;
            LazyOptional<IExtraInventory> capOpt = self.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY);
            if (capOpt.isPresent()) {
                IExtraInventory cap = capOpt.resolve().get();
                int selected = cap.getSelectedHotbarSlot();
                int leftCount = cap.getLeftHotbarCount();
                int total = cap.getHotbarUnlockedCount();
                if (selected >= 0 && selected < total) {
                    // With 2 left slots, indices 0 and 1 and every index from 2 + BASE_HOTBAR_SIZE
                    // on are extra slots.
                    if (selected < leftCount || selected >= leftCount + IExtraInventory.BASE_HOTBAR_SIZE) {
                        ItemStack stack = ExtendedHotbarHud.getItemForVisualSlot(self, cap, selected, leftCount);
                        cir.setReturnValue(stack);
                    }
                }
            }
        }
    }

    /**
     * Writes to the main hand are cancelled only when they land in an extra slot; the vanilla
     * hotbar keeps vanilla handling.
     */
    @Inject(method = "setItemSlot", at = @At("HEAD"), cancellable = true)
    private void galtebex$setItemSlot(EquipmentSlot slot, ItemStack stack, CallbackInfo ci) {
        if (slot == EquipmentSlot.MAINHAND) {
            Player self = (Player) (Object) this;
            LazyOptional<IExtraInventory> capOpt = self.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY);
            if (capOpt.isPresent()) {
                IExtraInventory cap = capOpt.resolve().get();
                int selected = cap.getSelectedHotbarSlot();
                int leftCount = cap.getLeftHotbarCount();
                int total = cap.getHotbarUnlockedCount();
                if (selected >= 0 && selected < total) {
                    if (selected < leftCount) {
                        // Left handler indices run outward from the vanilla hotbar: with 3 left
                        // slots, visual index 0, the leftmost, is handler 2, and visual index 2 is
                        // handler 0.
                        int handlerIdx = leftCount - 1 - selected;
                        cap.setExtraHotbarItem(handlerIdx, stack);
                        ci.cancel();
                    } else if (selected >= leftCount + IExtraInventory.BASE_HOTBAR_SIZE) {
                        // Right extra slots start at handler 8: the first slot after the vanilla
                        // run, offset 0, is handler 8, and the next is 9.
                        int rightOffset = selected - leftCount - IExtraInventory.BASE_HOTBAR_SIZE;
                        cap.setExtraHotbarItem(8 + rightOffset, stack);
                        ci.cancel();
                    }
                }
            }
        }
    }

    /**
     * Only steps in when the chest item cannot fly; then an elytra in the capability starts the
     * flight and the method reports success, and otherwise vanilla runs.
     */
    @Inject(method = "tryToStartFallFlying", at = @At("HEAD"), cancellable = true)
    private void galtebex$tryToStartFallFlying(CallbackInfoReturnable<Boolean> cir) {
        Player self = (Player) (Object) this;
        // The player must be airborne, not already fall flying, not in water and without
        // levitation before the capability is checked.
        if (!self.m_20096_() && !self.m_21255_() && !self.m_20069_() && !self.m_21023_(MobEffects.f_19620_)) {
            ItemStack chestStack = self.m_6844_(EquipmentSlot.CHEST);
            if (!chestStack.canElytraFly(self)) {
                LazyOptional<IExtraInventory> capOpt = self.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY);
                if (capOpt.isPresent()) {
                    IExtraInventory cap = capOpt.resolve().get();
                    ItemStack elytra = cap.getElytraItem();
                    if (!elytra.m_41619_() && elytra.canElytraFly(self)) {
                        self.m_36320_();
                        cir.setReturnValue(true);
                    }
                }
            }
        }
    }
}
