// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    // 物品标签 Enchantments 列表里该附魔的 lvl
    public static int m_44843_(Enchantment e, ItemStack stack) {
        String id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e));
        // Only the upper bound is applied; the game also clamps negative levels to zero.
        for (Tag t : stack.m_41785_())
            if (id.equals(((CompoundTag) t).m_128461_("id"))) return Math.min(255, ((CompoundTag) t).m_128451_("lvl"));
        return 0;
    }
}
