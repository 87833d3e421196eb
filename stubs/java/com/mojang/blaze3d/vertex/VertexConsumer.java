// Stand-in for Mojang's VertexConsumer: where a model is drawn, with its texture and whether it has foil.
package com.mojang.blaze3d.vertex;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record VertexConsumer(List<String> lines, ResourceLocation texture, boolean foil) {
}
