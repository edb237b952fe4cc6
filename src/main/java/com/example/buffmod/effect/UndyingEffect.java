/*
 * Marker only; onLivingDeath tests it before every other save and never removes it, so it cancels
 * each death while it lasts.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 不灭：持续期间无法死亡，生命保留 1 点（见 ModEventHandler）
public class UndyingEffect extends MobEffect {
    public UndyingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
