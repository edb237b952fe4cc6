// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// 每个 Level 一个
public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic", null, null); }
    public DamageSource m_269264_() { return new DamageSource("generic", null, null); }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity attacker) {
        // Always "explosion"; Minecraft uses the player_explosion type when both entities are
        // given.
        return new DamageSource("explosion", direct, attacker);
    }

    // 生物的弹射物（火球等）
    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity thrower) {
        return new DamageSource("mob", projectile, thrower);
    }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource m_269075_(LivingEntity player) { return new DamageSource("player", player, player); }
    public DamageSource m_269418_(Entity arrow, @Nullable Entity owner) { return new DamageSource("arrow", arrow, owner); }
}
