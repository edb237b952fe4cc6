// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    private final Camera camera = new Camera();

    public Camera m_109153_() { return camera; }
    /**
     * Never null here, while the game's shader stays null until shaders load.
     */
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
