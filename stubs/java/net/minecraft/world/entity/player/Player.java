// Stand-in for Minecraft's Player: inventory, its menu, equipment by slot and starting to glide.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Player.java's main arm is always RIGHT in this stub, whereas Minecraft's Player reads it from
 * the player's synched data.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_;
    public boolean creative;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
    }

    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    /**
     * Every model part counts as shown in this stub, whereas Minecraft's Player checks the part's
     * bit in its synched customisation mask.
     */
    public boolean m_36170_(PlayerModelPart part) { return true; }

    private int index(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.f_35977_;
            case OFFHAND -> 40;
            default -> 36 + slot.ordinal() - EquipmentSlot.FEET.ordinal();
        };
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(index(slot)); }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.setItem(index(slot), stack); }

    public boolean m_36319_() {
        if (!m_20096_() && !m_21255_() && !m_20069_() && !m_21023_(MobEffects.f_19620_) && m_6844_(EquipmentSlot.CHEST).canElytraFly(this)) {
            m_36320_();
            return true;
        }
        return false;
    }

    public void m_36320_() { setSharedFlag(7, true); }

    @Override
    public CompoundTag save() {
        CompoundTag tag = super.save();
        tag.m_128365_("Inventory", inventory.items.serializeNBT());
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        inventory.items.deserializeNBT(tag.m_128469_("Inventory"));
    }
}
