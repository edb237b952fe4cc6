// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.f_20486_, shooter, level); }
    protected Item m_7881_() { return Items.f_42589_; }
    protected float m_7139_() { return 0.05F; }

    // 滞留药水：生成药水云（效果时长 1/4）；喷溅药水：4 格内生物按距离得效果
    protected void m_6532_(HitResult r) {
        super.m_6532_(r);
        if (m_9236_().f_46443_) return;
        ItemStack stack = m_7846_();
        List<MobEffectInstance> fx = PotionUtils.m_43547_(stack);
        if (stack.m_150930_(Items.f_42739_)) {
            AreaEffectCloud c = new AreaEffectCloud(m_9236_(), m_20185_(), m_20186_(), m_20189_());
            if (m_19749_() instanceof LivingEntity o) c.m_19718_(o);
            c.m_19732_(-0.5F);
            c.m_19740_(10);
            c.m_19738_(-c.m_19743_() / c.m_19748_());
            for (MobEffectInstance e : fx) c.m_19716_(new MobEffectInstance(e.m_19544_(), Math.max(e.m_19557_() / 4, 1), e.m_19564_()));
            m_9236_().m_7967_(c);
        } else {
            Entity direct = r instanceof EntityHitResult e ? e.m_82443_() : null;
            for (LivingEntity t : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(4))) {
                double d = m_20280_(t), f = t == direct ? 1 : 1 - Math.sqrt(d) / 4;
                if (d < 16) for (MobEffectInstance e : fx) {
                    boolean now = e.m_19544_().m_8093_();
                    // Instant effects become a one-tick effect at full strength in this stub;
                    // Minecraft applies them at once, scaled by the same distance factor.
                    int dur = now ? 1 : (int) (f * e.m_19557_() + 0.5);
                    if (now || dur > 20) t.m_7292_(new MobEffectInstance(e.m_19544_(), dur, e.m_19564_()));
                }
            }
        }
        m_146870_();
    }
}
