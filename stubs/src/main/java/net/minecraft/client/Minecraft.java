// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;

    // 宿主：建立客户端单例
    public static void init(LocalPlayer player) {
        instance = new Minecraft();
        instance.f_91074_ = player;
        instance.f_91073_ = (ClientLevel) player.m_9236_();
    }

    public static Minecraft m_91087_() { return instance; }
    public void execute(Runnable task) { task.run(); }
    /**
     * Always 0 here; Minecraft returns the frame's partial tick.
     */
    public float m_91296_() { return 0.0F; }

    // 打开界面（GUI 尺寸固定 427x240）；null 关闭
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
