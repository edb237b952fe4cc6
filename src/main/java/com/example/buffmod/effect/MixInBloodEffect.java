/*
 * Marker only; onLivingHurt heals the melee attacker, e.g. 10 damage at level 0 heals 2.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 毕血溶解：近战造成伤害的一部分回复自身（见 ModEventHandler）
public class MixInBloodEffect extends MobEffect {
    public MixInBloodEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
