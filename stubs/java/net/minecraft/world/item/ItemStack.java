// Stand-in for Minecraft's ItemStack, with Forge's elytra hooks.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count, damage;
    public CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Null when empty, whereas Minecraft's getItem gives Items.AIR.
     */
    public Item getItem() { return m_41619_() ? null : item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item other) { return getItem() == other; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return m_41619_() ? 64 : item.maxStackSize; }
    public int getDamageValue() { return damage; }
    public boolean m_41790_() { return tag != null && tag.m_128441_("Enchantments"); }

    public ItemStack split(int n) {
        ItemStack part = m_41777_();
        part.count = Math.min(n, getCount());
        shrink(part.count);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : (CompoundTag) tag.clone();
        return copy;
    }

    public boolean canElytraFly(LivingEntity entity) {
        return m_150930_(Items.f_42741_) && damage < item.maxDamage - 1;
    }

    /**
     * Adds one damage per call, whereas Forge's elytra adds one every 20 flight ticks, on the
     * server only.
     */
    public boolean elytraFlightTick(LivingEntity entity, int flightTicks) {
        damage++;
        return true;
    }

    public CompoundTag save(CompoundTag tag) {
        tag.putString("id", item.id.toString());
        // Minecraft stores Count as a byte and Damage inside tag, but this stub writes both as
        // top-level ints.
        tag.m_128405_("Count", count);
        tag.m_128405_("Damage", damage);
        if (this.tag != null) tag.m_128365_("tag", this.tag);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        if (!tag.m_128441_("id")) return f_41583_;
        ItemStack stack = new ItemStack(Items.byName(tag.getString("id")), tag.m_128451_("Count"));
        stack.damage = tag.m_128451_("Damage");
        if (tag.m_128441_("tag")) stack.tag = tag.m_128469_("tag");
        return stack;
    }

    @Override
    public String toString() { return m_41619_() ? "empty" : count + " " + item.id.path(); }
}
