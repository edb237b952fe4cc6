/*
 * Runs the buff mod's custom mobs in a simulated world by typing console commands, then checks
 * what happens: targets, effects and their levels, timed skills, summons, drops, village spawns
 * and save round-trips. The helpers read live entities from console.level, look up effects by id,
 * total dropped item stacks and tick the world until a condition holds. Each test sends commands
 * through run, which returns what they printed, and then checks either entity state or regex
 * counts over that text. The tests assume entity ids follow spawn order, with the first summoned
 * entity taking id 2.
 */
package com.example.buffmod;

import static net.minecraft.world.effect.MobEffectCategory.*;
import static net.minecraftforge.registries.ForgeRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.buffmod.entity.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import org.junit.jupiter.api.Test;

class MobsTest extends PlayTest {
    /**
     * Put first in tests where mobs fight the player; it gives the player the mod's undying effect
     * before anything is summoned.
     */
    static final String U = "effect me buffmod:undying 99999";
    /**
     * The console's own player, which commands such as effect me, give and use act on.
     */
    final ServerPlayer me = console.player;

    <T> List<T> all(Class<T> c) { return console.level.entities().stream().filter(e -> c.isInstance(e) && !e.m_213877_()).map(c::cast).toList(); }

    <T> T get(int id) { return (T) console.level.m_6815_(id); }

