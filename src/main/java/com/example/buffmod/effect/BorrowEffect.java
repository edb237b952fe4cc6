/*
 * No tick logic; BORROWED is the persistent-data key that onLivingHurt adds cancelled damage to
 * and RepayEffect later reads and zeroes.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// 借：持续期间受到的伤害被抵消，记入持久数据 BuffmodBorrowed（见 ModEventHandler）
public class BorrowEffect extends MobEffect {
    public static final String BORROWED = "BuffmodBorrowed";

    public BorrowEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
