// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// 会飞；跟随主人的目标冲锋；限时寿命耗尽后每 20 刻伤自己 1 点直到死亡（同原版）
public class Vex extends Monster {
    static { DefaultAttributes.put(EntityType.f_20491_, m_34040_().m_22265_()); }

    private Mob owner;
    private boolean hasLimitedLife;
    private int limitedLifeTicks;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public static AttributeSupplier.Builder m_34040_() { return Monster.m_33035_().m_22268_(Attributes.f_22276_, 14).m_22268_(Attributes.f_22281_, 4); }

    protected void m_8099_() {
        f_21345_.m_25352_(4, new Phantom.ChargeGoal(this, 0.4));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, e -> true));
    }

    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        // Copied directly each tick; Minecraft does this through a target goal.
        if (owner != null && owner.m_5448_() != null && owner.m_5448_() != m_5448_()) m_6710_(owner.m_5448_());
        if (hasLimitedLife && --limitedLifeTicks <= 0) {
            limitedLifeTicks = 20;
            m_6469_(m_269291_().m_269264_(), 1.0F);
        }
    }

    public void m_33994_(Mob owner) { this.owner = owner; }
    /**
     * Ignored; Minecraft stores this origin.
     */
    public void m_34033_(BlockPos origin) {}

    public void m_33987_(int ticks) {
        hasLimitedLife = true;
        limitedLifeTicks = ticks;
    }
}
