// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// 原版弓松手射箭不实现（受难弓自己覆写）
public class BowItem extends Item {
    public BowItem(Item.Properties p) { super(p); }

    public static float m_40661_(int charge) {
        float f = charge / 20.0F;
        return Math.min((f * f + f * 2.0F) / 3.0F, 1.0F);
    }

    public int m_8105_(ItemStack stack) { return 72000; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    // 有箭或创造模式才开始拉弓
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Forge fires an arrow-nock event before this check; the stub fires none.
        if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_()) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
}
