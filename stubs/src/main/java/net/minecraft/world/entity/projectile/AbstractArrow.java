// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean crit;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    // 从射手眼睛下方 0.1 处出发
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double d) { baseDamage = d; }
    public double m_36789_() { return baseDamage; }
    public void m_36762_(boolean b) { crit = b; }
    /**
     * Knockback is discarded; Minecraft applies it on hit.
     */
    public void m_36735_(int knockback) {}
    protected float m_7139_() { return 0.05F; }

    // 同原版：伤害 = ceil(速度 × 基础伤害)，暴击再加随机值；造成伤害后施加效果
    protected void m_5790_(EntityHitResult r) {
        Entity e = r.m_82443_(), o = m_19749_();
        int dmg = (int) Math.ceil(m_20184_().m_82553_() * baseDamage);
        if (crit) dmg += f_19796_.m_188503_(dmg / 2 + 2);
        if (e.m_6469_(m_269291_().m_269418_(this, o == null ? this : o), dmg) && e instanceof LivingEntity le) m_7761_(le);
        // Removed even when damage is refused; Minecraft bounces the arrow back then.
        m_146870_();
    }

    protected void m_7761_(LivingEntity target) {}
    // 插地：替身里直接消失
    protected void m_8060_(BlockHitResult r) { m_146870_(); }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
