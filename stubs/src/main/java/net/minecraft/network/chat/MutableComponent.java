// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

// 只有文字；格式不渲染，忽略
public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    public String getString() { return text; }

    public MutableComponent m_130940_(ChatFormatting f) { return this; }

    public String toString() { return text; }
}
