// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends MobRenderer<Ghast, EntityModel<Ghast>> {
    public GhastRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>(context.m_174023_(ModelLayers.GHAST)) {}, 1.5F);
    }

    /**
     * Always the plain texture; the game switches to the shooting texture while the ghast charges.
     */
    public ResourceLocation m_5478_(Ghast entity) {
        return new ResourceLocation("textures/entity/ghast/ghast.png");
    }
}
