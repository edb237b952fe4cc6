/*
 * Registers the mod's entity types and supplies attribute sets for six of them. The types are
 * spread over two DeferredRegisters aimed at the same Forge entity registry and namespace:
 * ENTITY_TYPES holds EFFECT_MASTER alone and ENTITIES holds the other ten. Each register has to be
 * hooked to the mod event bus for its entries to exist. Every supplier runs an EntityType.Builder
 * chain that starts with m_20704_, taking a constructor reference and a MobCategory, passes float
 * pairs and ints, and ends in m_20712_ with the id. The nested subscriber reads the built types
 * back through get() when EntityAttributeCreationEvent fires.
 */
package com.example.buffmod.registry;

import com.example.buffmod.entity.BloodWitchEntity;
import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.entity.ExplodingPhantomEntity;
import com.example.buffmod.entity.HolyFireball;
import com.example.buffmod.entity.HolyGhastEntity;
import com.example.buffmod.entity.HuanKuZheEntity;
import com.example.buffmod.entity.KuGuiEntity;
import com.example.buffmod.entity.StaffProjectileEntity;
import com.example.buffmod.entity.TwinStarAlpha;
import com.example.buffmod.entity.TwinStarBeta;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "buffmod");
    
    /**
     * EFFECT_MASTER is the only type whose builder chain includes m_20719_, called with no
     * arguments between m_20702_ and m_20712_.
     */
    public static final RegistryObject<EntityType<EffectMasterEntity>> EFFECT_MASTER = ENTITY_TYPES.register("effect_master",
            () -> EntityType.Builder.m_20704_(EffectMasterEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(10)
                    .m_20719_()
                    .m_20712_("effect_master"));
    
    /**
     * ENTITIES shares its registry and namespace with ENTITY_TYPES, so ids must not repeat across
     * the two registers.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "buffmod");
    
    /**
     * Each builder ends with m_20712_ given the same string as the registry id, so renaming one
     * means renaming both to keep them matched.
     */
    public static final RegistryObject<EntityType<HolyGhastEntity>> HOLY_GHAST = ENTITIES.register("holy_ghast",
            () -> EntityType.Builder.m_20704_(HolyGhastEntity::new, MobCategory.MONSTER)
                    .m_20699_(8.0f, 8.0f)
                    .m_20702_(10)
                    .m_20712_("holy_ghast"));
    
    public static final RegistryObject<EntityType<HolyFireball>> HOLY_FIREBALL = ENTITIES.register("holy_fireball",
            () -> EntityType.Builder.<HolyFireball>m_20704_(HolyFireball::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("holy_fireball"));
    
    public static final RegistryObject<EntityType<BloodWitchEntity>> BLOOD_WITCH = ENTITIES.register("blood_witch",
            () -> EntityType.Builder.m_20704_(BloodWitchEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("blood_witch"));
    
    /**
     * EXPLODING_PHANTOM passes 64 to m_20702_, far above the 4 to 10 used by every other type, and
     * passes 3 to m_20717_.
     */
    public static final RegistryObject<EntityType<ExplodingPhantomEntity>> EXPLODING_PHANTOM = ENTITIES.register("exploding_phantom",
            () -> EntityType.Builder.m_20704_(ExplodingPhantomEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9f, 0.5f)
                    .m_20702_(64)
                    .m_20717_(3)
                    .m_20712_("exploding_phantom"));
    
    public static final RegistryObject<EntityType<BossSkeletonEntity>> BOSS_SKELETON = ENTITIES.register("boss_skeleton",
            () -> EntityType.Builder.m_20704_(BossSkeletonEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.99f)
                    .m_20702_(10)
                    .m_20712_("boss_skeleton"));
    
    public static final RegistryObject<EntityType<StaffProjectileEntity>> STAFF_PROJECTILE = ENTITIES.register("staff_projectile",
            () -> EntityType.Builder.<StaffProjectileEntity>m_20704_(StaffProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("staff_projectile"));
    
    public static final RegistryObject<EntityType<TwinStarAlpha>> TWIN_STAR_ALPHA = ENTITIES.register("twin_star_alpha",
            () -> EntityType.Builder.m_20704_(TwinStarAlpha::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("twin_star_alpha"));
    
    public static final RegistryObject<EntityType<TwinStarBeta>> TWIN_STAR_BETA = ENTITIES.register("twin_star_beta",
            () -> EntityType.Builder.m_20704_(TwinStarBeta::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("twin_star_beta"));
    
    public static final RegistryObject<EntityType<KuGuiEntity>> KU_GUI = ENTITIES.register("ku_gui",
            () -> EntityType.Builder.m_20704_(KuGuiEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.4f, 0.8f)
                    .m_20702_(8)
                    .m_20712_("ku_gui"));
    
    public static final RegistryObject<EntityType<HuanKuZheEntity>> HUAN_KU_ZHE = ENTITIES.register("huan_ku_zhe",
            () -> EntityType.Builder.m_20704_(HuanKuZheEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_("huan_ku_zhe"));
    
    // 注册实体属性
    @Mod.EventBusSubscriber(modid = "buffmod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEntityAttributes {
        /**
         * Registration has finished by the time this event fires, so get() is valid here. Each put
         * pairs a registered type with the result of m_22265_ on a builder taken from that
         * entity's own class.
         */
        @SubscribeEvent
        public static void onAttributeCreate(EntityAttributeCreationEvent event) {
            event.put(EXPLODING_PHANTOM.get(), ExplodingPhantomEntity.createAttributes().m_22265_());
            event.put(BOSS_SKELETON.get(), BossSkeletonEntity.m_32166_().m_22265_());
            // TWIN_STAR_ALPHA and TWIN_STAR_BETA each take their builder from a static m_34328_ on
            // their own class.
            event.put(TWIN_STAR_ALPHA.get(), TwinStarAlpha.m_34328_().m_22265_());
            event.put(TWIN_STAR_BETA.get(), TwinStarBeta.m_34328_().m_22265_());
            event.put(KU_GUI.get(), KuGuiEntity.m_34040_().m_22265_());
            // Each builder comes from a static method on the named class, so changing an entity's
            // base stats means editing that class rather than this list.
            event.put(HUAN_KU_ZHE.get(), HuanKuZheEntity.m_32657_().m_22265_());
        }
    }
}
