/*
 * Client-side tests: the first lists every mod entity's renderer and texture, the second removes a
 * model layer to see renderer creation fail, and the third follows an effect icon from its packet
 * through its rise to its disappearance, reading positions from render output.
 */
package com.example.buffmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.buffmod.client.model.EffectMasterModel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.model.geom.ModelLayers;
import org.junit.jupiter.api.Test;

class ClientTest extends PlayTest {
    /**
     * Captures the first two coordinates of a drawn quad, which quad() returns as x and y.
     */
    private static final Pattern QUAD = Pattern.compile("quad at \\((\\S+), (\\S+), ");

    // 每个模组实体的渲染器与贴图；恶魂蓄力换贴图、放大 4 倍；他世界之主的模型层已烘焙
    @Test
    void everyEntityHasItsRenderer() {
        String o = run("renderers");
        for (String s : new String[] {
                "effect_master: EffectMasterRenderer texture buffmod:textures/entity/effect_master.png",
                "holy_ghast: HolyGhastRenderer texture buffmod:textures/entity/holy_ghast.png, "
                        + "charging buffmod:textures/entity/holy_ghast_charging.png, scale 4.0",
                "holy_fireball: ThrownItemRenderer", "staff_projectile: ThrownItemRenderer",
                "blood_witch: BloodWitchRenderer texture buffmod:textures/entity/blood_witch.png",
                "exploding_phantom: ExplodingPhantomRender texture buffmod:textures/entity/exploding_phantom.png",
                "boss_skeleton: BossSkeletonRenderer texture buffmod:textures/entity/boss_skeleton.png",
                "extends ZombieRenderer texture buffmod:textures/entity/twin_star_alpha.png",
                "extends ZombieRenderer texture buffmod:textures/entity/twin_star_beta.png",
                "extends VexRenderer texture buffmod:textures/entity/ku_gui.png",
                "huan_ku_zhe: EvokerRenderer", "model layer buffmod:effect_master#main: baked"})
            assertTrue(o.contains(s), s + "\n" + o);
        // Besides the listed lines, no entity may report a missing renderer or an error.
        assertFalse(o.contains("no renderer") || o.contains("error"), o);
    }

    // 没人注册的模型层：建渲染器时出错（同原版）
    @Test
    void unregisteredLayerFails() {
        var def = ModelLayers.LAYERS.remove(EffectMasterModel.LAYER_LOCATION);
        try {
            assertTrue(run("renderers").contains(
                    "effect_master: error java.lang.IllegalArgumentException: No model for layer buffmod:effect_master#main"));
        } finally {
            // Restored in finally, so a failed assertion cannot leave the layer missing for later
            // tests.
            ModelLayers.LAYERS.put(EffectMasterModel.LAYER_LOCATION, def);
        }
    }

    private double[] quad(String o) {
        Matcher m = QUAD.matcher(o);
        assertTrue(m.find(), o);
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    // 屠戮之剑命中后图标包到客户端，图标在头顶上升，65 刻后消失；多画几帧不改变进度
    @Test
    void iconRisesThenVanishes() {
        run("tick 70", "give buffmod:tucamentu_sword"); // 先让别的测试留下的图标过期
        String o = "";
        // The sword's effect is random, so fresh zombies are summoned and attacked, at most 40
        // times, until an icon packet reaches the client.
        for (int i = 0; i < 40 && !o.contains("SpawnEffectIconPacket -> client"); i++) {
            String n = run("summon minecraft:zombie 2 0").replaceAll("(?s).*spawn #(\\d+).*", "$1");
            o = run("attack " + n);
        }
        String r = run("render");
        assertTrue(r.contains(":textures/mob_effect/"), r);
        double[] a = quad(r);
        assertTrue(a[1] > 66, r); // 眼睛上方 0.8
        run("tick 40");
        String r40 = run("render");
        double[] b = quad(r40);
        // After 40 ticks the icon has moved 40 / 65 of (2, 3), about 1.23 on x and 1.85 on y.
        assertEquals(2 * 40 / 65.0, b[0] - a[0], 0.02);
        assertEquals(3 * 40 / 65.0, b[1] - a[1], 0.02);
        // Rendering again without ticking must give identical output.
        assertEquals(r40, run("render"));
        // 63 ticks after the first render the icon is still drawn; one tick later nothing is.
        assertTrue(run("tick 23", "render").contains("quad at"));
        run("tick");
        assertEquals("nothing drawn\n", run("render"));
    }
}
