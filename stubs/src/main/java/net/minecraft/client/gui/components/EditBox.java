// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(message); }
    /**
     * No length cap or filter, unlike Minecraft.
     */
    public void m_94144_(String text) { value = text; }
    public String m_94155_() { return value; }
}
