// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

// 几种原版药水，按原版 id 注册
public class Potions {
    /**
     * Only four of the game's potions are registered here.
     */
    public static final Potion f_43598_ = reg("empty", new Potion());
    public static final Potion f_43599_ = reg("water", new Potion());
    public static final Potion f_43590_ = reg("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600)));
    public static final Potion f_43592_ = reg("strong_strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 1800, 1)));

    private static Potion reg(String id, Potion p) {
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), p);
        return p;
    }
}
