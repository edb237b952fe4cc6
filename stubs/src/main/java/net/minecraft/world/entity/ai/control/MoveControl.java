// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

// 直线走向目标点，每 tick 走 速度倍率 x 移动速度属性 格；无重力的生物可上下移动
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }
    public boolean m_24995_() { return f_24981_ == Operation.MOVE_TO; }
    public double m_25000_() { return f_24975_; }
    public double m_25001_() { return f_24976_; }
    public double m_25002_() { return f_24977_; }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) return;
        Mob mob = f_24974_;
        double dx = f_24975_ - mob.m_20185_(), dz = f_24977_ - mob.m_20189_();
        double dy = mob.m_20068_() ? f_24976_ - mob.m_20186_() : 0;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = f_24978_ * mob.m_21133_(Attributes.f_22279_);
        if (dist <= step || step <= 0) {
            f_24981_ = Operation.WAIT;
            if (dist < 1.0E-4) return;
            step = dist;
        }
        // Yaw snaps and position is set directly; Minecraft turns at most 90 degrees per tick and
        // only sets walking speed, leaving movement to physics.
        if (dx != 0 || dz != 0) mob.m_146922_(LookControl.yaw(dx, dz));
        mob.m_6034_(mob.m_20185_() + dx / dist * step, mob.m_20186_() + dy / dist * step, mob.m_20189_() + dz / dist * step);
    }

    public enum Operation { WAIT, MOVE_TO }
}
