/*
 * Registers potion types, each holding one MobEffectInstance built by potion() from an effect
 * RegistryObject, a tick count and an amplifier; effect.get() runs only inside the supplier, not
 * while this class loads. Ticks are 1/20 s.
 */
package com.example.buffmod.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {
    /**
     * Must stay above the potion fields, whose initialisers call register in order.
     */
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "buffmod");

    // 借：5 / 10 / 15 / 20 秒
    public static final RegistryObject<Potion> BORROW_5S = potion("borrow_5s", ModEffects.BORROW, 100, 0);
    public static final RegistryObject<Potion> BORROW_10S = potion("borrow_10s", ModEffects.BORROW, 200, 0);
    public static final RegistryObject<Potion> BORROW_15S = potion("borrow_15s", ModEffects.BORROW, 300, 0);
    public static final RegistryObject<Potion> BORROW_20S = potion("borrow_20s", ModEffects.BORROW, 400, 0);

    // 血液药水
    public static final RegistryObject<Potion> MIXINBLOOD = potion("mixinblood", ModEffects.MIX_IN_BLOOD, 900, 0);

    /**
     * Stronger means shorter: level 0 runs 3 minutes, level 1 90 s, level 2 45 s, for dodge
     * chances of 25%, 50% and 75%.
     */
    public static final RegistryObject<Potion> SPACEBUG_POTION = potion("spacebug", ModEffects.SPACEBUG, 3600, 0);
    public static final RegistryObject<Potion> SPACEBUG_STRONG = potion("spacebug_strong", ModEffects.SPACEBUG, 1800, 1);
    public static final RegistryObject<Potion> SPACEBUG_STRONGER = potion("spacebug_stronger", ModEffects.SPACEBUG, 900, 2);

    // 趋虫性
    public static final RegistryObject<Potion> Entomotaixs = potion("entomotaxis", ModEffects.ENTOMOTAXIS, 1800, 0);

    public static final RegistryObject<Potion> SECOND_SOUL_15S = potion("second_soul_15s", ModEffects.SECOND_SOUL, 300, 0);

    // 强效反再生
    public static final RegistryObject<Potion> STROMG_ANTIREGENERATION_POTION = potion("strong_antiregeneration", ModEffects.ANTIREGENERATION, 400, 1);

    /**
     * 90 seconds of level 0, so explosions deal ×1.5.
     */
    public static final RegistryObject<Potion> EXPLOSION_VULNERABILITY_POTION = potion("explosion_vulnerability", ModEffects.EXPLOSION_VULNERABILITY, 1800, 0);

    private static RegistryObject<Potion> potion(String id, RegistryObject<MobEffect> effect, int ticks, int amplifier) {
        return POTIONS.register(id, () -> new Potion(new MobEffectInstance(effect.get(), ticks, amplifier)));
    }
}
