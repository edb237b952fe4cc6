// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomRenderer extends MobRenderer<Phantom, EntityModel<Phantom>> {
    public PhantomRenderer(EntityRendererProvider.Context context) {
        // No eyes layer and no size-based scaling, both of which the game's renderer has.
        super(context, new EntityModel<>(context.m_174023_(ModelLayers.PHANTOM)) {}, 0.75F);
    }

    public ResourceLocation m_5478_(Phantom entity) { return new ResourceLocation("textures/entity/phantom.png"); }
}
