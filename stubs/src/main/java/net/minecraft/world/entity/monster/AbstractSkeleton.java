// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

// 亡灵弓手：手持弓时向目标射箭（15 格外先靠近，每 40 刻一箭）
public abstract class AbstractSkeleton extends Monster {
    static {
        for (EntityType<?> t : new EntityType<?>[] {EntityType.f_20524_, EntityType.f_20481_, EntityType.f_20497_}) DefaultAttributes.put(t, m_32166_().m_22265_());
    }

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder m_32166_() { return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25); }
    public MobType m_6336_() { return MobType.f_21641_; }
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); }

    protected void m_8099_() {
        f_21345_.m_25352_(4, new BowGoal());
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, e -> true));
    }

    // 同原版瞄准（目标 1/3 身高处，按水平距离抬高）；力量附魔加基础伤害
    public void m_6504_(LivingEntity target, float power) {
        Arrow a = new Arrow(m_9236_(), this);
        int p = EnchantmentHelper.m_44843_(Enchantments.f_44988_, m_21205_());
        if (p > 0) a.m_36781_(a.m_36789_() + p * 0.5 + 0.5);
        double dx = target.m_20185_() - m_20185_(), dy = target.m_20227_(1.0 / 3) - a.m_20186_(), dz = target.m_20189_() - m_20189_();
        // Inaccuracy fixed at 6; Minecraft uses 14 minus four times the difficulty id, giving 6
        // only on Normal.
        a.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 6);
        m_9236_().m_7967_(a);
    }

    class BowGoal extends Goal {
        private int cooldown = 20;

        BowGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }
        public boolean m_183429_() { return true; }
        public void m_8041_() { m_21573_().m_26573_(); }

        public boolean m_8036_() {
            LivingEntity t = m_5448_();
            return t != null && t.m_6084_() && m_21205_().m_41720_() instanceof BowItem;
        }

        public void m_8037_() {
            LivingEntity t = m_5448_();
            if (t == null) return;
            double d = m_20280_(t);
            m_21563_().m_24960_(t, 30, 30);
            if (d > 225) m_21573_().m_5624_(t, 1.0);
            else m_21573_().m_26573_();
            if (--cooldown <= 0 && d <= 225) {
                m_6504_(t, 1.0F);
                // Fixed 40 ticks; Minecraft's skeleton uses 20 on Hard.
                cooldown = 40;
            }
        }
    }
}
