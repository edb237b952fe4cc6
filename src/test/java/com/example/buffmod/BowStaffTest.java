/*
 * Play tests that drive the suffering bow and the tong gan gong ku staff through console commands,
 * then inspect the resulting entities, effects, item tags and network log. Small helpers fetch the
 * first live entity of a type, the main-hand stack, an entity's effect and the summed tear count.
 * The assertions check worked numbers such as arrow damage, penalty amplifiers and durations, tear
 * costs and clamped staff levels.
 */
package com.example.buffmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.buffmod.entity.StaffProjectileEntity;
import com.example.buffmod.item.TongGanGongKuStaffItem;
import com.example.buffmod.registry.ModEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

/** 苦难之弓与同甘共苦法杖 */
class BowStaffTest extends PlayTest {
    private <T> T find(Class<T> c) {
        // Returns the first entity that is an instance of c and for which m_213877_ is false, or
        // null; with several matches the level's entity order decides.
        return console.level.entities().stream().filter(e -> c.isInstance(e) && !e.m_213877_()).map(c::cast).findFirst().orElse(null);
    }

    private ItemStack hand() { return console.player.m_21120_(InteractionHand.MAIN_HAND); }

    private MobEffectInstance fx(LivingEntity e, MobEffect m) { return e.m_21124_(m); }

