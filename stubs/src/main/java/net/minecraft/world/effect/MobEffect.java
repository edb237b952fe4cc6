// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.effect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() { return category; }
    public boolean m_8093_() { return this == MobEffects.f_19601_ || this == MobEffects.f_19602_; }

    // 原版行为只做：再生、中毒、凋零、瞬间治疗/伤害（亡灵反转）
    public void m_6742_(LivingEntity entity, int amp) {
        boolean heal = (this == MobEffects.f_19601_) != (entity.m_6336_() == MobType.f_21641_);
        if (this == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        else if (this == MobEffects.f_19614_ && entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        else if (this == MobEffects.f_19615_) entity.m_6469_(new DamageSource("wither", null, null), 1.0F);
        else if (m_8093_() && heal) entity.m_5634_(4 << amp);
        else if (m_8093_()) entity.m_6469_(entity.m_269291_().m_269425_(), 6 << amp);
    }

    public boolean m_6584_(int duration, int amp) {
        if (m_8093_()) return duration >= 1; // 瞬间效果：同原版，存着的每刻都生效
        int k = this == MobEffects.f_19605_ ? 50 : this == MobEffects.f_19614_ ? 25 : this == MobEffects.f_19615_ ? 40 : 0;
        // Hunger also gets false here; Minecraft ticks hunger every tick.
        if (k == 0) return false;
        k >>= amp;
        return k <= 0 || duration % k == 0;
    }
}
