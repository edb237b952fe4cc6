/*
 * Neutral effect with color 0x4FC3F7 that overrides no tick methods; only code that checks for it
 * gives it meaning.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 阿尔法标记：双子星读取，本身无效果
public class AlphaTagEffect extends MobEffect {
    public AlphaTagEffect() {
        super(MobEffectCategory.NEUTRAL, 0x4FC3F7);
    }
}
