/*
 * Client-only renderer that draws a ghast with the vanilla model, one of two mod textures chosen
 * each frame, and an enlarged scale.
 */
package com.example.buffmod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.GhastRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Keeps this class off the dedicated server, where the client renderer classes it extends do not
 * exist.
 */
@OnlyIn(Dist.CLIENT)
public class HolyGhastRenderer extends GhastRenderer {
    private static final ResourceLocation GHAST_CHARGING_TEXTURE =
            new ResourceLocation("buffmod", "textures/entity/holy_ghast_charging.png");
    private static final ResourceLocation GHAST_TEXTURE =
            new ResourceLocation("buffmod", "textures/entity/holy_ghast.png");

    public HolyGhastRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public ResourceLocation m_5478_(Ghast entity) {
        // 攻击蓄力时（m_32756_）使用 charging 贴图；否则用正常贴图
        return entity.m_32756_()
                ? GHAST_CHARGING_TEXTURE
                : GHAST_TEXTURE;
    }

    @Override
    protected void m_7546_(Ghast entity, PoseStack poseStack, float partialTick) {
        // 在渲染前放大模型 4 倍
        poseStack.m_85841_(4.0F, 4.0F, 4.0F);
    }
}
