/*
 * Draws wings on a player whose chest item does not pass canElytraFly, taking the wing item from
 * the player's extra-inventory capability instead. The render method returns early for
 * non-players, when the capability is absent, and when the stored item is empty or fails both the
 * Items.f_42741_ match and canElytraFly. Otherwise it picks a texture, copies the parent model's
 * state into the one elytraModel built in the constructor, sets that model from the entity's pose
 * values and draws it with a glint flag read from the stored item.
 */
package com.galtebex.client.renderer;

import com.galtebex.capability.ExtraInventoryCapability;
import com.galtebex.capability.IExtraInventory;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.LazyOptional;

public class DedicatedElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Default texture, kept whenever the client-player lookup below yields no non-null texture.
     */
    private static final ResourceLocation WINGS_LOCATION = new ResourceLocation("textures/entity/elytra.png");
    /**
     * One model per layer instance, reused for every entity and frame; m_102624_ and m_6973_
     * overwrite its state before each draw, so no earlier state is relied on.
     */
    private final ElytraModel<T> elytraModel;

    public DedicatedElytraLayer(RenderLayerParent<T, M> pRenderer, EntityModelSet pModelSet) {
        super(pRenderer);
        // The model root is taken once, at construction, from the shared model set under
        // ModelLayers.f_171141_.
        this.elytraModel = new ElytraModel<>(pModelSet.m_171103_(ModelLayers.f_171141_));
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, T pLivingEntity,
            float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw,
            float pHeadPitch) {
        
        if (pLivingEntity instanceof Player player) {
            ItemStack chestStack = player.m_6844_(EquipmentSlot.CHEST);
            
            // Wings worn in the chest slot are already drawn by the regular elytra layer.
            if (chestStack.canElytraFly(player)) {
                return;
            }
            
            // Fetch from capability
            LazyOptional<IExtraInventory> capOpt = player.getCapability(ExtraInventoryCapability.EXTRA_INVENTORY_CAPABILITY);
            if (!capOpt.isPresent()) {
                return;
            }
            // resolve() cannot be empty here because isPresent returned true just above, so get()
            // does not throw.
            IExtraInventory cap = capOpt.resolve().get();
            ItemStack elytra = cap.getElytraItem();
            
            // This is the same acceptance test as ElytraSlot.m_5857_, so any item that slot takes
            // is drawn here; an empty stack is rejected before either item check runs.
            if (!elytra.m_41619_() && (elytra.m_150930_(Items.f_42741_) || elytra.canElytraFly(player))) {
                ResourceLocation texture = WINGS_LOCATION;
                
                // The default wing texture is kept unless the client player supplies a non-null
                // one, in the regular wing layer's order: the m_108563_ texture first, else the
                // m_108561_ one when the m_108555_ check passes, that texture is non-null and the
                // CAPE model part is enabled.
                if (player instanceof AbstractClientPlayer abstractClientPlayer) {
                    ResourceLocation playerTexture = abstractClientPlayer.m_108563_();
                    if (playerTexture == null && abstractClientPlayer.m_108555_() && abstractClientPlayer.m_108561_() != null && abstractClientPlayer.m_36170_(PlayerModelPart.CAPE)) {
                        playerTexture = abstractClientPlayer.m_108561_();
                    }
                    if (playerTexture != null) {
                        texture = playerTexture;
                    }
                }
                
                // m_85836_ and m_85849_ bracket the offset and the draw, and nothing returns
                // between them, so each call is paired.
                pPoseStack.m_85836_();
                // The offset of 0.125 is passed as the third argument only; the first two are
                // zero.
                pPoseStack.m_85837_(0.0D, 0.0D, 0.125D);
                // The parent model's properties are copied onto elytraModel first, and only then
                // does m_6973_ pose it from the limb, age and head values.
                this.m_117386_().m_102624_(this.elytraModel);
                this.elytraModel.m_6973_(pLivingEntity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
                
                // Check if it has glint
                VertexConsumer vertexconsumer = ItemRenderer.m_115184_(pBufferSource, RenderType.m_110431_(texture), false, elytra.m_41790_());
                // It is drawn with OverlayTexture.f_118083_ and all four colour factors at 1.0F.
                this.elytraModel.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                
                pPoseStack.m_85849_();
            }
        }
    }
}
