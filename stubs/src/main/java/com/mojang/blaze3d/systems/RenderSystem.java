// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

// 不真正绘制，只记下绑定的贴图（四边形由 Tesselator 记）
public class RenderSystem {
    // 宿主：绘制记录，控制台 render 打印后清空
    public static final List<String> log = new ArrayList<>();

    /**
     * Empty here; Minecraft's versions set OpenGL blend and cull state.
     */
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) { log.add("texture " + texture); }
}
