// Stand-in for Minecraft's Item: an id, a max stack size and a max damage.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    public final ResourceLocation id;
    final int maxStackSize, maxDamage;

    public Item(String name, int maxStackSize, int maxDamage) {
        this.id = new ResourceLocation(name);
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }
}
