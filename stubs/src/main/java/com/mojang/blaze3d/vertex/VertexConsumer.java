// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_7421_(float u, float v);
    void m_5752_();
}
