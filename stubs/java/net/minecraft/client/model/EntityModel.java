// Stand-in for Minecraft's EntityModel: drawing records the model, its texture and foil.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.entity.Entity;

public class EntityModel<T extends Entity> {
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    public void m_102624_(EntityModel<T> other) {}

    /**
     * Records one text line instead of vertices, ignoring pose, light, overlay and colour.
     */
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        buffer.lines().add("model " + getClass().getSimpleName() + " texture " + buffer.texture() + (buffer.foil() ? " foil" : ""));
    }
}
