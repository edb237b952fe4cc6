// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.nbt;

import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

// 键按字母序，toString 为 SNBT 样式
public class CompoundTag implements Tag {
    private final TreeMap<String, Tag> m = new TreeMap<>();

    public byte m_7060_() { return 10; }

    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        m.forEach((k, v) -> c.m.put(k, v.m_6426_()));
        return c;
    }

    public Tag m_128365_(String k, Tag v) { return m.put(k, v); }

    public void m_128405_(String k, int v) { m.put(k, new NumericTag(v, 3)); }

    public void m_128350_(String k, float v) { m.put(k, new NumericTag(v, 5)); }

    public void m_128347_(String k, double v) { m.put(k, new NumericTag(v, 6)); }

    public void m_128379_(String k, boolean v) { m.put(k, new NumericTag((byte) (v ? 1 : 0), 1)); }

    public void m_128359_(String k, String v) { m.put(k, new StringTag(v)); }

    // 简化：UUID 存为字符串
    public void m_128362_(String k, UUID u) { m_128359_(k, u.toString()); }

    /**
     * Any 36-character string counts as a UUID here; Minecraft checks for a four-int array.
     */
    public boolean m_128403_(String k) { return m.get(k) instanceof StringTag s && s.m_7916_().length() == 36; }

    public UUID m_128342_(String k) { return UUID.fromString(m_128461_(k)); }


    public boolean m_128441_(String k) { return m.containsKey(k); }

    private NumericTag num(String k) { return m.get(k) instanceof NumericTag n ? n : new NumericTag(0, 3); }

    public int m_128451_(String k) { return num(k).m_7047_(); }

    public float m_128457_(String k) { return num(k).m_7057_(); }

    public double m_128459_(String k) { return num(k).m_7061_(); }

    public boolean m_128471_(String k) { return num(k).m_7047_() != 0; }

    public String m_128461_(String k) { return m.get(k) instanceof StringTag s ? s.m_7916_() : ""; }

    public CompoundTag m_128469_(String k) { return m.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String k, int type) {
        return m.get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }

    public void m_128473_(String k) { m.remove(k); }


    public boolean m_128456_() { return m.isEmpty(); }

    public String toString() { return m.toString().replace('=', ':'); }
}
