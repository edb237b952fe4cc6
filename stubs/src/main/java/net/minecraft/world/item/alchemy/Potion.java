// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this.effects = List.of(effects); }

    public List<MobEffectInstance> m_43488_() { return effects; }

    // 按注册名取药水，未注册为 empty
    public static Potion m_43489_(String name) {
        Potion p = ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
        return p == null ? Potions.f_43598_ : p;
    }

    public String toString() { return String.valueOf(ForgeRegistries.POTIONS.getKey(this)); }
}
