/*
 * A consumable item that summons a persistent EffectMasterEntity beside its user on the server.
 * findSafeSpawnPos scans a 5x5 square at foot level for a two-block-tall opening, then the use
 * method places, sets up and adds the entity and emits a game event at its position.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class OtherworldCertificateItem extends Item {

    public OtherworldCertificateItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Only this server branch casts to ServerLevel and spawns; the client just returns the
        // result.
        if (!level.f_46443_) {
            // 在玩家位置附近生成他世界之主
            Vec3 spawnPos = findSafeSpawnPos(player);

            EffectMasterEntity boss = ModEntities.EFFECT_MASTER.get().m_20615_(level);
            if (boss != null) {
                boss.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                boss.m_6518_((ServerLevel) level, level.m_6436_(BlockPos.m_274446_(spawnPos)), MobSpawnType.MOB_SUMMONED, null, null);
                level.m_7967_(boss);

                // 设为常驻，不会自然消失
                boss.m_21373_();

                // 触发召唤相关的游戏事件
                level.m_220400_(player, GameEvent.f_157810_, boss.m_20182_());

                // The stack shrinks only when an entity was actually created.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
            }
        }

        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    private Vec3 findSafeSpawnPos(Player player) {
        BlockPos playerPos = player.m_20183_();
        Level level = player.m_9236_();

        // 在玩家周围寻找安全的生成位置
        for (int dx = -2; dx <= 2; dx++) {
            // dx is the outer loop, so scanning starts at (-2, -2) and steps along z; the first
            // match can be the player's own block, and if none of the 25 qualifies the unchecked
            // player position is used.
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos checkPos = playerPos.m_7918_(dx, 0, dz);
                if (level.m_8055_(checkPos).m_60795_() &&
                    level.m_8055_(checkPos.m_7494_()).m_60795_()) {
                    // Adding 0.5 to x and z centres the boss on the block.
                    return new Vec3(checkPos.m_123341_() + 0.5, checkPos.m_123342_(), checkPos.m_123343_() + 0.5);
                }
            }
        }

        // 如果找不到安全位置，在玩家位置生成
        return player.m_20182_();
    }
}
