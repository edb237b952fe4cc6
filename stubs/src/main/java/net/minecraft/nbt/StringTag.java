// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String v;

    public StringTag(String v) { this.v = v; }

    public byte m_7060_() { return 8; }

    public Tag m_6426_() { return this; }

    public String m_7916_() { return v; }

    /**
     * Quotes and backslashes inside are not escaped, unlike the game.
     */
    public String toString() { return '"' + v + '"'; }
}
