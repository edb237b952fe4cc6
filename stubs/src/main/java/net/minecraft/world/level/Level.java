// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.village.poi.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// 平坦世界：y <= 63 为石头，其上为空气，另加放置过的方块
public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final PoiManager poi = new PoiManager();
    private final DamageSources damageSources = new DamageSources();
    private int nextId;
    protected long gameTime, dayTime;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public List<Entity> entities() { return entities; }

    // 一刻：时间 +1，逐个 tick 实体，去掉已移除的，发布 LevelTickEvent END
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
        // Only the END phase is posted; Forge posts START before the tick as well.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public DamageSources m_269111_() { return damageSources; }
    public Difficulty m_46791_() { return Difficulty.NORMAL; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    /**
     * Always succeeds and assigns a new id, even for an entity already in the list; Minecraft
     * refuses an entity whose UUID is already loaded.
     */
    public boolean m_7967_(Entity e) {
        e.m_20234_(++nextId);
        entities.add(e);
        e.onAddedToWorld();
        return true;
    }
    public void m_47205_(Entity e) { m_7967_(e); }
    public Entity m_6815_(int id) { return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }

    public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> p) {
        return entities.stream().filter(e -> c.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)).map(c::cast).filter(p).collect(java.util.stream.Collectors.toCollection(java.util.ArrayList::new));
    }
    public <T extends Entity> List<T> m_45976_(Class<T> c, AABB box) { return m_6443_(c, box, e -> true); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> p) { return m_6443_(Entity.class, box, e -> e != except && p.test(e)); }
    public <T extends LivingEntity> List<T> m_45971_(Class<T> c, TargetingConditions t, LivingEntity src, AABB box) {
        return m_6443_(c, box, e -> t.m_26885_(src, e));
    }
    public List<? extends Player> m_6907_() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

    public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        return blocks.getOrDefault(pos, (y <= 63 && y >= -64 ? Blocks.STONE : Blocks.AIR).m_49966_());
    }
    // 放置方块；钟成为村庄聚集点
    public boolean m_46597_(BlockPos pos, BlockState s) {
        blocks.put(pos, s);
        PoiTypes.forState(s).ifPresentOrElse(h -> poi.add(pos, h), () -> poi.remove(pos));
        return true;
    }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    public int m_141937_() { return -64; }
    /**
     * The heightmap type is ignored and the result never drops below 64; Minecraft reads the
     * requested heightmap.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int h = 64;
        for (BlockPos p : blocks.keySet())
            if (p.m_123341_() == x && p.m_123343_() == z && !m_46859_(p)) h = Math.max(h, p.m_123342_() + 1);
        return h;
    }
    public boolean m_45756_(Entity e, AABB box) {
        // Any box reaching below y 64 counts as blocked, even where no stone lies.
        if (box.f_82289_ < 64) return false;
        for (BlockPos p : blocks.keySet()) {
            int x = p.m_123341_(), y = p.m_123342_(), z = p.m_123343_();
            if (!m_46859_(p) && box.m_82381_(new AABB(x, y, z, x + 1, y + 1, z + 1))) return false;
        }
        return true;
    }

    // 声音、粒子、世界事件、游戏事件：不做事
    public void m_6263_(Player p, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) {}
    public void m_7106_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_46796_(int type, BlockPos pos, int data) {}
    public void m_220400_(Entity e, GameEvent g, Vec3 pos) {}
}
