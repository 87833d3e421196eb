// Stand-in for Minecraft's LivingEntity: equipment, effects and vanilla's elytra gliding.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public final Set<MobEffect> effects = new HashSet<>();
    private int fallFlyTicks;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public abstract ItemStack m_6844_(EquipmentSlot slot);
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }
    public int m_21256_() { return fallFlyTicks; }
    public boolean m_21255_() { return m_20291_(7); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /**
     * Only updates gliding, unlike Minecraft's tick, which also handles movement, health and
     * effects.
     */
    public void tick() {
        m_21323_();
        fallFlyTicks = m_21255_() ? fallFlyTicks + 1 : 0;
    }

    /** Gliding goes on only in the air, not riding nor levitating, with a chest item that can fly; every 20 ticks it wears the elytra. */
    private void m_21323_() {
        boolean flying = m_20291_(7) && !m_20096_() && !m_20159_() && !m_21023_(MobEffects.f_19620_);
        if (flying) {
            ItemStack chest = m_6844_(EquipmentSlot.CHEST);
            flying = chest.canElytraFly(this);
            if (flying && !m_9236_().f_46443_ && (fallFlyTicks + 1) % 20 == 0) chest.elytraFlightTick(this, fallFlyTicks + 1);
        }
        if (!m_9236_().f_46443_) setSharedFlag(7, flying);
    }
}
