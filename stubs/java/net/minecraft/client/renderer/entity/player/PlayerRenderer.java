// Stand-in for Minecraft's PlayerRenderer: draws the player model, then runs its layers.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer> implements RenderLayerParent<AbstractClientPlayer, EntityModel<AbstractClientPlayer>> {
    private final EntityModel<AbstractClientPlayer> model = new EntityModel<>();
    /**
     * Starts empty, unlike Minecraft's, which adds its armour, elytra and other layers in the
     * constructor.
     */
    private final List<RenderLayer<AbstractClientPlayer, EntityModel<AbstractClientPlayer>>> layers = new ArrayList<>();
    private final ResourceLocation skin;

    public PlayerRenderer(String skin) { this.skin = new ResourceLocation("textures/entity/player/" + skin + "/steve.png"); }

    @Override
    public EntityModel<AbstractClientPlayer> m_7200_() { return model; }

    public final boolean addLayer(RenderLayer<AbstractClientPlayer, EntityModel<AbstractClientPlayer>> layer) { return layers.add(layer); }

    public void render(AbstractClientPlayer player, MultiBufferSource buffers) {
        PoseStack pose = new PoseStack();
        model.m_7695_(pose, buffers.m_6299_(RenderType.m_110431_(skin)), 15728880, OverlayTexture.f_118083_, 1, 1, 1, 1);
        // A fixed light value is used, every angle and time is zero, and no animation is set up
        // first.
        for (var layer : layers) layer.m_6494_(pose, buffers, 15728880, player, 0, 0, 0, 0, 0, 0);
    }
}
