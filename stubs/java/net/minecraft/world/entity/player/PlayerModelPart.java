// Stand-in for Minecraft's PlayerModelPart.
package net.minecraft.world.entity.player;

/**
 * Only three of Minecraft's seven parts; the sleeves and trouser legs are absent.
 */
public enum PlayerModelPart { CAPE, JACKET, HAT }
