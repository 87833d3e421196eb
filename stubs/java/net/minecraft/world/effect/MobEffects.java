// Stand-in for Minecraft's MobEffects: levitation, which keeps a player from gliding.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19620_ = new MobEffect();
}
