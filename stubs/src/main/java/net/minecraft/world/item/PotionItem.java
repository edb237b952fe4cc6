// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Item.Properties p) { super(p); }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    public int m_8105_(ItemStack stack) { return 32; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }

    // 喝完：效果给饮用者（瞬间效果存着，下一刻生效）；非创造模式换成玻璃瓶
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) PotionUtils.m_43547_(stack).forEach(entity::m_7292_);
        if (entity instanceof Player p && p.m_150110_().f_35937_) return stack;
        stack.m_41774_(1);
        // When potions remain, the game also puts an empty bottle in the inventory; this stub
        // gives none.
        return stack.m_41619_() ? new ItemStack(Items.f_42590_) : stack;
    }
}
