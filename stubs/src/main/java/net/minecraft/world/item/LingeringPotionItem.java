// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

// 投出一瓶，ThrownPotion 按物品判断是否滞留型
public class LingeringPotionItem extends PotionItem {
    public LingeringPotionItem(Item.Properties p) { super(p); }

    /**
     * Plays no throw sound and awards no use statistic, both of which Minecraft does.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ThrownPotion potion = new ThrownPotion(level, player);
            potion.m_37446_(stack.m_41777_());
            potion.m_37251_(player, player.m_146909_(), player.m_146908_(), -20.0F, 0.5F, 1.0F);
            level.m_7967_(potion);
            if (!player.m_150110_().f_35937_) stack.m_41774_(1); // 控制台两端共用同一个物品堆，只在服务端扣
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
