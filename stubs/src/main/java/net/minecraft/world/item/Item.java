// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final Properties p;

    public Item(Properties p) { this.p = p; }

    public Item m_5456_() { return this; }


    public int m_41462_() { return p.damage; }

    public boolean m_41465_() { return p.damage > 0; }

    public boolean m_41472_() { return p.food != null; }

    // 食物：开始使用，用完时吃掉（本替身没有饥饿值）
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!m_41472_()) return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    /**
     * Every food takes 32 ticks in this stub; Minecraft gives fast food 16.
     */
    public int m_8105_(ItemStack stack) { return m_41472_() ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (m_41472_() && !(entity instanceof Player pl && pl.m_150110_().f_35937_)) stack.m_41774_(1);
        return stack;
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean m_5812_(ItemStack stack) { return !stack.m_41785_().isEmpty(); }

    public boolean m_8120_(ItemStack stack) { return p.stack == 1 && m_41465_(); }

    public int m_6473_() { return 0; }

    // Forge IForgeItem
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.f_44672_.m_7454_(this); }

    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    // 稀有度、防火不影响本替身，不保存
    public static class Properties {
        int stack = 64, damage;
        FoodProperties food;

        public Properties m_41487_(int n) { stack = n; return this; }

        public Properties m_41503_(int d) { damage = d; stack = 1; return this; }

        public Properties m_41499_(int d) { return damage == 0 ? m_41503_(d) : this; }

        public Properties m_41497_(Rarity r) { return this; }

        public Properties m_41486_() { return this; }

        public Properties m_41489_(FoodProperties f) { food = f; return this; }
    }
}
