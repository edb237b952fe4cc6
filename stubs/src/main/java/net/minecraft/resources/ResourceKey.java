// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.resources;

// 简化：只记条目名；同一键用同一个常量对象
public class ResourceKey<T> {
    /**
     * Keeps no registry name, unlike Minecraft's.
     */
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) { this.location = location; }

    public ResourceLocation m_135782_() { return location; }

    public String toString() { return location.toString(); }
}
