/*
 * Marker only; in onLivingHurt the dodge chance reaches 1 at level 3, so every attacker-caused hit
 * is dodged.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 空间虫：被实体伤害时有几率闪避并随机传送（见 ModEventHandler）
public class SpacebugEffect extends MobEffect {
    public SpacebugEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
