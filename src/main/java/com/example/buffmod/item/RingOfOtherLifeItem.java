/*
 * A single-stack, UNCOMMON-rarity item whose only behaviour is returning true from m_5812_ for
 * every stack.
 */
package com.example.buffmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * 他世界之心：不可堆叠、罕见品质、防火的物品。
 */
public class RingOfOtherLifeItem extends Item {

    public RingOfOtherLifeItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41486_());
    }

    /** 附魔光效 */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
