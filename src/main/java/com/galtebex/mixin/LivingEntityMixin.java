/*
 * Keeps a player's elytra flight going on the server when the elytra sits in the extra-inventory
 * capability instead of the chest slot, and runs the periodic elytra tick and game event itself.
 */
package com.galtebex.mixin;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {
    @Shadow
    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Cancelling skips the vanilla update, which would end the flight because the chest item
     * cannot fly; if any check here fails, vanilla runs and decides.
     */
    @Inject(method = "updateFallFlying", at = @At("HEAD"), cancellable = true)
    private void galtebex$updateFallFlying(CallbackInfo ci) {
        if (((Object) this) instanceof Player player) {
            boolean fallFlying = this.m_20291_(7);
            // Flag 7 is the fall-flying flag, and this branch runs only on the server. On the
            // ground, riding or levitating, the vanilla update runs and ends the flight.
            if (fallFlying && !this.m_9236_().f_46443_ && !this.m_20096_() && !this.m_20159_() && !player.m_21023_(MobEffects.f_19620_)) {
                // A chest item that can fly is left to vanilla.
                ItemStack chestStack = this.m_6844_(EquipmentSlot.CHEST);
                if (!chestStack.canElytraFly(player)) {
                    // Check Extra Inventory capability for Elytra
                    LazyOptional<IExtraInventory> capOpt = player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY);
                    if (capOpt.isPresent()) {
                        // isPresent was checked just above, so resolve() yields a value here.
                        IExtraInventory cap = capOpt.resolve().get();
                        ItemStack elytra = cap.getElytraItem();
                        if (!elytra.m_41619_() && elytra.canElytraFly(player)) {
                            // Counted one ahead of the current flight ticks: at 10 only the game
                            // event fires, at 20 both the elytra's flight tick and the event, at
                            // 30 the event alone again.
                            int flightTicks = player.m_21256_() + 1;
                            if (flightTicks % 10 == 0) {
                                if (flightTicks / 10 % 2 == 0) {
                                    elytra.elytraFlightTick(player, flightTicks);
                                }
                                this.m_146850_(GameEvent.f_223705_);
                            }
                            // Cancels on every tick, not just on multiples of 10, so vanilla never
                            // clears the flag while this elytra can fly.
                            ci.cancel();
                            return;
                        }
                    }
                }
            }
        }
    }
}
