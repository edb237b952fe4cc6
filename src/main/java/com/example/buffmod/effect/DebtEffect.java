/*
 * No logic here; onEffectExpired grants it for 200 ticks after borrow ends owing, and turns its
 * expiry into 20 ticks of repay.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 欠：借效果结束且有欠款时获得，结束后转为还（见 ModEventHandler）
public class DebtEffect extends MobEffect {
    public DebtEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
