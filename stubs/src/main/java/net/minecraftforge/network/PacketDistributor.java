// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.world.entity.Entity;

// 只有一个客户端：发往客户端的目标都直接交给它
public class PacketDistributor<T> {
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();
    private final PacketTarget target = new PacketTarget();
    /**
     * Ignores the input and returns the same target every time, while Forge builds the target from
     * it.
     */
    public PacketTarget with(Supplier<T> input) { return target; }

    public static class PacketTarget {
    }
}
