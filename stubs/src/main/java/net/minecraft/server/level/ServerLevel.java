// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private static final double VIEW = 10 * 16; // 视距 10 个区块
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.levels.add(this);
    }

    @Override
    public void tick() {
        super.tick();
        track();
    }

    @Override
    public boolean m_7967_(Entity e) {
        boolean added = super.m_7967_(e);
        track();
        return added;
    }

    // 追踪（原版 ChunkMap）：玩家在水平视距内时 m_6457_，离开或实体移出世界时 m_6452_
    private void track() {
        for (Entity e : entities()) {
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new HashSet<>());
            for (ServerPlayer p : m_6907_()) {
                double dx = p.m_20185_() - e.m_20185_(), dz = p.m_20189_() - e.m_20189_();
                // Only horizontal distance counts; Minecraft also uses each entity type's tracking
                // range.
                boolean in = p != e && !e.m_213877_() && dx * dx + dz * dz <= VIEW * VIEW;
                if (in && seen.add(p)) e.m_6457_(p);
                else if (!in && seen.remove(p)) e.m_6452_(p);
            }
        }
        seenBy.entrySet().removeIf(en -> {
            if (entities().contains(en.getKey())) return false;
            en.getValue().forEach(en.getKey()::m_6452_);
            return true;
        });
    }

    public MinecraftServer m_7654_() { return server; }
    public PoiManager m_8904_() { return poi; }
    public void m_8615_(long t) { dayTime = t; }
    public List<ServerPlayer> m_6907_() { return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities()) if (!e.m_213877_() && e.m_20148_().equals(id)) return e;
        return null;
    }

    /**
     * Sends no particles and returns the count argument, where Minecraft returns how many players
     * were sent them.
     */
    public <T extends ParticleOptions> int m_8767_(T o, double x, double y, double z, int n, double dx, double dy, double dz, double speed) { return n; }
}