    // 逐刻推进直到条件成立
    void until(BooleanSupplier c) {
        // The condition is checked before each tick, so one that is already true costs no tick;
        // after 1000 ticks the loop gives up and the assertion below fails.
        for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) run("tick");
        // The condition is evaluated once more here, so a supplier that runs commands or latches a
        // flag runs one extra time.
        assertTrue(c.getAsBoolean());
    }

    static MobEffectInstance eff(LivingEntity e, String id) {
        // A bare id such as "alpha_tag" gets the buffmod namespace, while an id with a colon such
        // as "minecraft:speed" is used as is; null means the entity lacks that effect.
        return e.m_21124_(MOB_EFFECTS.getValue(new ResourceLocation(id.contains(":") ? id : "buffmod:" + id)));
    }

    static int amp(LivingEntity e, String id) { return eff(e, id) == null ? -1 : eff(e, id).m_19564_(); }

    /**
     * Counts active effects whose effect falls in the given category, BENEFICIAL or HARMFUL.
     */
    static long n(LivingEntity e, MobEffectCategory c) { return e.m_21220_().stream().filter(i -> i.m_19544_().m_19483_() == c).count(); }

    /**
     * Copies the effects first because each removal changes the entity's live collection during
     * the loop; tests call this before a killing blow so no effect on the mob can change that
     * damage.
     */
    static void clear(LivingEntity e) { new ArrayList<>(e.m_21220_()).forEach(i -> e.m_21195_(i.m_19544_())); }

    /**
     * Inclusive range check that shows the actual value on failure.
     */
    static void in(long v, long lo, long hi) { assertTrue(v >= lo && v <= hi, "" + v); }

    void drops(String id, int lo, int hi) {
        // Sums stack sizes, not entity counts, over live dropped items whose registry id matches
        // exactly; for example, gunpowder stacks of 2 and 3 give 5, which must fall within lo..hi.
        in(all(ItemEntity.class).stream().filter(i -> ITEMS.getKey(i.m_32055_().m_41720_()).toString().equals(id)).mapToInt(i -> i.m_32055_().m_41613_()).sum(), lo, hi);
    }

    /**
     * Writes the entity's saved NBT into a fresh tag so tests can read keys such as TwinState or
     * TwinIsAttacker.
     */
    static CompoundTag save(Entity e) { CompoundTag t = new CompoundTag(); e.m_20240_(t); return t; }

    /**
     * Counts the non-overlapping matches of the regex in the printed output.
     */
    static long count(String out, String re) { return Pattern.compile(re).matcher(out).results().count(); }

    /**
     * Creates a second server player at y 64 and the given x and z and adds it to the level,
     * giving tests a separate attacker or a second player near a village.
     */
    ServerPlayer player2(double x, double z) { ServerPlayer p = new ServerPlayer(console.level); p.m_6034_(x, 64, z); console.level.m_7967_(p); return p; }

    @Test // 幻魂向打主人者报仇并自爆：对方吃 25 点，同处的主人不吃；掉落
    void explodingPhantomAvengesOwner() {
        var p = player2(0.5, 0.5);
        run("give buffmod:phantom_staff", "use");
        // p attacks me, which makes it the target of the phantom's revenge.
        p.m_5706_(me);
        until(() -> !p.m_6084_());
        assertTrue(me.m_6084_());
        drops("minecraft:gunpowder", 1, 9);
        drops("minecraft:phantom_membrane", 1, 9);
    }

    @Test // 否则找怪物而非主人；有力量时云为瞬伤 II 300 刻，否则 I 400 刻
    void explodingPhantomCloud() {
        // Only entity 2 gets strength, so the two clouds must differ: one with amplifier 1 lasting
        // 300 ticks and one with amplifier 0 lasting 400.
        run("give buffmod:phantom_staff", "use", "effect 2 minecraft:strength 200", "summon minecraft:zombie 6 0");
        until(() -> all(AreaEffectCloud.class).size() == 2);
        Set<String> s = new HashSet<>();
        for (AreaEffectCloud c : all(AreaEffectCloud.class)) {
            MobEffectInstance i = c.effects().get(0);
            // Key is "<same effect as f_19602_> <amplifier>/<duration>", for example "true 1/300".
            s.add((i.m_19544_() == MobEffects.f_19602_) + " " + i.m_19564_() + "/" + c.m_19748_());
        }
        // Set comparison ignores cloud order but also fails if both clouds are alike, since the
        // set would then hold only one key.
        assertEquals(Set.of("true 1/300", "true 0/400"), s);
    }

    @Test // 技能按冷却放，随从带 BossOwner；箭带纯伤；血条随血量；掉法杖和钻石
    void bossSkeleton() {
        // The phantom starts 45 blocks away; the test then gives it the boss's BossOwner tag and
        // later requires it to be within 8 blocks of the boss with resistance amplifier 3.
        run(U, "summon buffmod:boss_skeleton", "summon buffmod:exploding_phantom 45 0");
        BossSkeletonEntity b = get(2);
        // The boss bar's player list must be exactly [me].
        assertEquals(List.of(me), List.copyOf(b.bossEvent.m_8324_())); // 看得到 Boss 的玩家有血条
        ExplodingPhantomEntity p = get(3);
        // Writes the boss's UUID under the same key the minions carry, so the phantom is checked
        // alongside them.
        p.getPersistentData().m_128362_("BossOwner", b.m_20148_());
        // Output is collected over 150 + 180 + 670 = 1000 ticks so that every skill's spawn line
        // can be matched at the end.
        String out = run("tick 150");
        assertTrue(amp(me, "pure_damage") >= 2);
        out += run("tick 180");
        assertTrue(p.m_20270_(b) < 8 && amp(p, "minecraft:resistance") == 3);
        out += run("tick 670");
        // Each entry "N pattern" becomes the regex "\[N\] spawn #\d+ \S*pattern"; for example,
        // "250 zombie" must match a spawn line tagged [250] whose id ends in zombie.
        for (String t : "200 (stray|skeleton),600 (stray|skeleton),250 zombie,750 zombie,250 witch,250 phantom,500 phantom,1000 phantom,310 alpha".split(","))
            assertTrue(count(out, "\\[" + t.replace(" ", "\\] spawn #\\d+ \\S*")) > 0, t);
        assertEquals(count(out, "spawn #\\d+ buffmod:twin_star_alpha"), count(out, "spawn #\\d+ buffmod:twin_star_beta")); // 每个 α 只带来一个 β
        // Every live mob except the boss, the claimed phantom included, must carry the boss's UUID
        // as BossOwner.
        for (Mob m : all(Mob.class)) if (m != b) assertEquals(b.m_20148_(), m.getPersistentData().m_128342_("BossOwner"));
        // One tick after 100 damage, the bar's progress must equal current health over max health
        // within 0.05.
        run("damage 2 100", "tick");
        assertEquals(b.m_21223_() / b.m_21233_(), b.bossEvent.progress, 0.05); // 血条在本刻开头更新
        clear(b);
        run("damage 2 1000");
        drops("buffmod:phantom_staff", 1, 1);
        drops("minecraft:diamond", 3, 5);
        // One tick after death, the bar has no players left.
        run("tick");
        assertTrue(b.bossEvent.m_8324_().isEmpty());
    }

    @Test // 低于 120 血才激怒（随从带增益、出 Minster）；受伤换位、随从加速
    void bossEnrageAndHurtSkills() {
        // 115 damage must not enrage yet while one more point must, so the enrage threshold lies
        // between those two health values.
        run(U, "summon buffmod:boss_skeleton", "damage 2 115", "tick 100");
        BossSkeletonEntity b = get(2);
        assertEquals(-1, amp(b, "minecraft:strength"));
        run("damage 2 1", "tick 300");
        assertTrue(amp(b, "minecraft:strength") == 0 && amp(b, "antiregeneration") >= 0);
        // Captured before the boss is hurt, so these same skeletons can be checked for speed
        // afterwards.
        var sk = all(AbstractSkeleton.class).stream().filter(s -> s != b).toList();
        // Each skeleton spawned on enrage carries archery_boost at amplifier 0.
        sk.forEach(s -> assertEquals(0, amp(s, "archery_boost")));
        var was = b.m_20182_();
        // A single hit must move the boss within one tick and give its skeletons speed amplifier
        // 2.
        run("damage 2 5", "tick");
        assertNotEquals(was, b.m_20182_());
        sk.forEach(s -> assertEquals(2, amp(s, "minecraft:speed")));
        // Zombies with health_boost amplifier 9 only come later, so the test ticks until one
        // exists.
        until(() -> all(Zombie.class).stream().anyMatch(z -> amp(z, "minecraft:health_boost") == 9));
    }

    @Test // 打玩家，每 100 刻自己得增益、玩家得减益并发图标；掉戒指
    void effectMaster() {
        // Exactly two icon packets are printed in the first 100 ticks after the summon.
        assertEquals(2, count(run(U, "summon buffmod:effect_master 4 0", "tick 100"), "SpawnEffectIconPacket"));
        EffectMasterEntity m = get(2);
        // The master's target is me.
        assertSame(me, m.m_5448_());
        until(() -> n(m, BENEFICIAL) > 0 && n(me, HARMFUL) > 0);
        clear(m);
        run("damage 2 1000");
        drops("buffmod:ring_of_other_life", 1, 1);
    }

    @Test // 抽到瞬间效果（瞬伤、瞬疗）只生效一次，不是 200 刻里每刻一次
    void effectMasterInstantOnce() {
        run(U);
        // Ten masters spread along z raise the odds that one rolls an instant effect.
        for (int i = 0; i < 10; i++) run("summon buffmod:effect_master 4 " + i);
        // Ticks in steps of 100, up to 3000 ticks, until any living entity holds an instant
        // effect; that effect must then have exactly 1 tick left, not a long duration.
        for (int i = 0; i < 30 && instantLeft() == 0; i++) run("tick 100");
        assertEquals(1, instantLeft());
    }

    @Test // 越过更近的玩家、铁傀儡、同类去打僵尸，蓄力（list）后发火球；掉圣泪
    void holyGhast() {
        // Ids follow spawn order: ghasts 2 and 3, golem 4, zombie 5; "target #5 charging"
        // therefore shows a ghast charging at the zombie even though the golem and the other ghast
        // are closer.
        run("summon buffmod:holy_ghast", "summon buffmod:holy_ghast 0 3", "summon minecraft:iron_golem 4 0", "summon minecraft:zombie 12 0");
        boolean[] charging = {false};
        // charging[0] latches once the list line has been seen, since the line may be gone by the
        // time the fireball exists; the loop stops when both have happened.
        until(() -> (charging[0] |= run("list").contains("target #5 charging")) && !all(HolyFireball.class).isEmpty());
        // Kills ghast 2, which must drop one or two tears.
        run("damage 2 100");
        drops("buffmod:holy_tear", 1, 2);
        // 每只 1-2 颗：数量是掉落数，不是高度
        for (int i = 0; i < 20; i++) run("summon buffmod:holy_ghast 60 " + 6 * i);
        // Kills every live ghast, the second original plus these twenty, so 22 ghasts have died in
        // total and at two tears each the sum cannot exceed 44.
        all(HolyGhastEntity.class).forEach(g -> run("damage " + g.m_19879_() + " 100"));
        drops("buffmod:holy_tear", 23, 44);
    }

    @Test // 向非亡灵扔反再生（冷却 25 秒），亡灵得混血；掉混血药水
    void bloodWitch() {
        // Ids: witch 2, villager 3, four blocks away along x, and zombie 4, four blocks away along
        // z.
        run("summon buffmod:blood_witch 100 0", "summon minecraft:villager 104 0", "summon minecraft:zombie 100 4");
        // Each thrown potion prints one spawn line that matches this pattern.
        String p = "spawn #\\d+ minecraft:potion";
        // One throw in the first 100 ticks, none in the next 420 and one in the 60 after that,
        // which brackets the cooldown.
        assertEquals(1, count(run("tick 100"), p));
        // The villager gets antiregeneration amplifier 1 and the zombie gets mix_in_blood
        // amplifier 0.
        assertTrue(amp(get(3), "antiregeneration") == 1 && amp(get(4), "mix_in_blood") == 0);
        assertEquals(0, count(run("tick 420"), p));
        assertEquals(1, count(run("tick 60"), p));
        // The death output must name the mixinblood item.
        assertTrue(run("damage 2 100").contains("buffmod:mixinblood"));
    }

    @Test // 躲开近身的敌人；打中给爆炸易伤 15 秒
    void bloodWitchBacksOffAndHits() {
        run(U, "summon buffmod:blood_witch 1.5 0", "summon minecraft:zombie 6 2", "summon minecraft:zombie 6 -2", "tick 3");
        // The witch starts 1.5 blocks from me and must be more than 2 blocks away after 3 ticks.
        assertTrue(((Entity) get(2)).m_20270_(me) > 2);
        for (int i = 3; i < 5; i++) ((Entity) get(i)).m_146870_();
        until(() -> amp(me, "explosion_vulnerability") == 0);
        // 299 or more of the 300 ticks (15 seconds) remain, so the effect has just been applied at
        // its full length.
        assertTrue(eff(me, "explosion_vulnerability").m_19557_() >= 299);
    }

    @Test // α 带一个 β，同级同甘；打中挂标记；换位，卫星给反再生；同伴死后复原；掉双心
    void twinStars() {
        run(U, "summon buffmod:twin_star_alpha 3 0");
        var a = all(TwinStarAlpha.class).get(0);
        var b = all(TwinStarBeta.class).get(0);
        assertTrue(all(AbstractTwinStarEntity.class).size() == 2 && a.getPartner() == b && b.getPartner() == a && amp(a, "tong_gan") == amp(b, "tong_gan"));
        boolean[] tag = {false};
        // tag latches once alpha_tag at amplifier 0 has been seen on me; the loop then waits for
        // the alpha's saved TwinState to reach 3.
        until(() -> (tag[0] |= amp(me, "alpha_tag") == 0) && save(a).m_128451_("TwinState") == 3);
        // In state 3 the roles have swapped: the alpha is no longer the attacker and the beta is.
        assertTrue(!save(a).m_128471_("TwinIsAttacker") && save(b).m_128471_("TwinIsAttacker"));
        // Moves me 300 blocks away; 81 ticks later the beta must still carry antiregeneration
        // amplifier 1.
        me.m_6034_(300, 64, 0); // 卫星一直支援
        run("tick 81");
        assertEquals(1, amp(b, "antiregeneration"));
        clear(b);
        run("damage " + b.m_19879_() + " 1000");
        var t = save(a);
        // After the beta dies, the alpha drops the partner UUID, goes back to TwinState 0 and is
        // the attacker again.
        assertTrue(!t.m_128441_("TwinPartnerUUID") && t.m_128451_("TwinState") == 0 && t.m_128471_("TwinIsAttacker"));
        drops("buffmod:double_heart", 1, 2);
    }

    @Test // 召来 3-4 个苦鬼，带有害效果和同级共苦、持剑；掉图腾和锭
    void huanKuZhe() {
        run(U, "summon buffmod:huan_ku_zhe 3 0");
        HuanKuZheEntity h = get(2);
        // The first Vex to appear marks the summon.
        until(() -> !all(Vex.class).isEmpty());
        var k = all(KuGuiEntity.class);
        // Three or four ku gui; each also counts as a Vex, so the two counts must match.
        in(k.size(), 3, 4);
        assertEquals(k.size(), all(Vex.class).size());
        for (KuGuiEntity g : k) {
            // The gong_ku amplifier is the summoner's level minus one, wrapped by % 128; level 5
            // gives 4, and level 0 gives -1 in Java, which amp reads as absent.
            assertEquals((h.getGongKuLevel() - 1) % 128, amp(g, "gong_ku"));
            assertEquals(4, n(g, HARMFUL)); // 瞬伤也挂着，下一刻才生效
            assertEquals("buffmod:renation_sword", ITEMS.getKey(g.m_21205_().m_41720_()).toString());
        }
        run("damage 2 100");
        drops("minecraft:totem_of_undying", 1, 1);
        drops("buffmod:renation_ingot", 1, 1);
    }

    @Test // 随机到的瞬伤只打一次，不是 3600 刻里每刻一次
    void huanKuZheInstantOnce() {
        run(U);
        // Up to 60 rounds of discarding every mob, summoning again and waiting for its ku gui,
        // stopping once any instant effect is live.
        for (int i = 0; i < 60 && instantLeft() == 0; i++) {
            all(Mob.class).forEach(Entity::m_146870_);
            run("summon buffmod:huan_ku_zhe 3 0");
            until(() -> !all(KuGuiEntity.class).isEmpty());
        }
        assertEquals(1, instantLeft());
    }

    @Test // 苦鬼补回再生；打中时传出同级共苦
    void kuGui() {
        // Gives entity 2 gong_ku amplifier 5 for 1000, then one tick before its regeneration is
        // removed.
        run(U, "summon buffmod:ku_gui 3 0", "effect 2 buffmod:gong_ku 1000 5", "tick");
        ((LivingEntity) get(2)).m_21195_(MobEffects.f_19605_);
        // One tick after its regeneration is removed, it must have it back at amplifier 1.
        run("tick");
        assertEquals(1, amp(get(2), "minecraft:regeneration"));
        // Its hit must pass gong_ku to me at the same amplifier 5.
        until(() -> amp(me, "gong_ku") == 5);
    }

    @Test // 附近有钟时第 9600 刻那里出现 2-3 只圣恶魂
    void holyGhastsAtVillage() {
        console.close(); // 清掉残留的村庄冷却
        // Bell at 10, 64, 10, then exactly 9600 ticks, so the spawn falls on the last tick.
        run("setblock 10 64 10 minecraft:bell", "tick 9600");
        var g = all(HolyGhastEntity.class);
        in(g.size(), 2, 3);
        // Squared horizontal distance from the centre of the bell's block (10.5, 10.5), taken at
        // the ghast's own height, must be under 1.
        g.forEach(x -> assertTrue(x.m_20275_(10.5, x.m_20186_(), 10.5) < 1));
    }

    @Test // 一村最多 3 只；5 分钟内同村不再生成
    void villageCapAndCooldown() {
        console.close();
        // 9599 ticks, two ghasts added by hand, then tick 9600: the village may gain only one more
        // ghast, reaching the cap of 3.
        run("setblock 10 64 10 minecraft:bell", "tick 9599", "summon buffmod:holy_ghast 10 10", "summon buffmod:holy_ghast 10 12", "tick");
        assertEquals(3, all(HolyGhastEntity.class).size());
        // A second player at 20, 20 gives a second spawn attempt on the same tick.
        player2(20, 20);
        // 无冷却时，同刻的第二个玩家会补到 3 只
        for (int i = 0; i < 30 && all(HolyGhastEntity.class).size() != 2; i++) {
            all(HolyGhastEntity.class).forEach(Entity::m_146870_);
            console.close();
            // Each round clears the ghasts, resets the host and runs 9600 ticks, which must print
            // 2 or 3 spawns; a round that ends with exactly 2 shows the second player did not top
            // up the village.
            in(count(run("tick 9600"), "spawn #\\d+ buffmod:holy_ghast"), 2, 3);
        }
        assertEquals(2, all(HolyGhastEntity.class).size());
    }

    @Test // 存档再读档，状态不变
    void saveAndLoad() {
        run("summon buffmod:twin_star_alpha 3 0", "summon buffmod:boss_skeleton 5 0", "summon buffmod:huan_ku_zhe -3 0", "tick 3",
                "give buffmod:phantom_staff", "use", "give buffmod:tong_gan_gong_ku_staff", "creative on", "sneak on", "use",
                "type 7", "click 确定", "leftclick", "sneak off", "use");
        // Each pair holds an entity id and a fragment that its saved data must contain.
        String[][] c = {{"2", "TwinPartnerUUID:\"" + ((Entity) get(3)).m_20148_()}, {"4", "skill8Cooldown:307"}, {"5", "FixedA:"},
                {"6", "Owner:\"" + me.m_20148_()}, {"8", "StaffLevel:7, StaffMode:1"}};
        for (String[] x : c) {
            // data prints the saved tag on the first line and the reloaded tag on the third; after
            // prefixes of 7 and 9 characters are cut off, the two must be equal.
            List<String> l = run("data " + x[0]).lines().toList();
            assertTrue(l.get(0).contains(x[1]), l.get(0));
            assertEquals(l.get(0).substring(7), l.get(2).substring(9));
        }
    }
}
