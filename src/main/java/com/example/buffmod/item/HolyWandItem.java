/*
 * Handles using a wand item: when the level's f_46443_ flag is false, it launches a HolyFireball
 * along the player's look direction, plays a sound, takes one point of durability and starts a
 * cooldown shortened by the efficiency enchantment. The other overrides control which enchantments
 * the enchanting table may apply.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.HolyFireball;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class HolyWandItem extends Item {

    // 基础冷却（tick）
    private static final int BASE_COOLDOWN_TICKS = 30;
    // 每级效率降低的冷却（tick），I=2, II=4, III=6, IV=8, V=10
    private static final int COOLDOWN_REDUCTION_PER_LEVEL = 2;

    public HolyWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // 动态计算冷却（基于效率附魔等级）
            int efficiencyLevel = EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack);
            // Each efficiency level cuts 2 ticks, so level 3 gives 30 − 6 = 24 ticks.
            int cooldownTicks = BASE_COOLDOWN_TICKS - (efficiencyLevel * COOLDOWN_REDUCTION_PER_LEVEL);
            // The floor only matters from level 9 upward: 30 − 18 = 12, and level 10 gives 10,
            // which is raised to 12.
            cooldownTicks = Math.max(cooldownTicks, 12); // 最低0.6秒冷却

            // 检查冷却
            if (player.m_36335_().m_41519_(this)) {
                // Returns early while the cooldown is active, so no fireball, sound or durability
                // loss happens.
                return InteractionResultHolder.m_19100_(stack);
            }

            // 获取玩家看向的方向向量
            Vec3 lookVec = player.m_20154_();

            // 计算火球飞行方向（沿视线方向发射）
            double accelX = lookVec.f_82479_;
            // The raw look vector is passed unscaled as the fireball's acceleration components.
            double accelY = lookVec.f_82480_;
            double accelZ = lookVec.f_82481_;

            // 创建火球
            HolyFireball fireball = new HolyFireball(level, player, accelX, accelY, accelZ);
            // Spawns the fireball at the player's x and z, with y taken from m_20188_ and lowered
            // by 0.1.
            fireball.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());

            level.m_7967_(fireball);

            // 播放音效
            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // 消耗耐久度
            stack.m_41622_(1, player, p -> p.m_21190_(hand));

            // 应用动态冷却
            player.m_36335_().m_41524_(this, cooldownTicks);
        }

        // Passes the same f_46443_ flag that gated the block above.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // 可附魔
    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_6473_() {
        // Fixed value of 15, whatever enchantments the stack holds.
        return 15;
    }

    // 附魔台仅允许耐久与效率
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // The table accepts only these two enchantments and rejects every other.
        return enchantment == Enchantments.f_44986_ ||   // 耐久
               enchantment == Enchantments.f_44984_;      // 效率（减少冷却）
    }
}
