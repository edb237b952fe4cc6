// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// 只保留召唤恼鬼的法术与以玩家为目标
public class Evoker extends SpellcasterIllager {
    static { DefaultAttributes.put(EntityType.f_20568_, m_32657_().m_22265_()); }

    public Evoker(EntityType<? extends Evoker> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32657_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 12).m_22268_(Attributes.f_22276_, 24);
    }

    protected void m_8099_() {
        f_21345_.m_25352_(4, new EvokerSummonSpellGoal());
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, e -> true));
    }

    /**
     * canUse has no vex-count roll; Minecraft's summon goal declines at random, more often with
     * more vexes nearby.
     */
    private class EvokerSummonSpellGoal extends SpellcasterUseSpellGoal {
        EvokerSummonSpellGoal() { super(Evoker.this); }
        protected int m_8089_() { return 100; }
        protected int m_8067_() { return 340; }
        protected SoundEvent m_7030_() { return null; }
        protected IllagerSpell m_7269_() { return IllagerSpell.SUMMON_VEX; }

        protected void m_8130_() {
            for (int i = 0; i < 3; i++) {
                BlockPos p = m_20183_().m_7918_(-2 + f_19796_.m_188503_(5), 1, -2 + f_19796_.m_188503_(5));
                Vex v = new Vex(EntityType.f_20491_, m_9236_());
                v.m_6034_(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
                // Bound origin is never set, unlike Minecraft, which also passes each vex its
                // spawn position.
                v.m_33994_(Evoker.this);
                v.m_33987_(20 * (30 + f_19796_.m_188503_(90)));
                m_9236_().m_7967_(v);
            }
        }
    }
}
