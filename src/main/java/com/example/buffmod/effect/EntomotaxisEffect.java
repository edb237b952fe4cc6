/*
 * Every 20 ticks of remaining duration, m_6742_ finds qualifying mobs around the holder and calls
 * m_6710_ on each with the holder.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;

// 趋虫性：每 20 刻，(16 + 8×等级) 格内的节肢生物都以持有者为目标
public class EntomotaxisEffect extends MobEffect {
    public EntomotaxisEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Level 0 reaches 16 blocks, level 2 reaches 32.
        double range = 16.0 + 8.0 * amplifier;
        // The inflated box is a cube; the squared-distance test trims it to a sphere, and the
        // holder itself is excluded.
        for (Mob mob : entity.m_9236_().m_6443_(Mob.class, entity.m_20191_().m_82400_(range),
                m -> m != entity && m.m_6084_() && m.m_6336_() == MobType.f_21642_ && m.m_20280_(entity) <= range * range)) {
            mob.m_6710_(entity);
        }
    }
}
