// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

// 相机在客户端玩家的眼睛处；朝向不影响记下的四边形中心，取单位旋转
public class Camera {
    /**
     * Computed from the client player's eyes on each call; the game's camera returns a position
     * stored during its setup.
     */
    public Vec3 m_90583_() { return Minecraft.m_91087_().f_91074_.m_146892_(); }

    public Quaternionf m_253121_() { return new Quaternionf(); }
}
