// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// 模组与宿主用到的原版物品，按原版 id 注册
public class Items {
    public static final Item f_41852_ = reg("air", new Item(p()));
    public static final Item f_42398_ = reg("stick", new Item(p()));
    public static final Item f_41959_ = reg("diamond", new Item(p()));
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, p()));
    public static final Item f_42403_ = reg("gunpowder", new Item(p()));
    public static final Item f_42411_ = reg("bow", new BowItem(p().m_41503_(384)));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(p()));
    /**
     * A plain Item in this stub, so using it throws nothing; Minecraft's snowball is a
     * SnowballItem that throws one.
     */
    public static final Item f_42452_ = reg("snowball", new Item(p().m_41487_(16)));
    public static final Item f_42464_ = armor("chainmail_helmet", ArmorMaterials.CHAIN, ArmorItem.Type.HELMET);
    public static final Item f_42465_ = armor("chainmail_chestplate", ArmorMaterials.CHAIN, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42466_ = armor("chainmail_leggings", ArmorMaterials.CHAIN, ArmorItem.Type.LEGGINGS);
    public static final Item f_42467_ = armor("chainmail_boots", ArmorMaterials.CHAIN, ArmorItem.Type.BOOTS);
    public static final Item f_42468_ = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET);
    public static final Item f_42469_ = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42470_ = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS);
    public static final Item f_42471_ = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS);
    public static final Item f_42586_ = reg("ghast_tear", new Item(p()));
    public static final Item f_42589_ = reg("potion", new PotionItem(p().m_41487_(1)));
    /**
     * A plain Item in this stub; Minecraft's glass bottle is a BottleItem that fills with water
     * when used.
     */
    public static final Item f_42590_ = reg("glass_bottle", new Item(p()));
    public static final Item f_42714_ = reg("phantom_membrane", new Item(p()));
    /**
     * An ArrowItem in this stub; Minecraft uses SpectralArrowItem.
     */
    public static final Item f_42737_ = reg("spectral_arrow", new ArrowItem(p()));
    public static final Item f_42738_ = reg("tipped_arrow", new TippedArrowItem(p()));
    public static final Item f_42739_ = reg("lingering_potion", new LingeringPotionItem(p().m_41487_(1)));
    public static final Item f_42747_ = reg("totem_of_undying", new Item(p().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    private static Item.Properties p() { return new Item.Properties(); }

    private static Item armor(String id, ArmorMaterials m, ArmorItem.Type t) { return reg(id, new ArmorItem(m, t, p())); }

    private static Item reg(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
