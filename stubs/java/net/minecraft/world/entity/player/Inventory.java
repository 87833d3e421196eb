// Stand-in for Minecraft's player Inventory: 0-8 hotbar, 9-35 main, 36-39 armour (feet..head), 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public int f_35977_;

    public Inventory() { super(41); }

    /** The mouse wheel outside the mod: one slot per notch within 0-8. */
    public void swapPaint(double direction) { f_35977_ = Math.floorMod(f_35977_ - (int) Math.signum(direction), 9); }
}
