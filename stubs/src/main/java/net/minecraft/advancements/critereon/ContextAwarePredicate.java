// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.advancements.critereon;

// 玩家条件：替身里总是满足
public class ContextAwarePredicate {
}
