// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }

    // 每 4 个顶点一个四边形，记下中心的世界坐标（关卡渲染的姿态以相机为原点）
    public void m_85914_() {
        // Unlike Minecraft, which draws the buffer, this stub only logs each quad's centre and
        // clears vertices.
        List<Vector3f> v = builder.vertices;
        Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        for (int i = 0; i + 3 < v.size(); i += 4) {
            Vector3f c = new Vector3f(v.get(i)).add(v.get(i + 1)).add(v.get(i + 2)).add(v.get(i + 3)).div(4F);
            RenderSystem.log.add(String.format("quad at (%.2f, %.2f, %.2f)",
                    c.x + cam.f_82479_, c.y + cam.f_82480_, c.z + cam.f_82481_));
        }
        v.clear();
    }
}
