// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends Monster {
    private int castTicks;

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) { super(type, level); }
    public boolean m_33736_() { return castTicks > 0; }

    public void m_8119_() {
        super.m_8119_();
        if (castTicks > 0) castTicks--;
    }

    public enum IllagerSpell { NONE, SUMMON_VEX }

    // 同原版：有目标、没在施法且到了下次施法的刻才开始；预热 20 刻后施法
    protected abstract static class SpellcasterUseSpellGoal extends Goal {
        private final SpellcasterIllager caster;
        protected int attackWarmupDelay, nextAttackTickCount;

        protected SpellcasterUseSpellGoal(SpellcasterIllager caster) { this.caster = caster; }

        public boolean m_8036_() {
            LivingEntity t = caster.m_5448_();
            return t != null && t.m_6084_() && !caster.m_33736_() && caster.f_19797_ >= nextAttackTickCount;
        }

        public boolean m_8045_() {
            LivingEntity t = caster.m_5448_();
            return t != null && t.m_6084_() && attackWarmupDelay > 0;
        }

        public boolean m_183429_() { return true; }

        public void m_8056_() {
            // Fixed 20; Minecraft takes the warmup from an overridable method through
            // adjustedTickDelay.
            attackWarmupDelay = 20;
            // The spell from m_7269_ is never recorded; Minecraft also stores it as the current
            // spell.
            caster.castTicks = m_8089_();
            nextAttackTickCount = caster.f_19797_ + m_8067_();
            SoundEvent s = m_7030_();
            if (s != null) caster.m_5496_(s, 1.0F, 1.0F);
        }

        public void m_8037_() { if (--attackWarmupDelay == 0) m_8130_(); }
        protected abstract void m_8130_();
        protected abstract int m_8089_();
        protected abstract int m_8067_();
        protected abstract SoundEvent m_7030_();
        protected abstract IllagerSpell m_7269_();
    }
}