    private int tears() {
        // Sums counts over every f_35974_ stack, so tears split across stacks, as in throwStaff,
        // are totalled.
        return console.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42586_)).mapToInt(ItemStack::m_41613_).sum();
    }

    // 云里的效果
    private MobEffectInstance cloud() { return find(AreaEffectCloud.class).effects().get(0); }

    @Test // 弓 + 力量 II 药水 → 灌注，花费 5
    void infuseBow() {
        // The anvil must report a cost of 5, the potion id must land under InfusedPotion/Potion on
        // the bow, and the off-hand potion must be used up.
        String out = run("give buffmod:suffering_bow", "offhand potion minecraft:strong_strength", "anvil");
        assertTrue(out.contains("cost 5"), out);
        assertEquals("minecraft:strong_strength", hand().m_41783_().m_128469_("InfusedPotion").m_128461_("Potion"));
        assertTrue(console.player.m_21120_(InteractionHand.OFF_HAND).m_41619_());
    }

    @Test // 水瓶、空药水不能灌注
    void waterRefused() {
        // Each refused potion is checked on its own; p labels which one failed.
        for (String p : new String[] {"water", "empty"})
            assertTrue(run("give buffmod:suffering_bow", "offhand potion minecraft:" + p, "anvil").contains("no output"), p);
        // After both attempts the bow carries no InfusedPotion tag.
        assertFalse(hand().m_41784_().m_128441_("InfusedPotion"));
    }

    @Test // 普通射箭；灌注后射药箭，伤害 2 + 1.35×等级，射手受罚，命中给纯伤
    void shootBow() {
        run("give minecraft:arrow 16", "give buffmod:suffering_bow", "use 20");
        AbstractArrow a = find(AbstractArrow.class);
        // Before infusing: base damage 2.0, no SufferingBow marker, no effects on the shooter, and
        // one of the 16 arrows in slot 1 spent, leaving 15.
        assertEquals(2.0, a.m_36789_());
        assertFalse(a.getPersistentData().m_128441_("SufferingBow"));
        assertTrue(console.player.m_21220_().isEmpty());
        assertEquals(15, console.player.m_150109_().f_35974_.get(1).m_41613_());

        run("tick 20", "offhand potion minecraft:strong_strength", "anvil", "summon minecraft:iron_golem 6 0", "look 6.5 65.3 0.5", "use 20");
        a = find(AbstractArrow.class);
        // strong_strength counts as level 2 here, so 2 + 1.35 × 2 = 4.7.
        assertEquals(4.7, a.m_36789_(), 1e-6);
        assertTrue(a.getPersistentData().m_128471_("SufferingBow"));
        assertNotEquals(AbstractArrow.Pickup.ALLOWED, a.f_36705_); // 只耗了普通箭：药箭捡不回
        MobEffectInstance pen = fx(console.player, ModEffects.PURE_DAMAGE.get());
        // The shooter's own penalty is amplifier 2 for 360 ticks.
        assertEquals(2, pen.m_19564_());
        assertEquals(360, pen.m_19557_());
        run("tick 5");
        IronGolem g = find(IronGolem.class);
        assertTrue(g.m_21223_() < 100);
        // The golem's pure damage is amplifier 1, one below the shooter's penalty.
        assertEquals(1, fx(g, ModEffects.PURE_DAMAGE.get()).m_19564_());
        assertNotNull(fx(g, net.minecraft.world.effect.MobEffects.f_19600_)); // 药箭的力量
    }

    @Test // 邪恶 1 / 当灾 2：自罚降一级、时长 ×3/5；箭的纯伤升一级、时长 ×3
    void xieEDangZai() {
        run("give minecraft:arrow 16", "give buffmod:suffering_bow", "offhand potion minecraft:strong_strength", "anvil",
                "enchant buffmod:xie_e 1", "enchant buffmod:dang_zai 2", "summon minecraft:iron_golem 6 0", "look 6.5 65.3 0.5", "use 20");
        MobEffectInstance pen = fx(console.player, ModEffects.PURE_DAMAGE.get());
        // With xie_e 1 the penalty drops from amplifier 2 to 1 and from 360 to 360 × 3 / 5 = 216
        // ticks.
        assertEquals(1, pen.m_19564_());
        assertEquals(216, pen.m_19557_());
        run("tick 5");
        MobEffectInstance hit = fx(find(IronGolem.class), ModEffects.PURE_DAMAGE.get());
        // With dang_zai 2 the hit is amplifier 2, one above shootBow's 1; the duration window up
        // to 300 allows for the ticks since the hit.
        assertEquals(2, hit.m_19564_());
        assertTrue(hit.m_19557_() > 295 && hit.m_19557_() <= 300);
        // 有害药水：射手得到同一效果
        run("offhand potion buffmod:strong_antiregeneration", "anvil", "use 20");
        MobEffectInstance anti = fx(console.player, ModEffects.ANTIREGENERATION.get());
        // Under these enchantments the copied harmful effect is amplifier 1 for 48 ticks.
        assertEquals(1, anti.m_19564_());
        assertEquals(48, anti.m_19557_());
    }

    @Test // 拉弓时 pull 随拉弓增长，松手归零
    void bowPull() {
        run("give minecraft:arrow 16", "give buffmod:suffering_bow");
        // Pull is held ticks over 20: 5 ticks gives 0.25, and 10 more give 15 / 20 = 0.75.
        assertTrue(run("use 5 hold", "pull").contains("pull 0.25 pulling 1.0"));
        assertTrue(run("use 10 hold", "pull").contains("pull 0.75 pulling 1.0"));
        String out = run("release", "pull");
        // Releasing must spawn the arrow and reset both pull values to 0.
        assertTrue(out.contains("spawn") && out.contains("pull 0.0 pulling 0.0"), out);
    }

    @Test // 投掷耗 3 颗泪（跨堆），落地留下同甘云
    void throwStaff() {
        run("give minecraft:ghast_tear 2", "give minecraft:ghast_tear 2", "give buffmod:tong_gan_gong_ku_staff", "use");
        assertNotNull(find(StaffProjectileEntity.class));
        // Two stacks of 2 make 4 tears; the throw takes 3 across both stacks, leaving 1.
        assertEquals(1, tears());
        run("tick 20");
        assertNull(find(StaffProjectileEntity.class));
        assertEquals(ModEffects.TONG_GAN.get(), cloud().m_19544_());
        // Amplifier 0 fits staff level 1, by the level − 1 rule seen in modeAndLevel.
        assertEquals(0, cloud().m_19564_());
    }

    @Test // 泪不足：提示、不投掷、不扣泪；创造模式免费
    void tooFewTears() {
        String out = run("give minecraft:ghast_tear 2", "give buffmod:tong_gan_gong_ku_staff", "use");
        assertTrue(out.contains("恶魂之泪不足！"), out);
        assertNull(find(StaffProjectileEntity.class));
        assertEquals(2, tears());
        run("creative on", "use");
        assertNotNull(find(StaffProjectileEntity.class));
        // The refused throw keeps both tears, and the creative throw also leaves the count at 2.
        assertEquals(2, tears());
    }

    @Test // 潜行左键切到共苦，潜行右键界面设等级 7，下一朵云是 7 级共苦，提示显示
    void modeAndLevel() {
        assertTrue(run("give buffmod:tong_gan_gong_ku_staff", "sneak on", "leftclick").contains("SwitchModePacket -> server"));
        // Mode 1 is the gong ku mode that the cloud later confirms.
        assertEquals(1, TongGanGongKuStaffItem.getMode(hand()));
        run("use", "type 7");
        assertTrue(run("click 确定").contains("SetStaffLevelPacket -> server"));
        assertEquals(7, TongGanGongKuStaffItem.getLevel(hand()));
        String tip = run("tooltip");
        assertTrue(tip.contains("共苦") && tip.contains("药水等级：§f7"), tip);
        run("sneak off", "creative on", "use", "tick 20");
        assertEquals(ModEffects.GONG_KU.get(), cloud().m_19544_());
        // Staff level 7 becomes cloud amplifier 6.
        assertEquals(6, cloud().m_19564_());
    }

    @Test // 界面：非整数不发包、界面不关；等级限制在 1~255
    void screenInput() {
        run("give buffmod:tong_gan_gong_ku_staff", "sneak on", "use", "type abc");
        // The log size is taken before clicking; for input abc the screen stays open and nothing
        // is appended.
        int sent = SimpleChannel.sentLog.size();
        assertTrue(run("click 确定").contains("screen StaffLevelScreen"));
        assertEquals(sent, SimpleChannel.sentLog.size());
        run("type 300", "click 确定");
        // 300 is stored as the upper bound 255.
        assertEquals(255, TongGanGongKuStaffItem.getLevel(hand()));
        run("use", "type 0", "click 确定");
        // 0 is stored as 1, read straight from the StaffLevel tag.
        assertEquals(1, hand().m_41783_().m_128451_("StaffLevel"));
    }
}
