// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.function.Predicate;
import net.minecraft.advancements.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);
    /**
     * Ignores the JSON's "player" field, which Minecraft parses; the trigger below never tests
     * that predicate either.
     */
    public final T m_5868_(JsonObject json, DeserializationContext context) { return m_7214_(json, new ContextAwarePredicate(), context); }

    // 触发：所有进度里属于本触发器且满足 test 的条件，给该玩家记为完成
    @SuppressWarnings("unchecked")
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (Advancement a : MinecraftServer.current.m_129889_().all())
            a.criteria().forEach((name, inst) -> {
                if (inst != null && inst.m_7294_().equals(m_7295_()) && test.test((T) inst)) player.m_8960_().m_135988_(a, name);
            });
    }
}
