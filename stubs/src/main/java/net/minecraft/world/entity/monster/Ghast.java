// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.monster;

import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

// 飞行；蓄力标志放在同步数据里（0/1）
public class Ghast extends Mob implements Enemy {
    static { DefaultAttributes.put(EntityType.f_20453_, m_32752_().m_22265_()); }

    /**
     * Integer here; Minecraft's ghast keeps this flag as a boolean.
     */
    private static final EntityDataAccessor<Integer> DATA_IS_CHARGING = SynchedEntityData.m_135353_(Ghast.class, EntityDataSerializers.f_135028_);

    public Ghast(EntityType<? extends Ghast> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public static AttributeSupplier.Builder m_32752_() { return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22277_, 100); }

    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_IS_CHARGING, 0);
    }

    public boolean m_32756_() { return f_19804_.m_135370_(DATA_IS_CHARGING) != 0; }
    public void m_32758_(boolean charging) { f_19804_.m_135381_(DATA_IS_CHARGING, charging ? 1 : 0); }
}
