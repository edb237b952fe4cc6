/*
 * Play tests for the mod's usable items: wand fireballs, the phantom staff, the boss summoner, the
 * certificate, the ring, and the tucamentu sword, whose random effects are sampled over repeated
 * attacks. Entities are found by class or by the spawn number the console prints, and cooldowns,
 * durability and stack sizes are read from the held stack.
 */
package com.example.buffmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.buffmod.entity.*;
import com.example.buffmod.registry.ModItems;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

/** 物品玩法：圣杖、幻翼法杖、召唤物、证书、戒指、图卡门图之剑 */
class ItemsTest extends PlayTest {
    <T> List<T> all(Class<T> c) {
        // Unlike BowStaffTest's find, applies no m_213877_ filter.
        return console.level.entities().stream().filter(c::isInstance).map(c::cast).toList();
    }

    LivingEntity mob(String out) { // 控制台打印的 "spawn #n"
        // The greedy (?s).* prefix makes the regex keep the last spawn number in the output.
        int n = Integer.parseInt(out.replaceAll("(?s).*spawn #(\\d+).*", "$1"));
        return (LivingEntity) console.level.m_6815_(n);
    }

    ItemStack hand() { return console.player.m_21120_(InteractionHand.MAIN_HAND); }

    /**
     * Yields 0 when the held item has no cooldown entry.
     */
    int cooldown() { return console.player.m_36335_().remaining().getOrDefault(hand().m_41720_(), 0); }

    @Test
    void holyWandFireballHurtsLivingAndUndead() {
        LivingEntity villager = mob(run("give buffmod:holy_wand", "summon minecraft:villager 8 0"));
        LivingEntity zombie = mob(run("summon minecraft:zombie 9 0"));
        run("look " + villager.m_19879_(), "use");
        HolyFireball ball = all(HolyFireball.class).get(0);
        assertSame(console.player, ball.m_19749_());
        // One use costs one durability point.
        assertEquals(1, hand().m_41773_());
        run("tick 30");
        // After 30 ticks the fireball has hit and been removed.
        assertTrue(ball.m_213877_());
        // 1 点伤害 + 瞬间伤害 II（12）；僵尸得瞬间治疗 II，对亡灵同样是 12 点伤害（若给了瞬间伤害反会被治疗）
        assertEquals(7.0F, villager.m_21223_(), 0.01F);
        assertEquals(7.0F, zombie.m_21223_(), 0.01F);
        assertEquals(20.0F, console.player.m_21223_()); // 远处的玩家不受波及
    }

    @Test
    void holyWandCooldownFollowsEfficiency() {
        run("give buffmod:holy_wand", "use");
        // Base cooldown is 30 ticks; the second use below is ignored, so one fireball and one
        // durability point.
        assertEquals(30, cooldown());
        run("use"); // 冷却中：不发射、不掉耐久
        assertEquals(1, all(HolyFireball.class).size());
        assertEquals(1, hand().m_41773_());
        run("tick 30", "enchant minecraft:efficiency 5", "use");
        // Efficiency 5 lowers the cooldown to 20 ticks, and the wand has now taken 2 damage.
        assertEquals(20, cooldown());
        assertEquals(2, hand().m_41773_());
        run("tick 20", "give buffmod:holy_wand", "enchant minecraft:efficiency 10", "use");
        assertEquals(12, cooldown()); // 最低 12 刻
    }

    @Test
    void phantomStaffSummonsTwoOwnedPhantoms() {
        run("give buffmod:phantom_staff", "use", "use");
        List<ExplodingPhantomEntity> ps = all(ExplodingPhantomEntity.class);
        // The second use falls in the 200-tick cooldown, so one use makes both phantoms, each with
        // m_21805_ equal to the player's m_20148_.
        assertEquals(2, ps.size());
        ps.forEach(p -> assertEquals(console.player.m_20148_(), p.m_21805_()));
        assertEquals(200, cooldown());
        assertEquals(1, hand().m_41773_());
        run("tick 200", "use");
        // After the cooldown one more use brings the total to 4.
        assertEquals(4, all(ExplodingPhantomEntity.class).size());
    }

    @Test
    void bossSummonerCallsBossAtNightAndIsUsedUp() {
        run("give buffmod:boss_summoner", "use");
        // Use sets day time to 13000, places the boss 3 blocks ahead on z, aims it at the player,
        // grants boss_summoned and consumes the only summoner.
        assertEquals(13000, console.level.m_46468_());
        BossSkeletonEntity boss = all(BossSkeletonEntity.class).get(0);
        assertEquals(3.0, boss.m_20189_() - console.player.m_20189_(), 0.01); // 视线前方 3 格
        assertSame(console.player, boss.m_5448_());
        assertTrue(console.player.m_8960_().done().contains("buffmod:story/boss_summoned summon"));
        assertTrue(hand().m_41619_());
    }

