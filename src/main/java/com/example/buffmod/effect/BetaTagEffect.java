/*
 * Neutral effect with color 0xF06292 and no overrides; it acts only through code that checks for
 * it.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 贝塔标记：双子星读取，本身无效果
public class BetaTagEffect extends MobEffect {
    public BetaTagEffect() {
        super(MobEffectCategory.NEUTRAL, 0xF06292);
    }
}
