/*
 * Marker only; the sharing lives in onLivingHurt, guarded by sharingHurt so partners' own hurt
 * events do not echo back.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 共苦：受到伤害时，32 格内同等级的持有者受到同样伤害（见 ModEventHandler）
public class GongKuEffect extends MobEffect {
    public GongKuEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
