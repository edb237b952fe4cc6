// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed element types are accepted; the game's list refuses tags of another type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }

    public ListTag m_6426_() {
        ListTag c = new ListTag();
        for (Tag t : this) c.add(t.m_6426_());
        return c;
    }
}
