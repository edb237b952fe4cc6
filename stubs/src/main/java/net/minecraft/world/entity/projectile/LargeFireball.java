// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class LargeFireball extends AbstractHurtingProjectile {
    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

    /**
     * explosionPower is ignored in this stub; Minecraft keeps it as the power of the impact
     * explosion.
     */
    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
        super(EntityType.f_20463_, shooter, dx, dy, dz, level);
    }

    // 命中的实体受 6 点火球伤害；原版随后爆炸（替身不做）并消失
    protected void m_5790_(EntityHitResult r) {
        r.m_82443_().m_6469_(m_269291_().m_269299_(this, m_19749_() instanceof LivingEntity o ? o : null), 6.0F);
    }

    protected void m_6532_(HitResult r) {
        super.m_6532_(r);
        m_146870_();
    }
}
