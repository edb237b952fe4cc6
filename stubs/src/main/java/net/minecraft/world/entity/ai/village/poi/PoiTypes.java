// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PoiTypes {
    public static final ResourceKey<PoiType> f_218061_ = new ResourceKey<>(new ResourceLocation("meeting"));
    private static final Holder<PoiType> MEETING = k -> k == f_218061_;

    // 方块对应的兴趣点：只有钟 -> 聚集点
    public static Optional<Holder<PoiType>> forState(BlockState s) {
        // Only the bell maps here; Minecraft maps many more blocks.
        return s.m_60734_() == Blocks.BELL ? Optional.of(MEETING) : Optional.empty();
    }
}
