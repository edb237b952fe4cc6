// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    final List<Vector3f> vertices = new ArrayList<>(); // 变换后的顶点

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }
    /**
     * Drops u and v, which the real builder stores per vertex.
     */
    public BufferBuilder m_7421_(float u, float v) { return this; }
    public void m_5752_() {}

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
        return this;
    }
}
