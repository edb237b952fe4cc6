/*
 * Declares all of the mod's items on one DeferredRegister; each register call stores a supplier,
 * so no Item is built while this class loads, only when the registry fires. Three private helpers
 * cover the repeated shapes: bare items, armour pieces and spawn eggs. Items with behaviour of
 * their own come from classes in the item package, while the rest are vanilla Item, ArmorItem,
 * SwordItem or ForgeSpawnEggItem configured here.
 */
package com.example.buffmod.registry;

import com.example.buffmod.item.BorrowClockItem;
import com.example.buffmod.item.BossSummonerItem;
import com.example.buffmod.item.HolyWandItem;
import com.example.buffmod.item.OtherworldCertificateItem;
import com.example.buffmod.item.PhantomStaffItem;
import com.example.buffmod.item.RingOfOtherLifeItem;
import com.example.buffmod.item.SufferingBowItem;
import com.example.buffmod.item.TongGanGongKuStaffItem;
import com.example.buffmod.item.TucamentuSwordItem;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Must stay the first field: static initialisers run top to bottom, and any register call
     * placed above it would find ITEMS still null. Every id here lands in the buffmod namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "buffmod");

    // 借钟 I / II / III
    public static final RegistryObject<Item> BORROW_CLOCK_0 = ITEMS.register("borrow_clock_0", () -> new BorrowClockItem(0));
    public static final RegistryObject<Item> BORROW_CLOCK_1 = ITEMS.register("borrow_clock_1", () -> new BorrowClockItem(1));
    public static final RegistryObject<Item> BORROW_CLOCK_2 = ITEMS.register("borrow_clock_2", () -> new BorrowClockItem(2));

    // 同甘共苦法杖
    public static final RegistryObject<Item> TONG_GAN_GONG_KU_STAFF = ITEMS.register("tong_gan_gong_ku_staff",
            () -> new TongGanGongKuStaffItem(new Item.Properties()));

    /**
     * Constructor references act as suppliers here, so both classes need a no-argument constructor
     * and set their own properties.
     */
    public static final RegistryObject<Item> TUCAMENTU_SWORD = ITEMS.register("tucamentu_sword", TucamentuSwordItem::new);
    public static final RegistryObject<Item> RING_OF_OTHER_LIFE = ITEMS.register("ring_of_other_life", RingOfOtherLifeItem::new);

    // 凝视套装（钻石材质）
    public static final RegistryObject<Item> GAZE_HELMET = armor("gaze_helmet", ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> GAZE_CHESTPLATE = armor("gaze_chestplate", ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> GAZE_LEGGINGS = armor("gaze_leggings", ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> GAZE_BOOTS = armor("gaze_boots", ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS);

    // 复生套装（下界合金材质）
    public static final RegistryObject<Item> RENATION_HELMET = armor("renation_helmet", ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> RENATION_CHESTPLATE = armor("renation_chestplate", ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> RENATION_LEGGINGS = armor("renation_leggings", ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> RENATION_BOOTS = armor("renation_boots", ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS);

    /**
     * The 4 here plus the netherite tier bonus of 4 makes 8 attack damage, 9 with the base 1, one
     * more than the vanilla netherite sword, which passes 3; -2.4 leaves 1.6 attacks per second.
     */
    public static final RegistryObject<Item> RENATION_SWORD = ITEMS.register("renation_sword",
            () -> new SwordItem(Tiers.NETHERITE, 4, -2.4f, new Item.Properties()));

    public static final RegistryObject<Item> HOLY_WAND = ITEMS.register("holy_wand",
            () -> new HolyWandItem(new Item.Properties().m_41503_(250)));
    /**
     * The anvil handler matches this entry by its class, SufferingBowItem, so any other
     * registration of that class would also accept infusions.
     */
    public static final RegistryObject<Item> SUFFERING_BOW = ITEMS.register("suffering_bow",
            () -> new SufferingBowItem(new Item.Properties().m_41503_(384)));
    public static final RegistryObject<Item> PHANTOM_STAFF = ITEMS.register("phantom_staff",
            () -> new PhantomStaffItem(new Item.Properties().m_41503_(64)));

    // 他世界证书 / 首领召唤物
    public static final RegistryObject<Item> OTHERWORLD_CERTIFICATE = ITEMS.register("otherworld_certificate",
            () -> new OtherworldCertificateItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> BOSS_SUMMONER = ITEMS.register("boss_summoner",
            () -> new BossSummonerItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    // 材料
    public static final RegistryObject<Item> SEE_YOU = plain("see_you");
    public static final RegistryObject<Item> HOLY_TEAR = plain("holy_tear");
    public static final RegistryObject<Item> RENATION_INGOT = plain("renation_ingot");
    public static final RegistryObject<Item> SHUANGLING = plain("shuangling");
    public static final RegistryObject<Item> DOUBLE_HEART = plain("double_heart");

    // 复生苹果：饥饿值 4，饱和度 1.2，总是可以食用
    public static final RegistryObject<Item> RENATION_APPLE = ITEMS.register("renation_apple",
            () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
                    .m_38760_(4).m_38758_(1.2f).m_38765_().m_38767_())));

    // 刷怪蛋
    public static final RegistryObject<Item> HOLY_GHAST_SPAWN_EGG = egg("holy_ghast_spawn_egg", ModEntities.HOLY_GHAST, 0xF5F0DC, 0xFFD700);
    public static final RegistryObject<Item> BLOOD_WITCH_SPAWN_EGG = egg("blood_witch_spawn_egg", ModEntities.BLOOD_WITCH, 0x5A0A0A, 0xC62828);
    public static final RegistryObject<Item> EXPLODING_PHANTOM_SPAWN_EGG = egg("exploding_phantom_spawn_egg", ModEntities.EXPLODING_PHANTOM, 0x43518A, 0xFF5722);
    public static final RegistryObject<Item> TWIN_STAR_ALPHA_SPAWN_EGG = egg("twin_star_alpha_spawn_egg", ModEntities.TWIN_STAR_ALPHA, 0x1565C0, 0x4FC3F7);
    public static final RegistryObject<Item> TWIN_STAR_BETA_SPAWN_EGG = egg("twin_star_beta_spawn_egg", ModEntities.TWIN_STAR_BETA, 0xAD1457, 0xF06292);
    public static final RegistryObject<Item> HUAN_KU_ZHE_SPAWN_EGG = egg("huan_ku_zhe_spawn_egg", ModEntities.HUAN_KU_ZHE, 0x4A4A5A, 0x9E9EB0);
    public static final RegistryObject<Item> KU_GUI_SPAWN_EGG = egg("ku_gui_spawn_egg", ModEntities.KU_GUI, 0x696969, 0xB0B0B0);

    private static RegistryObject<Item> plain(String id) {
        return ITEMS.register(id, () -> new Item(new Item.Properties()));
    }

    private static RegistryObject<Item> armor(String id, ArmorMaterial material, ArmorItem.Type type) {
        return ITEMS.register(id, () -> new ArmorItem(material, type, new Item.Properties()));
    }

    /**
     * Bounded to EntityType of Mob, which ForgeSpawnEggItem requires; the lambda delays item
     * creation until registration.
     */
    private static RegistryObject<Item> egg(String id, Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight) {
        return ITEMS.register(id, () -> new ForgeSpawnEggItem(type, background, highlight, new Item.Properties()));
    }
}
