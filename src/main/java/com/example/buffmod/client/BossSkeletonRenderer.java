/*
 * Client renderer that draws the boss skeleton entity using the vanilla skeleton model and one
 * fixed texture.
 */
package com.example.buffmod.client;

import com.example.buffmod.entity.BossSkeletonEntity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BossSkeletonRenderer extends HumanoidMobRenderer<BossSkeletonEntity, SkeletonModel<BossSkeletonEntity>> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("buffmod", "textures/entity/boss_skeleton.png");

    public BossSkeletonRenderer(EntityRendererProvider.Context context) {
        // Bakes the model from a vanilla layer through the context; 0.5F is the shadow radius.
        super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(BossSkeletonEntity entity) {
        return TEXTURE;
    }
}
