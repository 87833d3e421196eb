/*
 * Wraps a single ExtraInventoryCapability. Capability queries receive it through one cached
 * LazyOptional, and NBT saving and loading pass straight to that instance's own methods.
 */
package com.galtebex.capability;

import com.galtebex.GalteBex;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one player's extra inventory and saves it with the player.
 */
public class ExtraInventoryProvider implements ICapabilitySerializable<CompoundTag> {

    public static final ResourceLocation IDENTIFIER = new ResourceLocation(GalteBex.MOD_ID, "extra_inventory");

    private final ExtraInventoryCapability inventory = new ExtraInventoryCapability();
    /**
     * The optional is built once, so every query for the capability gets the same LazyOptional
     * around the same inventory.
     */
    private final LazyOptional<IExtraInventory> optional = LazyOptional.of(() -> inventory);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // orEmpty gives an empty optional for any other capability; the side argument is ignored,
        // so all sides see the same inventory.
        return ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() { return inventory.serializeNBT(); }

    @Override
    public void deserializeNBT(CompoundTag nbt) { inventory.deserializeNBT(nbt); }
}
