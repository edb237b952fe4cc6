package com.example.buffmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps a short-lived list of mob-effect icons that drift up and sideways from a world position,
 * and draws each one as a textured quad facing the camera. addIcon queues an icon stamped with the
 * current game time. render is given a pose stack and a partial tick; it recomputes each icon's
 * age from game time, draws the live icons, and drops any whose age is no longer above zero or
 * exceeds MAX_AGE. The list is a CopyOnWriteArrayList, so icons can be added while render iterates
 * over a snapshot.
 */
public class FloatingEffectIcons {
    /**
     * Lifetime in game ticks, and also the starting age that counts down toward zero.
     */
    private static final int MAX_AGE = 65;
    /**
     * Scale applied to a quad spanning -1 to 1, so each icon ends up 0.8 blocks wide.
     */
    private static final float SIZE  = 0.4F;
    private static final List<FloatingIcon> activeIcons = new CopyOnWriteArrayList<>();

    public static void addIcon(ResourceLocation effectId, Vec3 worldPos) {
        activeIcons.add(new FloatingIcon(effectId, worldPos, MAX_AGE));
    }

    public static void render(PoseStack poseStack, float partialTicks) {
        if (activeIcons.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);

        List<FloatingIcon> toRemove = new ArrayList<>();

        long gameTime = mc.f_91073_.m_46467_();
        for (FloatingIcon icon : activeIcons) {
            // 按游戏刻计龄，与帧率无关；换了世界（时间对不上）也移除
            icon.age = MAX_AGE - (gameTime - icon.spawnTime + partialTicks);
            // An age above MAX_AGE means the current game time is earlier than spawnTime.
            if (icon.age <= 0 || icon.age > MAX_AGE) {
                toRemove.add(icon);
                continue;
            }
            float progress = 1.0F - (icon.age / (float) MAX_AGE);
            float alpha    = 1.0F - progress;

            Vec3 pos = icon.startPos.m_82520_(
                    progress * 2.0, progress * 3.0, 0.0
            );

            // Icons whose effect is not registered are skipped, but they stay in the list until
            // they age out.
            if (!ForgeRegistries.MOB_EFFECTS.containsKey(icon.effectId)) continue;

            ResourceLocation texture = new ResourceLocation(
                    icon.effectId.m_135827_(),
                    "textures/mob_effect/" + icon.effectId.m_135815_() + ".png"
            );
            RenderSystem.setShaderTexture(0, texture);

            poseStack.m_85836_();
            // The world position minus the camera position gives the offset at which to draw,
            // relative to the camera.
            poseStack.m_85837_(
                    pos.f_82479_ - camPos.f_82479_,
                    pos.f_82480_ - camPos.f_82480_,
                    pos.f_82481_ - camPos.f_82481_
            );
            // 朝向相机后再翻转 180°
            poseStack.m_252781_(camera.m_253121_());
            poseStack.m_252781_(new Quaternionf().rotateY((float)Math.PI));
            // The negative x and y scale mirrors the quad on both of those axes while applying
            // SIZE.
            poseStack.m_85841_(-SIZE, -SIZE, SIZE);

            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            // Culling is turned off so the quad shows from both sides, then turned back on after
            // the draw.
            RenderSystem.disableCull();
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder builder = tesselator.m_85915_();
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            builder.m_252986_(matrix, -1f, 1f, 0f).m_7421_(0,0).m_5752_();
            builder.m_252986_(matrix,  1f, 1f, 0f).m_7421_(1,0).m_5752_();
            builder.m_252986_(matrix,  1f,-1f, 0f).m_7421_(1,1).m_5752_();
            builder.m_252986_(matrix, -1f,-1f, 0f).m_7421_(0,1).m_5752_();
            tesselator.m_85914_();
            RenderSystem.enableCull();

            poseStack.m_85849_();
        }

        // Expired icons are removed in one call after the loop rather than during iteration.
        activeIcons.removeAll(toRemove);
        RenderSystem.disableBlend();
    }

    private static class FloatingIcon {
        final ResourceLocation effectId;
        final Vec3 startPos;
        /**
         * Read from the same game-time source that render uses, so an icon's age is MAX_AGE on the
         * tick it spawns.
         */
        final long spawnTime = Minecraft.m_91087_().f_91073_.m_46467_();
        float age;
        FloatingIcon(ResourceLocation effectId, Vec3 startPos, float age) {
            this.effectId = effectId;
            this.startPos = startPos;
            this.age      = age;
        }
    }
}
