// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Set<String> done = new LinkedHashSet<>();

    // 条件须属于该进度；首次完成返回 true
    public boolean m_135988_(Advancement a, String criterion) {
        // Only records the pair; grants no rewards.
        return a.criteria().containsKey(criterion) && done.add(a.m_138327_() + " " + criterion);
    }

    // 宿主：已完成的 "进度id 条件名"
    public Set<String> done() { return done; }
}
