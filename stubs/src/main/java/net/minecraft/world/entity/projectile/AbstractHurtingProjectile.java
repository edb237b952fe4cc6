// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// 火球类：无重力，每刻加上推力（方向 × 0.1）再乘 0.95
public abstract class AbstractHurtingProjectile extends Projectile {
    public Vec3 power = Vec3.f_82478_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        m_5602_(shooter);
        power = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1);
    }

    /**
     * There is no water case; the game drops this factor to 0.8 while the projectile is in water.
     */
    protected Vec3 nextMotion(Vec3 v) { return v.m_82549_(power).m_82490_(0.95); }
    protected boolean m_5931_() { return true; }
}
