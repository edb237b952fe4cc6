// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.nbt;

// 类型号：1 byte 3 int 5 float 6 double 8 string 9 list 10 compound
public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
