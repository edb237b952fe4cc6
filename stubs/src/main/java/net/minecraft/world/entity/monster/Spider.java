// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

// 节肢生物；只近战攻击被设定的目标（趋虫性用）
public class Spider extends Monster {
    static { DefaultAttributes.put(EntityType.f_20479_, m_33815_().m_22265_()); }

    public Spider(EntityType<? extends Spider> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder m_33815_() { return Monster.m_33035_().m_22268_(Attributes.f_22276_, 16).m_22268_(Attributes.f_22279_, 0.3); }
    public MobType m_6336_() { return MobType.f_21642_; }
    /**
     * Real spiders also leap, wander and pick targets; only the melee goal remains here.
     */
    protected void m_8099_() { f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, true)); }
}
