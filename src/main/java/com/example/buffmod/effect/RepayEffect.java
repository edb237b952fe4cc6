/*
 * m_6584_ is true on every tick, so m_6742_ runs each tick, but once a run has zeroed the BORROWED
 * total the later ones return early.
 */
package com.example.buffmod.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

// 还：第一刻一次性结算所借的全部伤害（魔法），并清零
public class RepayEffect extends MobEffect {
    public RepayEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        CompoundTag data = entity.getPersistentData();
        float owed = data.m_128457_(BorrowEffect.BORROWED);
        if (owed <= 0) return;
        // Zeroed before the hit so that, if the holder is still borrowing, the amount onLivingHurt
        // banks starts a fresh total instead of doubling the debt.
        data.m_128350_(BorrowEffect.BORROWED, 0.0F);
        entity.m_6469_(entity.m_269291_().m_269425_(), owed);
    }
}
