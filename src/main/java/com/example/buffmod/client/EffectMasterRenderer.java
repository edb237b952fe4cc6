/*
 * Client renderer that draws the effect master entity with the mod's own EffectMasterModel and one
 * fixed texture.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.example.buffmod.client.model.EffectMasterModel;
import com.example.buffmod.entity.EffectMasterEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EffectMasterRenderer extends HumanoidMobRenderer<EffectMasterEntity, EffectMasterModel> {
    /**
     * Built from BuffMod.MODID, so the path resolves under the mod's id.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(BuffMod.MODID, "textures/entity/effect_master.png");

    public EffectMasterRenderer(EntityRendererProvider.Context ctx) {
        // The layer at EffectMasterModel.LAYER_LOCATION must already be registered when this
        // renderer is built; 0.5F is the shadow radius.
        super(ctx, new EffectMasterModel(ctx.m_174023_(EffectMasterModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(EffectMasterEntity entity) {
        return TEXTURE;
    }
}
