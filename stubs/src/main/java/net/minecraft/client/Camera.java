// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

// 相机跟随客户端玩家的眼睛位置与朝向
public class Camera {
    public Vec3 m_90583_() { return Minecraft.m_91087_().f_91074_.m_146892_(); }

    public Quaternionf m_253121_() {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        float r = (float) Math.PI / 180F;
        return new Quaternionf().rotationYXZ(-p.m_146908_() * r, p.m_146909_() * r, 0F);
    }
}
