// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public final Component name;
    public float progress = 1;

    /**
     * Ignores color and overlay; Minecraft stores both.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

    public void m_142711_(float p) { progress = p; }

    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }
}
