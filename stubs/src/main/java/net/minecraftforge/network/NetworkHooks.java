// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.network;

import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    // 无网络，不产生包；泛型返回以适配 Packet<ClientGamePacketListener>
    public static <P> P getEntitySpawningPacket(Entity entity) { return null; }
}
