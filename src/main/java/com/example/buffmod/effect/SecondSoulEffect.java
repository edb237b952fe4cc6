/*
 * Marker only; onLivingDeath removes it when it saves a death, so it works once, and undying is
 * checked before it.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 还阳续命：抵挡一次死亡，回复一半生命（见 ModEventHandler）
public class SecondSoulEffect extends MobEffect {
    public SecondSoulEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
