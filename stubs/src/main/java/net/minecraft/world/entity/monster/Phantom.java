// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// 飞行亡灵：直线飞向目标，够近就攻击
public class Phantom extends Mob implements Enemy {
    static { DefaultAttributes.put(EntityType.f_20509_, Monster.m_33035_().m_22265_()); }

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public MobType m_6336_() { return MobType.f_21641_; }

    protected void m_8099_() {
        // Real phantoms circle and swoop using their own goal classes; here a straight charge and
        // a plain nearest-player target goal replace them.
        f_21345_.m_25352_(1, new ChargeGoal(this, 0.6));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, e -> true));
    }

    // 宿主：飞行冲锋（幻翼、恼鬼共用）：朝目标身体中部直飞，2 格内 m_7327_，间隔 20 刻
    public static class ChargeGoal extends Goal {
        private final Mob mob;
        private final double speed;
        private int cooldown;

        public ChargeGoal(Mob mob, double speed) {
            this.mob = mob;
            this.speed = speed;
            m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            LivingEntity t = mob.m_5448_();
            return t != null && t.m_6084_();
        }

        public boolean m_183429_() { return true; }
        public void m_8041_() { mob.m_20256_(Vec3.f_82478_); }

        public void m_8037_() {
            LivingEntity t = mob.m_5448_();
            if (t == null) return;
            mob.m_20256_(t.m_20182_().m_82520_(0, t.m_20206_() / 2, 0).m_82546_(mob.m_20182_()).m_82541_().m_82490_(speed));
            if (--cooldown <= 0 && mob.m_20280_(t) < 4) {
                cooldown = 20;
                mob.m_7327_(t);
            }
        }
    }
}
