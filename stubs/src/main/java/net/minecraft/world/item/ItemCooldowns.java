// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

// 每个玩家一份；Player 每刻调用 tick()
public class ItemCooldowns {
    private final Map<Item, Integer> left = new LinkedHashMap<>();

    public boolean m_41519_(Item item) { return left.containsKey(item); }

    public void m_41524_(Item item, int ticks) { left.put(item, ticks); }

    public void tick() {
        left.replaceAll((i, t) -> t - 1);
        left.values().removeIf(t -> t <= 0);
    }

    // 宿主只读：物品 -> 剩余刻数
    public Map<Item, Integer> remaining() { return new LinkedHashMap<>(left); }
}
