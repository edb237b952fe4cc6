/*
 * Marker only; onLivingDeath spawns amplifier + 1 KuGui, and only after undying, second soul and
 * the ring failed to save.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 幽灵尸体：死亡时在尸体处生成苦鬼（见 ModEventHandler）
public class HauntedSoulEffect extends MobEffect {
    public HauntedSoulEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
