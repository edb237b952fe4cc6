/*
 * Overrides nothing; onLivingHurt scales arrows shot by its holder, level 0 giving ×1.25 and level
 * 1 ×1.5.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 善射：射出的箭伤害 ×(1 + 0.25×(等级+1))（见 ModEventHandler）
public class ArcheryBoostEffect extends MobEffect {
    public ArcheryBoostEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x7FB238);
    }
}
