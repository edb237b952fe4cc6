// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.phys;

// 原版还有方块坐标、Direction 与 inside 参数，这里省略
public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location) { super(location); }
}
