// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public static MinecraftServer current;
    public final List<ServerLevel> levels = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private ServerAdvancementManager advancements;

    public MinecraftServer() { current = this; }

    public Iterable<ServerLevel> m_129785_() { return levels; }
    public List<ServerPlayer> players() { return players; }

    // 首次使用时才读取进度（模组加载之后）
    public ServerAdvancementManager m_129889_() {
        if (advancements == null) advancements = new ServerAdvancementManager();
        return advancements;
    }

    // 一个服务器刻：各维度 tick，然后发布 ServerTickEvent END
    public void tick() {
        for (ServerLevel l : levels) l.tick();
        // Only END is posted; Forge also posts a START ServerTickEvent before the levels tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
