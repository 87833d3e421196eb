// Stand-in for Minecraft's ElytraModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class ElytraModel<T extends LivingEntity> extends EntityModel<T> {
    /**
     * The root part is ignored and no wing parts are taken from it.
     */
    public ElytraModel(ModelPart root) {}
}
