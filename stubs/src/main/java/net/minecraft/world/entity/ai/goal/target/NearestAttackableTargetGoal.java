// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

// 在跟随距离内（上下 4 格）找最近的符合条件的目标
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob f_26135_;
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> selector;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustSee and mustReach are ignored; Minecraft uses them to require line of sight and a
     * reachable target.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> selector) {
        this.f_26135_ = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Rolls against the raw interval; Minecraft first halves it with reducedTickDelay.
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) return false;
        double r = range();
        double x = f_26135_.m_20185_(), y = f_26135_.m_20186_(), z = f_26135_.m_20189_();
        AABB box = new AABB(x - r, y - 4.0, z - r, x + r, y + f_26135_.m_20206_() + 4.0, z + r);
        target = f_26135_.m_9236_().m_6443_(targetType, box, e -> e != f_26135_ && e.m_6084_()
                        && f_26135_.m_20280_(e) <= r * r && (selector == null || selector.test(e)))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity current = f_26135_.m_5448_();
        return current != null && current.m_6084_() && f_26135_.m_20280_(current) <= range() * range();
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(target); }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        target = null;
    }

    private double range() { return f_26135_.m_21133_(Attributes.f_22277_); }
}
