// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Vector3f;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}

    // 宿主：渲染时 m_7546_ 给模型的缩放倍数
    public float modelScale(T entity) {
        PoseStack poseStack = new PoseStack();
        m_7546_(entity, poseStack, 0.0F);
        return poseStack.m_85850_().m_252922_().getScale(new Vector3f()).x;
    }
}
