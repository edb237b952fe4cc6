/*
 * Registers client-side renderers for the mod's entity types, plus the model layer used by
 * EffectMasterModel, on the client mod bus only. Most types get a renderer class of their own or a
 * plain thrown-item renderer. Three types reuse vanilla renderers through anonymous subclasses
 * that swap in a fixed texture, and one type is bound through EntityRenderers directly instead of
 * through the event.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.example.buffmod.client.model.EffectMasterModel;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.EvokerRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.VexRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BuffMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 已有的自定义渲染器
        event.registerEntityRenderer(ModEntities.EFFECT_MASTER.get(), EffectMasterRenderer::new);
        event.registerEntityRenderer(ModEntities.HOLY_GHAST.get(), HolyGhastRenderer::new);
        event.registerEntityRenderer(ModEntities.BLOOD_WITCH.get(), BloodWitchRenderer::new);
        event.registerEntityRenderer(ModEntities.EXPLODING_PHANTOM.get(), ExplodingPhantomRender::new);
        event.registerEntityRenderer(ModEntities.BOSS_SKELETON.get(), BossSkeletonRenderer::new);
        // Both projectile types are drawn as their item by ThrownItemRenderer, so they need no
        // custom renderer.
        event.registerEntityRenderer(ModEntities.STAFF_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.HOLY_FIREBALL.get(), ThrownItemRenderer::new);

        // This is the only type in this method that is not registered through the event object.
        EntityRenderers.m_174036_(ModEntities.HUAN_KU_ZHE.get(), EvokerRenderer::new);

        // The anonymous subclass overrides m_5478_ so that every entity of this type gets the same
        // texture. The constant is built once per class, not once per renderer.
        event.registerEntityRenderer(ModEntities.KU_GUI.get(), ctx -> new VexRenderer(ctx) {
            private static final ResourceLocation TEXTURE =
                    new ResourceLocation(BuffMod.MODID, "textures/entity/ku_gui.png");
            @Override public ResourceLocation m_5478_(Vex entity) { return TEXTURE; }
        });

        event.registerEntityRenderer(ModEntities.TWIN_STAR_ALPHA.get(), ctx -> new ZombieRenderer(ctx) {
            private static final ResourceLocation TEXTURE =
                    new ResourceLocation(BuffMod.MODID, "textures/entity/twin_star_alpha.png");
            @Override public ResourceLocation m_5478_(Zombie entity) { return TEXTURE; }
        });

        // Works like the alpha renderer but points to its own texture, so the two types share the
        // zombie renderer while looking different.
        event.registerEntityRenderer(ModEntities.TWIN_STAR_BETA.get(), ctx -> new ZombieRenderer(ctx) {
            private static final ResourceLocation TEXTURE =
                    new ResourceLocation(BuffMod.MODID, "textures/entity/twin_star_beta.png");
            @Override public ResourceLocation m_5478_(Zombie entity) { return TEXTURE; }
        });
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Pairs the layer location with the method that builds its geometry; without this, that
        // location has no layer definition.
        event.registerLayerDefinition(
                EffectMasterModel.LAYER_LOCATION,
                EffectMasterModel::createBodyLayer
        );
    }
}
