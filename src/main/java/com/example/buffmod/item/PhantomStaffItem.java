/*
 * A damageable staff that, on the server and outside its cooldown, summons SUMMON_COUNT
 * ExplodingPhantomEntity mobs owned by the user, plays sounds, starts a 200-tick cooldown and
 * takes 1 damage. The client returns at once, before any cooldown check.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.ExplodingPhantomEntity;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PhantomStaffItem extends Item {

    private static final int COOLDOWN_TICKS  = 200; // 10秒
    private static final int SUMMON_COUNT    = 2;
    private static final double SPAWN_RADIUS = 2.5;

    public PhantomStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (level.m_5776_()) {
            return InteractionResultHolder.m_19092_(stack, true);
        }

        ServerLevel serverLevel = (ServerLevel) level;

        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The cooldown and the damage apply even if every spawn returns null.
        for (int i = 0; i < SUMMON_COUNT; i++) {
            spawnPhantom(serverLevel, player);
        }

        level.m_6263_(null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12227_, SoundSource.PLAYERS, 1.0F, 1.0F);

        // 启动冷却
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

        if (stack.m_41763_()) {
            // Damage applies only to damageable stacks; the lambda passes the used hand to
            // m_21190_.
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }

        return InteractionResultHolder.m_19092_(stack, false);
    }

    private void spawnPhantom(ServerLevel level, Player owner) {
        // 通过 ModEntities 获取 EntityType 并创建实体
        ExplodingPhantomEntity phantom = ModEntities.EXPLODING_PHANTOM.get().m_20615_(level);
        // A null entity also skips its spawn sound.
        if (phantom == null) return;

        // Each phantom gets its own random angle, 2.5 blocks out horizontally and 2.0 plus up to
        // 1.5 blocks above the owner's feet, so the two may land close together.
        double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
        double spawnX = owner.m_20185_() + Math.cos(angle) * SPAWN_RADIUS;
        double spawnY = owner.m_20186_() + 2.0 + level.f_46441_.m_188500_() * 1.5;
        double spawnZ = owner.m_20189_() + Math.sin(angle) * SPAWN_RADIUS;

        phantom.m_6034_(spawnX, spawnY, spawnZ);
        // The owner is set before the entity joins the level.
        phantom.setOwner(owner);

        level.m_7967_(phantom);

        level.m_6263_(null, spawnX, spawnY, spawnZ,
                SoundEvents.f_12230_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }
}
