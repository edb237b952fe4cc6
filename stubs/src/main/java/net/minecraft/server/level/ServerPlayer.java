// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level) { super(level); }
    public PlayerAdvancements m_8960_() { return advancements; }

    // 进入世界时登记到服务器的玩家列表
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Vanilla registers players through PlayerList at login.
        List<ServerPlayer> l = ((ServerLevel) m_9236_()).m_7654_().players();
        if (!l.contains(this)) l.add(this);
    }
}
