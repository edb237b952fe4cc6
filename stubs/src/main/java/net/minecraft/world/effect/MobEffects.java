// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// 原版 33 种效果，按原版顺序注册（B 有益 / H 有害 / N 中性）
public class MobEffects {
    private static final MobEffectCategory B = MobEffectCategory.BENEFICIAL, H = MobEffectCategory.HARMFUL, N = MobEffectCategory.NEUTRAL;
    public static final MobEffect f_19596_ = r("speed", B, 8171462);
    public static final MobEffect f_19597_ = r("slowness", H, 5926017);
    public static final MobEffect f_19598_ = r("haste", B, 14270531);
    public static final MobEffect f_19599_ = r("mining_fatigue", H, 4866583);
    public static final MobEffect f_19600_ = r("strength", B, 9643043);
    public static final MobEffect f_19601_ = r("instant_health", B, 16262179);
    public static final MobEffect f_19602_ = r("instant_damage", H, 4393481);
    public static final MobEffect f_19603_ = r("jump_boost", B, 2293580);
    public static final MobEffect f_19604_ = r("nausea", H, 5578058);
    public static final MobEffect f_19605_ = r("regeneration", B, 13458603);
    public static final MobEffect f_19606_ = r("resistance", B, 10044730);
    public static final MobEffect f_19607_ = r("fire_resistance", B, 14981690);
    public static final MobEffect f_19608_ = r("water_breathing", B, 3035801);
    public static final MobEffect f_19609_ = r("invisibility", B, 8356754);
    public static final MobEffect f_19610_ = r("blindness", H, 2039587);
    public static final MobEffect f_19611_ = r("night_vision", B, 2039713);
    public static final MobEffect f_19612_ = r("hunger", H, 5797459);
    public static final MobEffect f_19613_ = r("weakness", H, 4738376);
    public static final MobEffect f_19614_ = r("poison", H, 5149489);
    public static final MobEffect f_19615_ = r("wither", H, 3484199);
    public static final MobEffect f_19616_ = r("health_boost", B, 16284963);
    public static final MobEffect f_19617_ = r("absorption", B, 2445989);
    public static final MobEffect f_19618_ = r("saturation", B, 16262179);
    public static final MobEffect f_19619_ = r("glowing", N, 9740385);
    public static final MobEffect f_19620_ = r("levitation", H, 13565951);
    public static final MobEffect f_19621_ = r("luck", B, 3381504);
    public static final MobEffect f_19590_ = r("unluck", H, 12624973);
    public static final MobEffect f_19591_ = r("slow_falling", B, 16773073);
    public static final MobEffect f_19592_ = r("conduit_power", B, 1950417);
    public static final MobEffect f_19593_ = r("dolphins_grace", B, 8954814);
    public static final MobEffect f_19594_ = r("bad_omen", N, 745784);
    public static final MobEffect f_19595_ = r("hero_of_the_village", B, 4521796);
    public static final MobEffect f_216964_ = r("darkness", H, 2696993);

    private static MobEffect r(String id, MobEffectCategory category, int color) {
        // Effects carry no attribute modifiers here; Minecraft attaches them to several, such as
        // speed and strength.
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }
}
