/*
 * Harmful effect: m_6584_ asks the shared every helper whether this tick fires, and m_6742_ then
 * heals one mob type by 1 and deals 1 damage to all others.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

// 反再生：与生命恢复相反，每 50>>等级 刻亡灵回复 1，其余生物受到 1 点魔法伤害
public class AntiregenerationEffect extends MobEffect {
    public AntiregenerationEffect() {
        super(MobEffectCategory.HARMFUL, 0x6B1E3A);
    }

    // 间隔 base>>等级，至少 1 刻（PureDamageEffect 共用）
    static boolean every(int base, int duration, int amplifier) {
        // Java masks shift counts to five bits, so shifts of 32 or more would wrap; large levels
        // go straight to 1. Base 50: level 0 every 50 ticks, 1 every 25, 5 and up every tick.
        int interval = amplifier >= 31 ? 1 : Math.max(1, base >> amplifier);
        return duration % interval == 0;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return every(50, duration, amplifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_6336_() == MobType.f_21641_) {
            entity.m_5634_(1.0F);
        } else {
            entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        }
    }
}
