// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.network.protocol;

// 数据包：替身里不走网络，只是类型
public interface Packet<T> {
}
