// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    /**
     * The advancement id is ignored; the game's context keeps it.
     */
    public DeserializationContext(ResourceLocation advancementId) {}
}
