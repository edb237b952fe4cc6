/*
 * A single-stack item: right-click gives the BORROW effect for a time set by its level, then
 * starts a 3600-tick cooldown, and use fails while the cooldown runs.
 */
package com.example.buffmod.item;

import com.example.buffmod.registry.ModEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 借钟：
 * I   给玩家 10秒借效果（冷却 3 分钟=3600 ticks）
 * II  给玩家 15秒借效果（冷却 3 分钟=3600 ticks）
 * 使用方式：持物右键获得借效果并启动 3 分钟冷却。
 */
public class BorrowClockItem extends Item {
    private final int level; // 1 表示 I，2 表示 II

    public BorrowClockItem(int level) {
        super(new Item.Properties().m_41487_(1));
        this.level = level;
    }

    /**
     * The parameter named level shadows the field, hence this.level; each further level adds 100
     * ticks, e.g. 3 gives 400.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // 持续时间：10秒 = 200 ticks（当 level==1），15秒=300 ticks（当 level==2）
        int duration = 100 + 100 * this.level;

        // 给予借效果
        player.m_7292_(new MobEffectInstance(ModEffects.BORROW.get(), duration, 0));

        // 启动 3 分钟（3600 ticks）冷却
        player.m_36335_().m_41524_(this, 3600);

        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Any positive level shows the glint.
        return level > 0;
    }
}
