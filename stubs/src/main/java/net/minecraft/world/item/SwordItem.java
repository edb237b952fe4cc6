// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Item.Properties p) {
        super(tier, p);
        attackDamage = damage + tier.m_6631_();
    }

    // 武器伤害加成（不含玩家基础 1 点）
    public float m_43299_() { return attackDamage; }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The break callback does nothing; Minecraft broadcasts the main-hand break event.
        stack.m_41622_(1, attacker, e -> {});
        return true;
    }
}
