/*
 * Sets up the mod when the loader constructs it: each deferred registry is handed to the mod event
 * bus, networking is set up, a game-event handler is attached to the Forge bus, and the shared
 * ring trigger is passed to CriteriaTriggers. Two nested handlers then react to mod-bus events.
 * The first fills creative tabs with the mod's items, potion stacks and spawn eggs, and supplies
 * attribute sets for three entity types. The second runs only on the client and adds the "pull"
 * and "pulling" item properties for the bow's model.
 */
package com.example.buffmod;

import com.example.buffmod.advancement.RingUsedTrigger;
import com.example.buffmod.entity.BloodWitchEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.entity.HolyGhastEntity;
import com.example.buffmod.event.ModEventHandler;
import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.registry.ModBlocks;
import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEnchantments;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;
import com.example.buffmod.registry.ModPotions;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("buffmod")
public class BuffMod {
    public static final String MODID = "buffmod";
    /**
     * A single shared instance, handed to CriteriaTriggers in the constructor, so any code that
     * fires the trigger must use this same object.
     */
    public static final RingUsedTrigger RING_USED_TRIGGER = new RingUsedTrigger();

    public BuffMod() {
        // Registries and mod lifecycle handlers go on this mod-specific bus, while gameplay events
        // go to MinecraftForge.EVENT_BUS further down.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // A deferred register only becomes active once it is attached to the mod bus, so the
        // .get() calls in the handlers below depend on these lines having run first.
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        // Called directly rather than through a bus, so network setup happens during construction.
        ModNetwork.register();
        ModEntities.ENTITIES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        // An instance is registered here rather than a class, so the handler's non-static
        // @SubscribeEvent methods receive game events.
        MinecraftForge.EVENT_BUS.register(new ModEventHandler());

        CriteriaTriggers.m_10595_(RING_USED_TRIGGER);

        modEventBus.register(ModCreativeTabHandler.class);
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModCreativeTabHandler {
        @SubscribeEvent
        public static void onCreativeModeTabBuild(BuildCreativeModeTabContentsEvent event) {
            // This block passes the registered items themselves via .get(), while the next block
            // passes the registry objects straight to accept.
            if (event.getTabKey() == CreativeModeTabs.f_256869_) {
                event.m_246326_(ModItems.BORROW_CLOCK_0.get());
                event.m_246326_(ModItems.BORROW_CLOCK_1.get());
                event.m_246326_(ModItems.BORROW_CLOCK_2.get());
                event.m_246326_(ModItems.TONG_GAN_GONG_KU_STAFF.get());
            }
            if (event.getTabKey() == CreativeModeTabs.f_256797_) {
                event.accept(ModItems.TUCAMENTU_SWORD);
                event.accept(ModItems.RING_OF_OTHER_LIFE);
                event.accept(ModItems.GAZE_HELMET);
                event.accept(ModItems.GAZE_CHESTPLATE);
                event.accept(ModItems.GAZE_LEGGINGS);
                event.accept(ModItems.GAZE_BOOTS);
                event.accept(ModItems.RENATION_SWORD);
                event.accept(ModItems.HOLY_WAND);
                event.accept(ModItems.RENATION_HELMET);
                event.accept(ModItems.RENATION_CHESTPLATE);
                event.accept(ModItems.RENATION_LEGGINGS);
                event.accept(ModItems.RENATION_BOOTS);
                event.accept(ModItems.SUFFERING_BOW);
            }
            if (event.getTabKey() == CreativeModeTabs.f_256968_) {
                event.accept(ModItems.SEE_YOU);
                event.accept(ModItems.HOLY_TEAR);
                event.accept(ModItems.RENATION_INGOT);
                event.accept(ModItems.SHUANGLING);
                event.accept(ModItems.DOUBLE_HEART);
            }
            if (event.getTabKey() == CreativeModeTabs.f_256839_) {
                event.accept(ModItems.RENATION_APPLE);
                // A potion has no item of its own, so createPotionStack wraps each one in a stack
                // before it is added.
                event.m_246342_(createPotionStack(ModPotions.BORROW_5S.get()));
                event.m_246342_(createPotionStack(ModPotions.BORROW_10S.get()));
                event.m_246342_(createPotionStack(ModPotions.BORROW_15S.get()));
                event.m_246342_(createPotionStack(ModPotions.BORROW_20S.get()));
                event.m_246342_(createPotionStack(ModPotions.MIXINBLOOD.get()));
                event.m_246342_(createPotionStack(ModPotions.SPACEBUG_POTION.get()));
                event.m_246342_(createPotionStack(ModPotions.Entomotaixs.get()));
                event.m_246342_(createPotionStack(ModPotions.SECOND_SOUL_15S.get()));
                event.m_246342_(createPotionStack(ModPotions.SPACEBUG_STRONG.get()));
                event.m_246342_(createPotionStack(ModPotions.SPACEBUG_STRONGER.get()));
            }
            if (event.getTabKey() == CreativeModeTabs.f_256731_) {
                event.m_246326_(ModItems.HOLY_GHAST_SPAWN_EGG.get());
                event.m_246326_(ModItems.BLOOD_WITCH_SPAWN_EGG.get());
                event.m_246326_(ModItems.EXPLODING_PHANTOM_SPAWN_EGG.get());
                event.m_246326_(ModItems.TWIN_STAR_ALPHA_SPAWN_EGG.get());
                event.m_246326_(ModItems.TWIN_STAR_BETA_SPAWN_EGG.get());
                event.m_246326_(ModItems.HUAN_KU_ZHE_SPAWN_EGG.get());
                event.m_246326_(ModItems.KU_GUI_SPAWN_EGG.get());
                event.m_246326_(ModItems.OTHERWORLD_CERTIFICATE.get());
                event.m_246326_(ModItems.BOSS_SUMMONER.get());
            }
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            event.put(ModEntities.EFFECT_MASTER.get(), EffectMasterEntity.createAttributes().m_22265_());
            event.put(ModEntities.HOLY_GHAST.get(), HolyGhastEntity.m_32752_().m_22265_());
            event.put(ModEntities.BLOOD_WITCH.get(), BloodWitchEntity.m_34328_().m_22265_());
        }

        /**
         * Builds a new one-item stack of Items.f_42589_, passes it together with the potion to
         * PotionUtils.m_43549_, and returns that same stack.
         */
        private static ItemStack createPotionStack(Potion potion) {
            ItemStack stack = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(stack, potion);
            return stack;
        }
    }

    /**
     * Loaded only on the client, so client-only classes such as ItemProperties are never touched
     * on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers these registrations to the main thread, because setup events can
            // run in parallel.
            event.enqueueWork(() -> {
                ItemProperties.register(
                        ModItems.SUFFERING_BOW.get(),
                        new ResourceLocation("pull"),
                        (stack, level, entity, seed) -> {
                            // Returns 0 unless there is a holder and its m_21211_ is this exact
                            // stack instance (a reference comparison), so other copies of the bow
                            // show no pull.
                            if (entity == null)        return 0.0F;
                            if (entity.m_21211_() != stack) return 0.0F;
                            // The holder's m_21212_ is subtracted from the stack's m_41779_ and
                            // the result is divided by 20. A difference of 10 gives 0.5, and a
                            // difference of 30 gives 1.5.
                            return (stack.m_41779_() - entity.m_21212_()) / 20.0F;
                        });

                ItemProperties.register(
                        ModItems.SUFFERING_BOW.get(),
                        new ResourceLocation("pulling"),
                        (stack, level, entity, seed) -> {
                            // Gives 1 only when all three checks pass: a holder exists, m_6117_ is
                            // true for it, and it holds this exact stack. Otherwise it gives 0.
                            return entity != null
                                    && entity.m_6117_()
                                    && entity.m_21211_() == stack
                                    ? 1.0F : 0.0F;
                        });
            });
        }
    }
}
