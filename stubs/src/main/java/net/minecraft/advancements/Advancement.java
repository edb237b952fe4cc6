// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.advancements;

import java.util.Map;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

// criteria：条件名 -> 触发器实例（impossible 等未注册的触发器为 null）
public record Advancement(ResourceLocation m_138327_, Map<String, AbstractCriterionTriggerInstance> criteria) {
}
