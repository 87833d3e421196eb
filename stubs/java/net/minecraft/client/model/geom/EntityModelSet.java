// Stand-in for Minecraft's EntityModelSet.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    /**
     * Returns an empty part for any layer, unlike Minecraft, which throws for an unregistered
     * layer.
     */
    public ModelPart m_171103_(ModelLayerLocation layer) { return new ModelPart(); }
}
