/*
 * Limits an item-handler slot to one wing item. It accepts only a non-empty stack that matches
 * Items.f_42741_ or passes canElytraFly for the stored player, caps the count at one and names an
 * empty-slot sprite.
 */
package com.galtebex.container;

import com.galtebex.GalteBex;
import com.mojang.datafixers.util.Pair;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ElytraSlot extends SlotItemHandler {
    
    public static final ResourceLocation EMPTY_ELYTRA_SLOT = new ResourceLocation(GalteBex.MOD_ID, "item/empty_elytra_slot");
    /**
     * Kept only for the canElytraFly check in m_5857_.
     */
    private final Player player;

    public ElytraSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition, Player player) {
        super(itemHandler, index, xPosition, yPosition);
        this.player = player;
    }

    @Override
    public boolean m_5857_(@Nonnull ItemStack stack) {
        return !stack.m_41619_() && (stack.m_150930_(Items.f_42741_) || stack.canElytraFly(player));
    }

    @Override
    public int m_6641_() {
        // Returns 1 whatever the handler's index or contents.
        return 1;
    }

    @Nullable
    @Override
    public Pair<ResourceLocation, ResourceLocation> m_7543_() {
        // The sprite id is in the galtebex namespace, so the texture must exist there at
        // item/empty_elytra_slot.
        return Pair.of(InventoryMenu.f_39692_, EMPTY_ELYTRA_SLOT);
    }
}
