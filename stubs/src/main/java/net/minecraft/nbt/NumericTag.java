// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.nbt;

// 简化：所有数值标签共用一类，不可变
public class NumericTag implements Tag {
    private final Number v;
    private final byte id;

    public NumericTag(Number v, int id) { this.v = v; this.id = (byte) id; }

    public byte m_7060_() { return id; }

    public Tag m_6426_() { return this; }

    public int m_7047_() { return v.intValue(); }

    public float m_7057_() { return v.floatValue(); }

    public double m_7061_() { return v.doubleValue(); }

    /**
     * Shorts and longs print without the game's s and L suffixes.
     */
    public String toString() { return v + (id == 1 ? "b" : id == 5 ? "f" : id == 6 ? "d" : ""); }
}