    @Test
    void certificateSpawnsPersistentEffectMaster() {
        run("give buffmod:otherworld_certificate 2", "use");
        EffectMasterEntity m = all(EffectMasterEntity.class).get(0);
        // The master must report m_21532_, stand within 3.5 blocks and cost one of two
        // certificates.
        assertTrue(m.m_21532_());
        assertTrue(m.m_20270_(console.player) < 3.5);
        assertEquals(1, hand().m_41613_());
    }

    @Test
    void creativeKeepsSummonItems() {
        run("creative on", "give buffmod:otherworld_certificate", "use", "give buffmod:boss_summoner", "use");
        // In creative neither item is consumed, and each summon still happens exactly once.
        assertEquals(1, hand().m_41613_());
        assertEquals(1, console.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == ModItems.OTHERWORLD_CERTIFICATE.get()).count());
        assertEquals(1, all(EffectMasterEntity.class).size());
        assertEquals(1, all(BossSkeletonEntity.class).size());
    }

    @Test
    void ringSavesHolderInEitherHandOnce() {
        run("give buffmod:ring_of_other_life", "damage me 100");
        // A main-hand ring saves the player at 1 health, is consumed and grants ring_used.
        assertEquals(1.0F, console.player.m_21223_());
        assertTrue(hand().m_41619_());
        assertTrue(console.player.m_8960_().done().contains("buffmod:story/ring_used ring_used"));
        run("offhand buffmod:ring_of_other_life", "damage me 100");
        assertTrue(console.player.m_6084_());
        assertTrue(console.player.m_21120_(InteractionHand.OFF_HAND).m_41619_());
        run("damage me 100"); // 戒指已用完
        assertFalse(console.player.m_6084_());
    }

    @Test
    void swordDamageGrowsWithEffectsAndGivesEffects() {
        run("give buffmod:tucamentu_sword");
        int packets = SimpleChannel.sentLog.size(), hits = 0;
        boolean exact = false, onMe = false, onTarget = false;
        // Runs at least 20 attacks and until the damage formula, a new player effect and a target
        // effect have each been seen, failing at 200 attempts.
        while (hits++ < 20 || !(exact && onMe && onTarget)) {
            assertTrue(hits < 200);
            console.player.m_21153_(20); // 防止玩家被负面瞬间效果杀死
            LivingEntity v = mob(run("summon minecraft:villager 2 0"));
            // n is read before the attack, since the hit may add effects to the player.
            int n = console.player.m_21220_().size();
            run("attack " + v.m_19879_());
            // 7 + 5×效果数 + 目标最大生命的 0.2%×效果数
            exact |= Math.abs(20 - v.m_21223_() - (7 + 5 * n + 0.04F * n)) < 0.001F;
            onMe |= console.player.m_21220_().size() > n;
            onTarget |= !v.m_21220_().isEmpty();
            // Each villager is removed so the next attack hits a fresh one.
            v.m_146870_();
        }
        assertTrue(SimpleChannel.sentLog.size() > packets);
        // The last packet sent must be an icon packet.
        assertTrue(SimpleChannel.sentLog.get(SimpleChannel.sentLog.size() - 1).startsWith("SpawnEffectIconPacket"));
    }

    @Test // 抽到瞬间效果（瞬伤、瞬疗）只生效一次
    void swordInstantEffectOnce() {
        run("give buffmod:tucamentu_sword", "summon minecraft:iron_golem 2 0", "effect 2 buffmod:undying 99999");
        // Attacks the undying golem up to 500 times, stopping once instantLeft is no longer 0.
        for (int i = 0; i < 500 && instantLeft() == 0; i++) run("attack 2");
        assertEquals(1, instantLeft());
    }

    @Test
    void swordInOffHandOnlyGivesBaseDamage() {
        LivingEntity v = mob(run("offhand buffmod:tucamentu_sword", "summon minecraft:villager 2 0"));
        int packets = SimpleChannel.sentLog.size();
        run("attack " + v.m_19879_());
        // From the off hand the hit deals 1, leaving 19 of 20, and no icon packet is sent.
        assertEquals(19.0F, v.m_21223_());
        assertEquals(packets, SimpleChannel.sentLog.size());
    }
}
