// Stand-in for Minecraft's ItemRenderer: the foil buffer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /**
     * isItem is ignored, and foil is only recorded as a flag.
     */
    public static VertexConsumer m_115184_(MultiBufferSource buffers, RenderType type, boolean isItem, boolean foil) {
        VertexConsumer buffer = buffers.m_6299_(type);
        return new VertexConsumer(buffer.lines(), buffer.texture(), foil);
    }
}
