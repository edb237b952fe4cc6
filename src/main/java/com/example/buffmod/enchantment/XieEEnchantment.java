/*
 * A rare main-hand bow enchantment with a maximum level of 3, whose lower and upper bounds per
 * level sit 20 apart.
 */
package com.example.buffmod.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class XieEEnchantment extends Enchantment{
    public XieEEnchantment(){
        super(Rarity.RARE, EnchantmentCategory.BOW, 
        new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {//最小附魔等级
        // Level 1 gives 10, level 3 gives 30.
        return 10+(level-1)*10;
    }
    @Override
    public int m_6175_(int level) {//最大附魔等级
        // Level 2 gives 20 + 20 = 40.
        return this.m_6183_(level) + 20;
    }

    @Override
    public int m_6586_() { // 最大等级
        return 3;
    }
}
