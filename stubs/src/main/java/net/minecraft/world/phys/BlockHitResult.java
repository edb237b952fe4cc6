// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

// 原版还有 Direction 与 inside 参数，这里省略
public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, BlockPos pos) { super(location); this.pos = pos; }

    public BlockPos m_82425_() { return pos; }
    public Type m_6662_() { return Type.BLOCK; }
}
