// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

// 药水记在物品标签 "Potion"（注册名）里
public class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.f_43598_) stack.m_41784_().m_128473_("Potion");
        else stack.m_41784_().m_128359_("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion)));
        return stack;
    }

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
    }

    // 返回副本，调用者可随意修改
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        // Only the named potion's effects are read; Minecraft also adds those in the stack's
        // CustomPotionEffects tag.
        List<MobEffectInstance> l = new ArrayList<>();
        for (MobEffectInstance e : m_43579_(stack).m_43488_()) l.add(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
        return l;
    }
}
