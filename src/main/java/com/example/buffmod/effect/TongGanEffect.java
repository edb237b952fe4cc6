/*
 * Marker only; onLivingHeal shares heals, with sharingHeal keeping partners' own heal events from
 * sharing again.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 同甘：受到治疗时，32 格内同等级的持有者获得同样治疗（见 ModEventHandler）
public class TongGanEffect extends MobEffect {
    public TongGanEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
