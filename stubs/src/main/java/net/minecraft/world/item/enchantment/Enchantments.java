// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item.enchantment;

import static net.minecraft.world.item.enchantment.Enchantment.Rarity.*;
import static net.minecraft.world.item.enchantment.EnchantmentCategory.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

// 模组用到的原版附魔：id、稀有度、类别、最高等级
public class Enchantments {
    public static final Enchantment f_44984_ = reg("efficiency", COMMON, DIGGER, 5);
    public static final Enchantment f_44986_ = reg("unbreaking", UNCOMMON, BREAKABLE, 3);
    public static final Enchantment f_44988_ = reg("power", COMMON, BOW, 5);
    public static final Enchantment f_44989_ = reg("punch", RARE, BOW, 2);
    public static final Enchantment f_44990_ = reg("flame", RARE, BOW, 1);
    public static final Enchantment f_44952_ = reg("infinity", VERY_RARE, BOW, 1);

    private static Enchantment reg(String id, Enchantment.Rarity r, EnchantmentCategory c, int max) {
        // Only the maximum level is overridden; Minecraft gives these enchantments their own
        // subclasses with their own costs and compatibility rules.
        Enchantment e = new Enchantment(r, c, new EquipmentSlot[] { EquipmentSlot.MAINHAND }) {
            public int m_6586_() { return max; }
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
}
