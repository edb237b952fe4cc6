/*
 * Registers two custom enchantments under the buffmod namespace through one deferred register.
 * Each entry passes a constructor reference, so an enchantment object is created only when
 * registration runs.
 */
package com.example.buffmod.registry;

import com.example.buffmod.enchantment.DangZaiEnchantment;
import com.example.buffmod.enchantment.XieEEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 附魔注册
 */
public class ModEnchantments {
    
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "buffmod");
    
    /**
     * This registers as buffmod:xie_e, the id that data and commands use.
     */
    public static final RegistryObject<Enchantment> XIE_E = 
            ENCHANTMENTS.register("xie_e", XieEEnchantment::new);
    
    /**
     * 当灾
     */
    public static final RegistryObject<Enchantment> DANG_ZAI =
            ENCHANTMENTS.register("dang_zai", DangZaiEnchantment::new);
}
