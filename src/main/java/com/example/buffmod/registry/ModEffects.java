/*
 * Declares the mod's custom mob effects in one DeferredRegister under the buffmod namespace, each
 * keyed by the id string passed to register. Forge calls each supplier only when the effect
 * registry is built, so a RegistryObject here holds nothing before then, and calling get() too
 * early throws. Some effects receive a MobEffectCategory and a colour int in their constructor
 * call. The rest take no arguments, so their own class supplies both.
 */
package com.example.buffmod.registry;

import com.example.buffmod.effect.AlphaTagEffect;
import com.example.buffmod.effect.AntiregenerationEffect;
import com.example.buffmod.effect.ArcheryBoostEffect;
import com.example.buffmod.effect.BetaTagEffect;
import com.example.buffmod.effect.BorrowEffect;
import com.example.buffmod.effect.DebtEffect;
import com.example.buffmod.effect.EntomotaxisEffect;
import com.example.buffmod.effect.ExplosionVulnerabilityEffect;
import com.example.buffmod.effect.GongKuEffect;
import com.example.buffmod.effect.HauntedSoulEffect;
import com.example.buffmod.effect.MixInBloodEffect;
import com.example.buffmod.effect.PureDamageEffect;
import com.example.buffmod.effect.RepayEffect;
import com.example.buffmod.effect.SecondSoulEffect;
import com.example.buffmod.effect.SpacebugEffect;
import com.example.buffmod.effect.TongGanEffect;
import com.example.buffmod.effect.UndyingEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    
    /**
     * EFFECTS adds nothing to the game until it is registered on the mod event bus, and every
     * field below depends on that.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "buffmod");
    
    // 负债功能：借
    public static final RegistryObject<MobEffect> BORROW = EFFECTS.register("borrow",
            () -> new BorrowEffect(MobEffectCategory.BENEFICIAL, 0x98D98E));
    
    // 负债功能：欠
    public static final RegistryObject<MobEffect> DEBT = EFFECTS.register("debt",
            () -> new DebtEffect(MobEffectCategory.NEUTRAL, 0xD3B1B1));
    
    // 负债功能：还
    public static final RegistryObject<MobEffect> REPAY = EFFECTS.register("repay",
            () -> new RepayEffect(MobEffectCategory.HARMFUL, 0x9A7B4F));
    
    /**
     * Each id string must be unique within this register, because a second entry named spacebug
     * would fail at registration.
     */
    public static final RegistryObject<MobEffect> SPACEBUG = EFFECTS.register("spacebug",
            () -> new SpacebugEffect(MobEffectCategory.BENEFICIAL, 0xAA00AA));
    
    // 趋虫性
    public static final RegistryObject<MobEffect> ENTOMOTAXIS = EFFECTS.register("entomotaxis",
            () -> new EntomotaxisEffect(MobEffectCategory.HARMFUL, 0xA0A0A0));
    
    // 毕血溶解
    public static final RegistryObject<MobEffect> MIX_IN_BLOOD = EFFECTS.register("mix_in_blood",
            () -> new MixInBloodEffect(MobEffectCategory.BENEFICIAL, 0x8A2BE2));
    
    // 幽灵尸体
    public static final RegistryObject<MobEffect> HAUNTED_SOUL = EFFECTS.register("haunted_soul",
            () -> new HauntedSoulEffect(MobEffectCategory.HARMFUL, 0x4A2C2C));
    
    // 还阳续命
    public static final RegistryObject<MobEffect> SECOND_SOUL = EFFECTS.register("second_soul",
            () -> new SecondSoulEffect(MobEffectCategory.BENEFICIAL, 0xE0B0FF));
    
    // 炸伤易损
    public static final RegistryObject<MobEffect> EXPLOSION_VULNERABILITY = EFFECTS.register("explosion_vulnerability",
            () -> new ExplosionVulnerabilityEffect());
    
    // 反再生
    public static final RegistryObject<MobEffect> ANTIREGENERATION = EFFECTS.register("antiregeneration",
            () -> new AntiregenerationEffect());
    
    // 纯伤
    public static final RegistryObject<MobEffect> PURE_DAMAGE = EFFECTS.register("pure_damage",
            () -> new PureDamageEffect());
    
    public static final RegistryObject<MobEffect> ALPHA_TAG = EFFECTS.register("alpha_tag",
            () -> new AlphaTagEffect());
    
    public static final RegistryObject<MobEffect> BETA_TAG = EFFECTS.register("beta_tag",
            () -> new BetaTagEffect());
    
    // 同甘
    public static final RegistryObject<MobEffect> TONG_GAN = EFFECTS.register("tong_gan",
            () -> new TongGanEffect(MobEffectCategory.NEUTRAL, 0xFFD700));
    
    // 共苦
    public static final RegistryObject<MobEffect> GONG_KU = EFFECTS.register("gong_ku",
            () -> new GongKuEffect(MobEffectCategory.NEUTRAL, 0x696969));
    
    // 善射
    public static final RegistryObject<MobEffect> ARCHERY_BOOST = EFFECTS.register("archery_boost",
            () -> new ArcheryBoostEffect());
    
    // 不灭
    public static final RegistryObject<MobEffect> UNDYING = EFFECTS.register("undying",
            () -> new UndyingEffect(MobEffectCategory.BENEFICIAL, 0xFFAA00));
}
