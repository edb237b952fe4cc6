// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

// 耐久倍数
public enum ArmorMaterials implements ArmorMaterial {
    CHAIN(15), IRON(15), DIAMOND(33), NETHERITE(37);

    private final int durability;

    ArmorMaterials(int durability) { this.durability = durability; }

    public int m_266425_(ArmorItem.Type type) { return new int[] { 11, 16, 15, 13 }[type.ordinal()] * durability; }
}
