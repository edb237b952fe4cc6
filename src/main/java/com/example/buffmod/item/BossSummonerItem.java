/*
 * A consumable item that, on the server, sets the time of day to 13000, summons a
 * BossSkeletonEntity in front of the user targeting them, and awards the summon criterion of
 * buffmod:story/boss_summoned.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BossSummonerItem extends Item {
    private static final ResourceLocation BOSS_SUMMONED_ADVANCEMENT =
            new ResourceLocation("buffmod", "story/boss_summoned");

    public BossSummonerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The work runs only when m_5776_ is false, the branch where the level is cast to
        // ServerLevel.
        if (!level.m_5776_()) {
            ServerLevel serverLevel = (ServerLevel) level;

            // 设置一天中的时间为 13000 刻
            serverLevel.m_8615_(13000L);

            BossSkeletonEntity boss = ModEntities.BOSS_SKELETON.get().m_20615_(serverLevel);
            if (boss != null) {
                // Only the x and z of the look vector are used, so the boss appears up to 3 blocks
                // ahead and 1 above the feet; looking straight down puts it almost on the player.
                Vec3 look = player.m_20154_();
                double spawnX = player.m_20185_() + look.f_82479_ * 3.0;
                double spawnY = player.m_20186_() + 1.0;
                double spawnZ = player.m_20189_() + look.f_82481_ * 3.0;
                boss.m_6034_(spawnX, spawnY, spawnZ);

                // Spawn setup and targeting happen before the entity is added to the level.
                boss.m_6518_(serverLevel, serverLevel.m_6436_(boss.m_20183_()),
                        MobSpawnType.MOB_SUMMONED, null, null);

                // 设置目标为召唤者
                boss.m_6710_(player);

                serverLevel.m_7967_(boss);

                // 授予召唤进度的 "summon" 条件
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_8960_().m_135988_(
                            serverLevel.m_7654_()
                                    .m_129889_()
                                    .m_136041_(BOSS_SUMMONED_ADVANCEMENT),
                            "summon"
                    );
                }
            }

            // This sits outside the boss check, so the stack shrinks even when creation returns
            // null, unless f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
