// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// 直线寻路：每 tick 把目标点交给 MoveControl，靠近后结束
public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private double x, y, z, speed;
    private boolean active;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; }

    /**
     * Always reports success and heads straight at the entity; Minecraft computes a path around
     * blocks and returns false when none exists.
     */
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.speed = speed;
        this.active = true;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.active = true;
        return true;
    }

    public void m_26573_() {
        mob.m_21566_().m_6849_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 0);
        active = false;
        targetEntity = null;
    }

    public boolean m_26571_() { return !active; }

    public void tick() {
        if (!active) return;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) {
                m_26573_();
                return;
            }
            x = targetEntity.m_20185_();
            y = targetEntity.m_20186_();
            z = targetEntity.m_20189_();
        }
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_(), dy = mob.m_20068_() ? y - mob.m_20186_() : 0;
        if (dx * dx + dy * dy + dz * dz < (targetEntity != null ? 1.0 : 0.01)) {
            active = false;
            return;
        }
        mob.m_21566_().m_6849_(x, y, z, speed);
    }
}
