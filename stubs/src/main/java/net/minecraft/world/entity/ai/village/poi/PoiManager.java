// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> pois = new LinkedHashMap<>();

    public void add(BlockPos pos, Holder<PoiType> type) { pois.put(pos, type); }
    public void remove(BlockPos pos) { pois.remove(pos); }

    // 水平方形范围内（原版 getInSquare）最近的符合条件的兴趣点
    public Optional<BlockPos> m_27192_(Predicate<Holder<PoiType>> p, BlockPos pos, int dist, Occupancy o) {
        BlockPos best = null;
        long bestD = Long.MAX_VALUE;
        for (Map.Entry<BlockPos, Holder<PoiType>> e : pois.entrySet()) {
            long dx = e.getKey().m_123341_() - pos.m_123341_(), dz = e.getKey().m_123343_() - pos.m_123343_();
            // Unlike the game, which measures full 3D distance, height is ignored here and the
            // occupancy argument is unused.
            if (Math.abs(dx) <= dist && Math.abs(dz) <= dist && dx * dx + dz * dz < bestD && p.test(e.getValue())) {
                best = e.getKey();
                bestD = dx * dx + dz * dz;
            }
        }
        return Optional.ofNullable(best);
    }

    public enum Occupancy { ANY }
}
