// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

// 耐久、攻击加成
public enum Tiers implements Tier {
    WOOD(59, 0), STONE(131, 1), IRON(250, 2), DIAMOND(1561, 3), GOLD(32, 0), NETHERITE(2031, 4);

    private final int uses, damage;

    Tiers(int uses, int damage) { this.uses = uses; this.damage = damage; }

    public int m_6609_() { return uses; }

    public float m_6631_() { return damage; }
}
