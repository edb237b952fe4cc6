/*
 * Harmful effect that deals 1 damage on ticks picked by AntiregenerationEffect.every with base 25,
 * with no mob-type check; level 0 hits every 25 ticks, 1 every 12, 4 and up every tick.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

// 纯伤：每 25>>等级 刻受到 1 点魔法伤害，亡灵也不例外
public class PureDamageEffect extends MobEffect {
    public PureDamageEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return AntiregenerationEffect.every(25, duration, amplifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
    }
}
