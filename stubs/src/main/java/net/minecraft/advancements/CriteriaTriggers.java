// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

// 已注册的触发器；minecraft:impossible 不注册，只能由代码授予
public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> TRIGGERS = new HashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        // Duplicate ids overwrite here; Minecraft throws instead.
        TRIGGERS.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    public static CriterionTrigger<?> get(ResourceLocation id) { return TRIGGERS.get(id); }
}
