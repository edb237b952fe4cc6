// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// 直接把生物转向注视点
public class LookControl {
    protected final Mob f_24937_;

    public LookControl(Mob mob) { this.f_24937_ = mob; }
    public void m_148051_(Entity entity) { m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()); }
    /**
     * Ignores both rotation limits and turns at once; Minecraft turns gradually in tick, clamped
     * by them.
     */
    public void m_24960_(Entity entity, float maxYRot, float maxXRot) { m_148051_(entity); }

    public void m_24946_(double x, double y, double z) {
        double dx = x - f_24937_.m_20185_(), dy = y - f_24937_.m_20188_(), dz = z - f_24937_.m_20189_();
        f_24937_.m_146922_(yaw(dx, dz));
        f_24937_.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    static float yaw(double dx, double dz) { return (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F; }
}
