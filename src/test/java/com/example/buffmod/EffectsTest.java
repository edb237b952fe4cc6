/*
 * Play tests for the mod's effects and potions: borrowed damage turned into debt and repayment,
 * level-matched damage sharing, the order of death-preventing effects, periodic damage and
 * healing, damage modifiers, and drinking each mod potion. Entities are addressed by the numbers
 * the console assigns, with the player as #1.
 */
package com.example.buffmod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** 效果、药水与借钟 */
class EffectsTest extends PlayTest {
    /**
     * Throws ClassCastException if the numbered entity is not a LivingEntity.
     */
    private LivingEntity mob(int id) { return (LivingEntity) console.level.m_6815_(id); }

    private float hp(int id) { return mob(id).m_21223_(); }

    private MobEffectInstance fx(LivingEntity e, String id) {
        // Resolves the buffmod effect by id on each call and returns what m_21124_ gives for it.
        return e.m_21124_(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("buffmod", id)));
    }

    private Player me() { return console.player; }

    @Test // 借钟 I/II/III 给借 5/10/15 秒与 3 分钟冷却；冷却中再用无效
    void borrowClocks() {
        for (int i = 0; i < 3; i++) {
            run("give buffmod:borrow_clock_" + i, "use");
            // Clock i grants 100 × (i + 1) ticks, so 100, 200 and 300, and puts a 3600-tick
            // cooldown on that clock item.
            assertEquals(100 * (i + 1), fx(me(), "borrow").m_19557_());
            assertEquals(3600, me().m_36335_().remaining().get(me().m_21120_(InteractionHand.MAIN_HAND).m_41720_()));
        }
        run("tick 10", "use");
        // Ten ticks later the duration is 300 − 10 = 290, so the use during cooldown did not
        // refresh it.
        assertEquals(290, fx(me(), "borrow").m_19557_());
        assertTrue(me().m_36335_().m_41519_(me().m_21120_(InteractionHand.MAIN_HAND).m_41720_()));
    }

    @Test // 借期间伤害记账；借结束转欠 200 刻，欠结束转还，还的第一刻结清
    void borrowDebtRepay() {
        run("effect me buffmod:borrow 20", "damage me 6");
        // 6 damage during borrow leaves health at 20 and is recorded as 6 in BuffmodBorrowed.
        assertEquals(20, me().m_21223_());
        assertEquals(6, me().getPersistentData().m_128457_("BuffmodBorrowed"));
        run("tick 20");
        assertNull(fx(me(), "borrow"));
        assertEquals(200, fx(me(), "debt").m_19557_());
        run("tick 200");
        assertNotNull(fx(me(), "repay"));
        // While repay is merely present, health stays at 20; on its first tick the 6 is charged,
        // 20 − 6 = 14, and the counter returns to 0.
        assertEquals(20, me().m_21223_());
        run("tick 1");
        assertEquals(14, me().m_21223_());
        assertEquals(0, me().getPersistentData().m_128457_("BuffmodBorrowed"));
    }

    @Test // 没借到伤害，借结束不欠
    void noDebtWithoutBorrowing() {
        run("effect me buffmod:borrow 10", "tick 10");
        // With nothing borrowed, borrow ends without leaving debt or any other effect.
        assertTrue(me().m_21220_().isEmpty());
    }

    @Test // 共苦 / 同甘只在 32 格内同等级之间分享一次，不回声
    void tongGanGongKu() {
        // #2 #3 等级 2，#4 等级 3，#5 等级 2 但在 40 格外
        run("summon minecraft:iron_golem 2 0", "summon minecraft:iron_golem 4 0", "summon minecraft:iron_golem 6 0",
                "summon minecraft:iron_golem 40 0");
        // Indexed by console number: #2 and #3 have amplifier 2, #4 has 3, and #5 has 2 but stands
        // 40 blocks away.
        int[] amp = {0, 0, 2, 2, 3, 2};
        for (int i = 2; i <= 5; i++) run("effect " + i + " buffmod:gong_ku 200 " + amp[i], "effect " + i + " buffmod:tong_gan 200 " + amp[i]);
        float full = hp(2);
        run("damage 2 5");
        // Only #3 mirrors the 5 damage: #4's level differs and #5 is out of range.
        assertEquals(full - 5, hp(2));
        assertEquals(full - 5, hp(3));
        assertEquals(full, hp(4));
        assertEquals(full, hp(5));
        run("effect 3 minecraft:instant_health 1 0", "tick"); // 瞬间效果在下一刻生效
        // #3 heals 4, from full − 5 to full − 1, and #2 gets the same 4 once; neither passes full
        // − 1, so the heal is not echoed back.
        assertEquals(full - 1, hp(2));
        assertEquals(full - 1, hp(3));
        assertEquals(full, hp(4));
    }

    @Test // 死亡顺序：不灭 → 还阳续命 → 他世界之戒；只有真死才升起苦鬼
    void deathOrder() {
        run("offhand buffmod:ring_of_other_life", "effect me buffmod:undying 5", "effect me buffmod:second_soul 100",
                "effect me buffmod:haunted_soul 100", "damage me 50");
        // Undying takes the first fatal hit at 1 health and leaves second_soul and undying in
        // place.
        assertEquals(1, me().m_21223_());
        assertNotNull(fx(me(), "second_soul"));
        assertNotNull(fx(me(), "undying"));
        run("tick 5", "damage me 50");
        // After undying's 5 ticks run out, second_soul is spent, leaving 10 health; the ring stays
        // in hand and the player is still the only entity.
        assertEquals(10, me().m_21223_());
        assertNull(fx(me(), "second_soul"));
        assertFalse(me().m_21120_(InteractionHand.OFF_HAND).m_41619_());
        assertEquals(1, console.level.entities().size());
        String out = run("damage me 50");
        // The third fatal hit uses up the off-hand ring, leaves 1 health and grants ring_used.
        assertEquals(1, me().m_21223_());
        assertTrue(me().m_21120_(InteractionHand.OFF_HAND).m_41619_());
        assertTrue(out.contains("advancement buffmod:story/ring_used"), out);
        out = run("damage me 50");
        // Only the real death spawns the ku_gui, as entity #2.
        assertTrue(out.contains("died #1 player") && out.contains("spawn #2 buffmod:ku_gui"), out);
    }

    @Test // 反再生（亡灵回血、其余扣血，50>>等级）、纯伤（亡灵也扣，25>>等级）、趋虫性（16+8×等级 格）
    void periodicEffects() {
        // The two zombies stand 200 blocks out on different axes and are brought to 10 health.
        run("summon minecraft:zombie 200 0", "summon minecraft:zombie 0 200", "damage 2 10", "damage 3 10");
        run("effect me buffmod:antiregeneration 100 1", "effect 2 buffmod:antiregeneration 100 0",
                "effect 3 buffmod:pure_damage 100 0", "tick 100");
        // Over 100 ticks the player, at amplifier 1, loses 1 every 50 >> 1 = 25 ticks, 20 − 4 =
        // 16; zombie #2, at amplifier 0, heals every 50 ticks, 10 + 2 = 12; zombie #3 loses 1
        // every 25 ticks, 10 − 4 = 6.
        assertEquals(16, me().m_21223_());
        assertEquals(12, hp(2));
        assertEquals(6, hp(3));
        // 蜘蛛自身只看 16 格：20 格的因趋虫性 II 而来，30 格的不来
        run("summon minecraft:spider 20 0", "summon minecraft:spider 0 30", "effect me buffmod:entomotaxis 100 1", "tick 1");
        // Amplifier 1 gives 16 + 8 × 1 = 24 blocks, so the spider at 20 targets the player and the
        // one at 30 does not.
        assertSame(me(), ((Mob) mob(4)).m_5448_());
        assertNull(((Mob) mob(5)).m_5448_());
    }

    @Test // 炸伤易损只放大爆炸伤害；阿尔法/贝塔标记本身无作用；善射放大主人的箭
    void damageModifiers() {
        run("effect me buffmod:alpha_tag 100", "effect me buffmod:beta_tag 100",
                "effect me buffmod:explosion_vulnerability 100 1", "damage me 3 explosion", "damage me 3", "tick 20");
        // Of the 9 health lost, the plain hit took 3, so the 3 explosion damage cost 6 under
        // explosion_vulnerability amplifier 1; the tags changed nothing.
        assertEquals(11, me().m_21223_());
        assertNotNull(fx(me(), "alpha_tag"));
        run("creative on", "give buffmod:suffering_bow", "effect me buffmod:archery_boost 100 1", "use 20",
                "summon minecraft:spider 0 -20", "damage 3 4 arrow 2");
        // #2 is the arrow just shot and #3 the spider; 4 arrow damage removes 6 of the spider's 16
        // health under archery_boost amplifier 1.
        assertEquals(10, hp(3));
    }

    @Test // 毕血溶解按近战伤害回血；空间虫闪避实体伤害并传送，无来源的伤害照吃
    void mixInBloodAndSpacebug() {
        run("summon minecraft:spider 2 0", "summon minecraft:spider 0 2", "damage me 10",
                "effect me buffmod:mix_in_blood 100 1", "attack 2");
        // From 10 health, the melee hit on spider #2 heals the player by 0.4.
        assertEquals(10.4F, me().m_21223_(), 1e-4);
        run("effect 3 buffmod:spacebug 100 3", "attack 3");
        // Spacebug at amplifier 3 voids the attack, keeping #3 at 16, and moves it off its summon
        // point.
        assertEquals(16, hp(3));
        assertTrue(mob(3).m_20275_(0.5, 64, 2.5) > 0);
        run("damage 3 4");
        // Damage with no source still lands: 16 − 4 = 12.
        assertEquals(12, hp(3));
    }

    @Test // 12 种药水喝下得到表中的效果；滞留药水投出成云
    void potions() {
        String[][] table = {{"borrow_5s", "borrow", "100", "0"}, {"borrow_10s", "borrow", "200", "0"},
                {"borrow_15s", "borrow", "300", "0"}, {"borrow_20s", "borrow", "400", "0"},
                {"mixinblood", "mix_in_blood", "900", "0"}, {"spacebug", "spacebug", "3600", "0"},
                {"spacebug_strong", "spacebug", "1800", "1"}, {"spacebug_stronger", "spacebug", "900", "2"},
                {"entomotaxis", "entomotaxis", "1800", "0"}, {"second_soul_15s", "second_soul", "300", "0"},
                {"strong_antiregeneration", "antiregeneration", "400", "1"},
                {"explosion_vulnerability", "explosion_vulnerability", "1800", "0"}};
        for (String[] p : table) {
            // Each potion is drunk over 40 ticks of use; the remaining time may trail the table by
            // up to 10 ticks, and the effect is removed before the next so they do not combine.
            run("give potion buffmod:" + p[0], "use 40");
            MobEffectInstance i = fx(me(), p[1]);
            assertEquals(Integer.parseInt(p[3]), i.m_19564_(), p[0]);
            int left = Integer.parseInt(p[2]) - i.m_19557_();
            assertTrue(left >= 0 && left <= 10, p[0] + " " + left);
            me().m_21195_(i.m_19544_());
        }
        run("summon minecraft:spider 0 5", "give lingering buffmod:spacebug_strong", "use", "tick 30");
        assertTrue(console.level.entities().stream().anyMatch(e -> e instanceof AreaEffectCloud));
        // Spider #2 picks up spacebug at amplifier 1 from the lingering cloud.
        assertEquals(1, fx(mob(2), "spacebug").m_19564_());
    }
}
