/*
 * Client renderer that draws the blood witch entity with a zombie-shaped model and one fixed
 * texture.
 */
package com.example.buffmod.client;

import com.example.buffmod.entity.BloodWitchEntity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BloodWitchRenderer extends MobRenderer<BloodWitchEntity, ZombieModel<BloodWitchEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("buffmod", "textures/entity/blood_witch.png");

    public BloodWitchRenderer(EntityRendererProvider.Context context) {
        // The model is baked from a vanilla layer through the context; 0.5f is the shadow radius
        // given to MobRenderer.
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(BloodWitchEntity entity) {
        return TEXTURE;
    }
}
