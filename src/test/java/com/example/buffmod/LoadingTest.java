/*
 * Startup tests: counts of the mod's entries in each Forge registry, the channel's message count,
 * the event handler and ring trigger, creative-tab contents in order, the health of each summoned
 * mod mob, the ore block's properties, and one-line handling of unknown console input.
 */
package com.example.buffmod;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraftforge.registries.ForgeRegistries.*;

import com.example.buffmod.advancement.RingUsedTrigger;
import com.example.buffmod.event.ModEventHandler;
import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.registry.ModBlocks;
import com.example.buffmod.registry.ModItems;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.ModLoading;

class LoadingTest extends PlayTest {
    private static long mine(IForgeRegistry<?> r) {
        // Counts keys whose namespace is buffmod, so vanilla and other mods' entries are ignored.
        return r.getKeys().stream().filter(k -> k.m_135827_().equals("buffmod")).count();
    }

    // 启动后各注册表、频道、事件处理器与触发器
    @Test
    void loadRegistersEverything() throws Exception {
        assertTrue(ModLoading.mods.stream().anyMatch(m -> m instanceof BuffMod));
        // In order: 17 effects, 2 enchantments, 12 potions, 11 entity types and 1 block.
        assertEquals(List.of(17L, 2L, 12L, 11L, 1L),
                List.of(mine(MOB_EFFECTS), mine(ENCHANTMENTS), mine(POTIONS), mine(ENTITY_TYPES), mine(BLOCKS)));
        int n = 0;
        // Every public RegistryObject field of ModItems must resolve to a registered item, and the
        // item count must match them exactly.
        for (Field f : ModItems.class.getFields())
            if (f.get(null) instanceof RegistryObject<?> ro) { n++; assertNotNull(ITEMS.getKey((Item) ro.get())); }
        assertEquals(n, mine(ITEMS));
        // The channel must carry 3 message types.
        assertEquals(3, ModNetwork.CHANNEL.messageCount());
        assertTrue(((EventBus) MinecraftForge.EVENT_BUS).targets().stream().anyMatch(t -> t instanceof ModEventHandler));
        assertSame(BuffMod.RING_USED_TRIGGER, CriteriaTriggers.get(RingUsedTrigger.ID));
    }

    // 各原版标签页的模组物品，按序不重复（处理器登记两次只算一次）
    @Test
    void tabsHoldModEntriesOnce() {
        Map<String, String> want = Map.of(
                "tools_and_utilities", "borrow_clock_0 borrow_clock_1 borrow_clock_2 tong_gan_gong_ku_staff",
                "combat", "tucamentu_sword ring_of_other_life gaze_helmet gaze_chestplate gaze_leggings gaze_boots "
                        + "renation_sword holy_wand renation_helmet renation_chestplate renation_leggings renation_boots suffering_bow",
                "ingredients", "see_you holy_tear renation_ingot shuangling double_heart",
                "food_and_drinks", "renation_apple borrow_5s borrow_10s borrow_15s borrow_20s mixinblood spacebug "
                        + "entomotaxis second_soul_15s spacebug_strong spacebug_stronger",
                "spawn_eggs", "holy_ghast_spawn_egg blood_witch_spawn_egg exploding_phantom_spawn_egg twin_star_alpha_spawn_egg "
                        + "twin_star_beta_spawn_egg huan_ku_zhe_spawn_egg ku_gui_spawn_egg otherworld_certificate boss_summoner");
        // Thirteen mod entries appear in combat, as in the list above.
        assertTrue(run("tabs").contains("minecraft:combat: 13"));
        Map<String, String> got = new HashMap<>();
        ModLoading.tabContents.forEach((k, l) -> {
            StringJoiner j = new StringJoiner(" ");
            for (ItemStack s : l)
                j.add(s.m_41783_() != null ? s.m_41783_().m_128461_("Potion").substring(8) : ITEMS.getKey(s.m_41720_()).m_135815_());
            got.put(k.m_135782_().m_135815_(), j.toString());
        });
        // Comparing whole joined strings checks the order and that no entry appears twice.
        assertEquals(want, got);
    }

    // 每种模组生物召唤出来都带着自己的属性
    @Test
    void summonedMobsHaveTheirHealth() {
        Map<String, Integer> hp = Map.of("boss_skeleton", 235, "blood_witch", 30, "holy_ghast", 30, "twin_star_alpha", 40,
                "ku_gui", 8, "huan_ku_zhe", 36, "exploding_phantom", 20, "effect_master", 100);
        hp.forEach((id, h) -> {
            run("summon buffmod:" + id);
            LivingEntity e = (LivingEntity) console.level.entities().stream()
                    .filter(x -> ENTITY_TYPES.getKey(x.m_6095_()).m_135815_().equals(id)).findFirst().orElseThrow();
            // Current and maximum health must both equal the table value, such as 100/100 for
            // effect_master.
            assertEquals(h + "/" + h, (int) e.m_21223_() + "/" + (int) e.m_21233_(), id);
        });
    }

    // 放下远古恶魂矿，方块与属性
    @Test
    void setblockPlacesOre() {
        String out = run("setblock 0 64 0 buffmod:ancient_ghast_ore");
        assertSame(ModBlocks.ANCIENT_GHAST_ORE.get(), console.level.m_8055_(new BlockPos(0, 64, 0)).m_60734_());
        // The printed block properties must show hardness 3.0, resistance 3.0 and that a tool is
        // needed.
        assertTrue(out.contains("hardness 3.0, resistance 3.0, needs tool true"), out);
    }

    // 未知命令或 id：只打印一行，控制台继续
    @Test
    void unknownInputPrintsOneLine() {
        for (String c : new String[] {"fly", "summon buffmod:nope", "give buffmod:nope", "setblock 0 64 0 buffmod:nope",
                "effect me buffmod:nope 20"})
            assertEquals(1, run(c).lines().count(), c);
        assertTrue(run("summon buffmod:ku_gui").contains("spawn"));
    }
}
