// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

// 耐久倍数；护甲值按 头、胸、腿、脚
public enum ArmorMaterials implements ArmorMaterial {
    CHAIN(15, 2, 5, 4, 1), IRON(15, 2, 6, 5, 2), DIAMOND(33, 3, 8, 6, 3), NETHERITE(37, 3, 8, 6, 3);

    private final int durability;
    private final int[] defense;

    ArmorMaterials(int durability, int... defense) { this.durability = durability; this.defense = defense; }

    public int m_266425_(ArmorItem.Type type) { return new int[] { 11, 16, 15, 13 }[type.ordinal()] * durability; }

    public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
}
