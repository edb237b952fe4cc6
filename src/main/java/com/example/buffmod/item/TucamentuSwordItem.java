/*
 * A netherite-tier sword that, on a server-side hit, may give a random registry effect to the
 * attacker or the target and tells nearby clients to show that effect's icon. The effect pools are
 * built once from the Forge registry when the class loads, split by category, so effects whose
 * category is neither of the two are never chosen. applyBuffEffect picks the recipient and the
 * category, applyRandomEffect picks and applies the effect, and the returned effect is the one
 * sent in the icon packet. getDynamicDamage is a separate helper that scales damage by the
 * attacker's active entries.
 */
package com.example.buffmod.item;

import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.network.SpawnEffectIconPacket;
import com.example.buffmod.registry.ModEffects;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class TucamentuSwordItem extends SwordItem {
    private static final Random RANDOM = new Random();
    private static final float BASE_DAMAGE = 7.0f;
    private static final float DAMAGE_PER_BUFF = 5.0f;

    /**
     * Lists are unmodifiable snapshots taken at class load, shared by all instances through the
     * static RANDOM.
     */
    private static final List<MobEffect> NEGATIVE_EFFECTS = ForgeRegistries.MOB_EFFECTS.getValues().stream()
            .filter(effect -> effect.m_19483_() == MobEffectCategory.HARMFUL)
            .collect(Collectors.toUnmodifiableList());

    private static final List<MobEffect> POSITIVE_EFFECTS = ForgeRegistries.MOB_EFFECTS.getValues().stream()
            .filter(effect -> effect.m_19483_() == MobEffectCategory.BENEFICIAL)
            .collect(Collectors.toUnmodifiableList());

    public TucamentuSwordItem() {
        super(Tiers.NETHERITE, 0, -2.4f, new Item.Properties());
    }

    /**
     * Always reports the fixed base, not the value getDynamicDamage computes.
     */
    public float m_43299_() {
        return BASE_DAMAGE;
    }

    /**
     * Adds 5 per entry in attacker.m_21220_() and 0.002 per entry times target.m_21233_(); for 3
     * entries and a target value of 20 this gives 7 + 15 + 0.12 = 22.12. A null attacker gives
     * only the base, and a null target skips the second term.
     */
    public float getDynamicDamage(@Nullable LivingEntity attacker, @Nullable LivingEntity target) {
        if (attacker == null) return BASE_DAMAGE;
        int buffCount = attacker.m_21220_().size();
        float damage = BASE_DAMAGE + buffCount * DAMAGE_PER_BUFF;
        if (target != null) damage += (buffCount * 0.002f) * target.m_21233_();
        return damage;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.m_7579_(stack, target, attacker);
        // The normal hit result is kept; on the server an effect follows 70% of the time.
        if (!attacker.m_9236_().f_46443_ && RANDOM.nextFloat() < 0.7f) {
            applyBuffEffect(attacker, target);
        }
        return result;
    }

    private void applyBuffEffect(LivingEntity attacker, LivingEntity target) {
        // The ranges split 40% beneficial to the attacker, 40% harmful to the target, 10% harmful
        // to the attacker and 10% beneficial to the target; with the 70% roll that is 28%, 28%, 7%
        // and 7% of hits.
        float r = RANDOM.nextFloat();
        MobEffect applied = null;
        LivingEntity recipient = null;

        if (r < 0.4f) {
            applied = applyRandomEffect(attacker, MobEffectCategory.BENEFICIAL);
            recipient = attacker;
        } else if (r < 0.8f) {
            applied = applyRandomEffect(target, MobEffectCategory.HARMFUL);
            recipient = target;
        } else if (r < 0.9f) {
            applied = applyRandomEffect(attacker, MobEffectCategory.HARMFUL);
            recipient = attacker;
        } else {
            applied = applyRandomEffect(target, MobEffectCategory.BENEFICIAL);
            recipient = target;
        }

        // A null result (empty pool) or an unregistered effect sends no packet.
        if (applied != null && recipient != null && !recipient.m_9236_().f_46443_) {
            ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(applied);
            if (effectId != null) {
                // Effectively final copy for use in the lambda below
                final LivingEntity finalRecipient = recipient;
                Vec3 eyePos = finalRecipient.m_146892_();
                // The icon sits 0.8 above the eye position and 0.8 toward negative x, and the
                // packet goes to clients tracking the recipient and to the recipient itself.
                Vec3 iconPos = eyePos.m_82520_(-0.8, 0.8, 0);
                ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> finalRecipient),
                        new SpawnEffectIconPacket(effectId, iconPos));
            }
        }
    }

    @Nullable
    private MobEffect applyRandomEffect(LivingEntity entity, MobEffectCategory category) {
        List<MobEffect> pool = category == MobEffectCategory.BENEFICIAL ? POSITIVE_EFFECTS : NEGATIVE_EFFECTS;
        if (pool.isEmpty()) return null;

        MobEffect effect = pool.get(RANDOM.nextInt(pool.size()));
        // Amplifier is 0 to 2 and duration 200 to 600 ticks inclusive.
        int amplifier = RANDOM.nextInt(3);
        int duration = 200 + RANDOM.nextInt(401);

        // For this mob type some picks are swapped for their counterpart, and the returned effect
        // is the swapped one, so the icon matches what was applied.
        if (entity.m_6336_() == MobType.f_21641_) {
            if (category == MobEffectCategory.BENEFICIAL) {
                if (effect == MobEffects.f_19605_) {
                    effect = ModEffects.ANTIREGENERATION.get();
                } else if (effect == MobEffects.f_19601_) {
                    effect = MobEffects.f_19602_;
                }
            } else if (category == MobEffectCategory.HARMFUL) {
                if (effect == ModEffects.ANTIREGENERATION.get()) {
                    effect = ModEffects.PURE_DAMAGE.get();
                } else if (effect == MobEffects.f_19602_) {
                    effect = MobEffects.f_19601_;
                }
            }
        }

        entity.m_7292_(new MobEffectInstance(effect, effect.m_8093_() ? 1 : duration, amplifier)); // 瞬间效果只生效一次
        return effect;
    }
}
