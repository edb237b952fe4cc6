/*
 * Spawns HolyGhastEntity mobs near villages found around players. On the END phase of a server
 * tick, every level whose gameTick is a multiple of CHECK_INTERVAL_TICKS runs
 * checkAndSpawnNearPlayer once per player. That method finds a POI, keys it with packPos, consults
 * the shared villageCooldown map, counts nearby ghasts, and passes a count to spawnHolyGhasts,
 * which places each ghast through findSpawnPos.
 */
package com.example.buffmod.event;

import com.example.buffmod.entity.HolyGhastEntity;
import com.example.buffmod.registry.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buffmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillageSpawnHandler {

    // 每 8 分钟检查一次（1 MC day = 24000 ticks）
    private static final int CHECK_INTERVAL_TICKS = 9600;
    // 玩家附近半径发现村庄；并在该区域内按分区去重避免重复同一个村庄
    private static final int PLAYER_VILLAGE_RADIUS = 80;
    // POI 扫描半径（当前未使用，主逻辑使用 PLAYER_VILLAGE_RADIUS）
    private static final int POI_SCAN_RADIUS = 32;
    // 每个村庄最多允许的荧光怪数量
    private static final int MAX_GHASTS_PER_VILLAGE = 3;
    // 在该半径内检查已存在的荧光怪数量（覆盖村庄范围）
    private static final double GHAST_CHECK_RADIUS = 80.0;
    // 在发现某个村庄后，锁定该村庄的冷却（5 分钟）以避免短时间内重复生成
    private static final long VILLAGE_COOLDOWN_TICKS = 24000L / 4; // 6000 ticks = 5 minutes
    /**
     * Maps a packPos key to the gameTick at which that village last triggered a spawn; keys carry
     * no level, and the map only empties in onLevelUnload.
     */
    private static final Map<Long, Long> villageCooldown = new HashMap<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in two phases, so filtering to END keeps the check from running twice
        // in one tick.
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            long gameTick = level.m_46467_();
            // With 9600 as the interval, checks run at gameTick 0, 9600, 19200 and so on.
            if (gameTick % CHECK_INTERVAL_TICKS != 0) continue;

            for (ServerPlayer player : level.m_6907_()) {
                checkAndSpawnNearPlayer(level, player, gameTick);
            }
        }
    }

    private static void checkAndSpawnNearPlayer(ServerLevel level, ServerPlayer player, long gameTick) {
        BlockPos playerPos = player.m_20183_();

        // 1. 在玩家附近查找村庄
        // 使用 POI 查找玩家周围的村庄相关 POI
        Optional<BlockPos> centerOpt = level.m_8904_()
                .m_27192_(poiType -> poiType.m_203565_(PoiTypes.f_218061_), playerPos, PLAYER_VILLAGE_RADIUS, PoiManager.Occupancy.ANY);

        if (centerOpt.isEmpty()) return;

        BlockPos villageCenter = centerOpt.get();
        long villageKey = packPos(villageCenter);

        // 2. 检查冷却（同一村庄每5分钟最多一次）
        Long last = villageCooldown.get(villageKey);
        // All players in one pass share gameTick, so a second player near the same village sees a
        // difference of 0 and is skipped; the next pass is 9600 ticks later, past the 6000-tick
        // cooldown.
        if (last != null && gameTick - last < VILLAGE_COOLDOWN_TICKS) return;

        // 3. 检查村庄内已有荧光怪数量（检查在整个玩家附近半径内）
        long existingCount = level.m_45976_(HolyGhastEntity.class,
                player.m_20191_().m_82400_(GHAST_CHECK_RADIUS)).size();

        // The box is built around the player, not the village; at 3 or more ghasts nothing spawns
        // and no cooldown is recorded.
        if (existingCount >= MAX_GHASTS_PER_VILLAGE) return;

        // 4. 标记冷却并触发生成
        villageCooldown.put(villageKey, gameTick);

        // 随机生成 2-3 个，不超过上限
        int toSpawn = (int) Math.min(2 + level.f_46441_.m_188503_(2),
                MAX_GHASTS_PER_VILLAGE - existingCount);

        // Example: with existingCount 2 the cap 3 - 2 limits toSpawn to 1; with 0 the random 2 or
        // 3 stands.
        spawnHolyGhasts(level, villageCenter, toSpawn);
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Any single level unloading clears entries for all levels.
        villageCooldown.clear();
    }

    private static long packPos(BlockPos pos) {
        // 将 x/z 按 8 格分区后合并成一个 long
        int cx = pos.m_123341_() >> 3;
        int cz = pos.m_123343_() >> 3;
        // Shifting right by 3 floor-divides by 8, so x = -1 gives -1 and x = 17 gives 2; masking
        // cz keeps its sign bits out of the top half, e.g. cx 2, cz -1 gives 0x00000002FFFFFFFF.
        return ((long) cx << 32) | (cz & 0xFFFFFFFFL);
    }

    private static void spawnHolyGhasts(ServerLevel level, BlockPos center, int count) {
        for (int i = 0; i < count; i++) {
            HolyGhastEntity ghast = ModEntities.HOLY_GHAST.get().m_20615_(level);
            if (ghast == null) continue;

            // When the first spot above the center passes, each ghast in the batch gets that same
            // spot.
            BlockPos spawnPos = findSpawnPos(level, center);
            ghast.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);

            level.m_7967_(ghast);
        }
    }

    private static BlockPos findSpawnPos(ServerLevel level, BlockPos center) {
        // 在村庄范围内找个高空位置
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                center.m_123341_(), center.m_123343_());

        // 荧光怪在高空飞行，优先生成在地面以上 12 格
        BlockPos above = new BlockPos(center.m_123341_(), y + 12, center.m_123343_());

        // 简单检查上方是否有空间
        if (level.m_46859_(above) && level.m_46859_(above.m_7494_())) {
            return above;
        }

        // 找不到合适位置就随机偏移（地面以上 10-19 格）
        for (int attempt = 0; attempt < 20; attempt++) {
            int xOff = level.f_46441_.m_188503_(32) - 16;
            int zOff = level.f_46441_.m_188503_(32) - 16;
            int surfY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                    center.m_123341_() + xOff, center.m_123343_() + zOff);
            BlockPos candidate = new BlockPos(center.m_123341_() + xOff,
                    surfY + 10 + level.f_46441_.m_188503_(10),
                    center.m_123343_() + zOff);
            // After 20 failed tries the method falls back to 25 blocks above the center without
            // any space check.
            if (level.m_46859_(candidate) && level.m_46859_(candidate.m_7494_())) {
                return candidate;
            }
        }

        // 兜底：直接在中心上方 25 格生成
        return center.m_6630_(25);
    }
}
