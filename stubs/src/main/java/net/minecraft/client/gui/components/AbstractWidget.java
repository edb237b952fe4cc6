// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final Component message;

    /**
     * Only the message is kept; the game's widget also takes position and size.
     */
    protected AbstractWidget(Component message) { this.message = message; }
    public Component m_6035_() { return message; }
}
