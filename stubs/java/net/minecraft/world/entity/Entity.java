// Stand-in for Minecraft's Entity: shared flags, level, ground, water and riding, and Forge's capabilities.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private final Level level;
    private int flags;
    /**
     * Ground, water and riding are plain fields set by the caller, not worked out from movement.
     */
    public boolean onGround = true, inWater, passenger;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;

    /**
     * The entity type is not kept.
     */
    public Entity(EntityType<?> type, Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public Level m_9236_() { return level; }
    public boolean m_20291_(int flag) { return (flags & 1 << flag) != 0; }
    public void setSharedFlag(int flag, boolean set) { flags = set ? flags | 1 << flag : flags & ~(1 << flag); }
    public boolean m_20096_() { return onGround; }
    public boolean m_20069_() { return inWater; }
    public boolean m_20159_() { return passenger; }
    public void m_146850_(GameEvent event) {}

    public void invalidateCaps() { capabilitiesValid = false; }
    public void reviveCaps() { capabilitiesValid = true; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Still null while the attach event runs: nothing is attached yet.
        if (capabilities != null && capabilitiesValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    /**
     * Only the Forge capabilities are saved under ForgeCaps, where Minecraft's save also writes
     * position, motion, flags and the rest.
     */
    public CompoundTag save() {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> s) caps.m_128365_(key.toString(), s.serializeNBT());
        });
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable s && caps.get(key.toString()) instanceof Tag saved) s.deserializeNBT(saved);
        });
    }
}
