// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    // 宿主：按下按钮
    public void press() { onPress.m_93750_(this); }

    public interface OnPress {
        void m_93750_(Button button);
    }

    // 替身不需要位置与大小，只保留链式调用
    public record Builder(Component message, OnPress onPress) {
        public Builder m_252794_(int x, int y) { return this; }
        public Builder m_253046_(int width, int height) { return this; }
        public Button m_253136_() { return new Button(message, onPress); }
    }
}
