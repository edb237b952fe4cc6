/*
 * Implements a pair of linked zombie-based mobs that trade roles through a four-state machine
 * driven from the server-side tick. A successful hit by the attacker tags the victim, records it
 * in both twins and sends both into regrouping. They path toward each other until an attacker is
 * within 2 blocks, then wait 18 ticks in the meeting state; after that the former attacker becomes
 * a supporting satellite and the other twin goes after the recorded victim. The partner is held
 * only as a UUID and resolved on each use, so a missing or dead partner makes a twin fall back to
 * solo behavior, and the death of one twin resets the other.
 */
package com.example.buffmod.entity;

import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.network.SpawnEffectIconPacket;
import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModItems;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public abstract class AbstractTwinStarEntity extends Zombie {

    /**
     * State values are stored as plain ints in twinState and written to the tag, so their numbers
     * must stay stable across saves.
     */
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_REGROUPING = 1;
    protected static final int STATE_MEETING = 2;
    protected static final int STATE_SUPPORTING = 3;

    private static final DustParticleOptions BLUE_DUST =
            new DustParticleOptions(new Vector3f(0.0f, 0.35f, 1.0f), 1.5f);

    protected int twinState = STATE_NORMAL;
    protected int meetingTimer = 0;
    protected int antiRegenTimer = 0;
    /**
     * Both twins start with this set; after the first role swap exactly one of the pair holds it,
     * and only a holder triggers regrouping on hit, ends regrouping and counts down the meeting.
     */
    protected boolean isAttackerRole = true;
    /**
     * Raised around a forced target change on the partner, so the partner's m_6710_ override
     * returns before syncing and the two twins do not call each other back and forth.
     */
    protected boolean syncingTarget = false;

    /**
     * Tick counters for the periodic self effects; neither is written to the tag, so both restart
     * from zero after a reload.
     */
    private int speedTimer = 0;
    private int resistanceTimer = 0;

    @Nullable protected UUID partnerUUID = null;
    @Nullable protected UUID lastTargetUUID = null;
    @Nullable protected Vec3 safePos = null;

    protected AbstractTwinStarEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createTwinAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 40)//hp
                .m_22268_(Attributes.f_22281_, 5)//atk
                .m_22268_(Attributes.f_22277_, 40)//fw
                .m_22268_(Attributes.f_22279_, 0.3);//mov
    }

    // Each subclass declares which effect to apply on hit and which it strips from victims
    protected abstract MobEffect getMyTagEffect();
    protected abstract MobEffect getPartnerTagEffect();

    public void setPartner(@Nullable AbstractTwinStarEntity partner) {
        // Stores only the UUID; the entity is looked up again on each getPartner call.
        this.partnerUUID = partner != null ? partner.m_20148_() : null;
    }

    @Nullable
    public AbstractTwinStarEntity getPartner() {
        // Resolves only on a server level; elsewhere, or when the entity is absent, not a twin, or
        // fails m_6084_, null comes back, and the tick handlers treat that as the partner being
        // gone.
        if (partnerUUID == null) return null;
        if (this.m_9236_() instanceof ServerLevel sl) {
            Entity e = sl.m_8791_(partnerUUID);
            if (e instanceof AbstractTwinStarEntity twin && twin.m_6084_()) return twin;
        }
        return null;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        // Sync runs only for a non-null target chosen in the normal state, and not on the client
        // side; the syncingTarget check stops the partner's nested call from echoing back here.
        if (this.m_9236_().f_46443_ || syncingTarget || target == null) return;
        if (twinState != STATE_NORMAL) return;
        AbstractTwinStarEntity partner = getPartner();
        // The check against the partner's current target skips redundant sets, and the partner
        // must itself be in the normal state to be pulled along.
        if (partner != null && partner.twinState == STATE_NORMAL && partner.m_5448_() != target) {
            partner.syncingTarget = true;
            partner.m_6710_(target);
            partner.syncingTarget = false;
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // Tagging runs only for a landed hit on a living target, server side; the tag lasts 180
        // ticks.
        if (hit && !this.m_9236_().f_46443_ && target instanceof LivingEntity victim) {
            // Apply own tag effect
            victim.m_7292_(new MobEffectInstance(getMyTagEffect(), 180, 0));
            // If victim has partner's tag effect → remove it + grant random benefit
            if (victim.m_21023_(getPartnerTagEffect())) {
                victim.m_21195_(getPartnerTagEffect());
                // The bonus effect is applied to this twin, not to the victim.
                grantRandomBeneficialEffect();
            }
            // Trigger regrouping only if this IS the attacker role
            if (isAttackerRole && twinState == STATE_NORMAL) {
                // Both twins remember the victim, because after the meeting this twin uses its own
                // copy to aim the new attacker at it.
                lastTargetUUID = victim.m_20148_();
                AbstractTwinStarEntity partner = getPartner();
                if (partner != null) {
                    partner.lastTargetUUID = victim.m_20148_();
                    partner.beginRegrouping();
                }
                beginRegrouping();
            }
            return true;
        }
        return hit;
    }

    /**
     * Starts the role cycle: clears the meeting timer and safe position and halts current
     * navigation, so tickRegrouping takes over on the next tick.
     */
    protected void beginRegrouping() {
        twinState = STATE_REGROUPING;
        meetingTimer = 0;
        safePos = null;
        m_21573_().m_26573_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // All twin logic is server-only; the client runs just the base tick.
        if (this.m_9236_().f_46443_) return;

        switch (twinState) {
            case STATE_NORMAL -> {
                // Only an attacker in the normal state counts; every 40 ticks it gets a 40-tick
                // effect at amplifier 1, so the effect is renewed as it runs out.
                if (isAttackerRole && ++speedTimer >= 40) {
                    speedTimer = 0;
                    m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1));
                }
            }
            case STATE_REGROUPING -> tickRegrouping();
            case STATE_MEETING    -> tickMeeting();
            case STATE_SUPPORTING -> tickSupporting();
        }
    }

    private void tickRegrouping() {
        AbstractTwinStarEntity partner = getPartner();
        if (partner == null) { onPartnerDied(); return; }

        // Calling super bypasses this class's override, so clearing the target never propagates to
        // the partner.
        super.m_6710_(null); // Prevent re-targeting while running to partner

        m_21573_().m_5624_(partner, 1.4);

        // An attacker closing within 2 blocks switches both twins at once, so they enter the
        // meeting with the same 18-tick timer; a non-attacker just keeps pathing until then.
        if (isAttackerRole && m_20270_(partner) < 2.0) {
            twinState = STATE_MEETING;
            meetingTimer = 18;
            m_21573_().m_26573_();
            partner.twinState = STATE_MEETING;
            partner.meetingTimer = 18;
            partner.m_21573_().m_26573_();
        }
    }

    private void tickMeeting() {
        AbstractTwinStarEntity partner = getPartner();
        if (partner == null) { onPartnerDied(); return; }
        // The satellite only waits; the attacker counts down from 18 and performs the swap for
        // both, so the roles change on the 18th meeting tick.
        if (!isAttackerRole) return;

        meetingTimer--;
        if (meetingTimer > 0) return;

        // Swap roles: attacker becomes satellite, satellite becomes attacker
        isAttackerRole = false;
        twinState = STATE_SUPPORTING;
        antiRegenTimer = 0;
        safePos = null;

        partner.isAttackerRole = true;
        partner.twinState = STATE_NORMAL;

        // The new attacker is aimed at the remembered victim only if it is still found and passes
        // m_6084_; the raised flag keeps that call from pushing the target back to this
        // now-supporting twin.
        if (lastTargetUUID != null && this.m_9236_() instanceof ServerLevel sl) {
            Entity te = sl.m_8791_(lastTargetUUID);
            if (te instanceof LivingEntity lt && lt.m_6084_()) {
                partner.syncingTarget = true;
                partner.m_6710_(lt);
                partner.syncingTarget = false;
            }
        }
    }

    private void tickSupporting() {
        AbstractTwinStarEntity partner = getPartner();
        if (partner == null) { onPartnerDied(); return; }

        super.m_6710_(null); // Satellite does not auto-target

        // Beyond 6.5 blocks the satellite follows at speed 1.1; within it, it stops and faces the
        // partner, so it stays near the attacker without engaging.
        double dist = m_20270_(partner);
        if (dist > 6.5) {
            m_21573_().m_5624_(partner, 1.1);
        } else {
            m_21573_().m_26573_();
            m_21563_().m_24960_(partner, m_8085_(), m_8132_());
        }

        emitParticleLine(partner);

        // Anti-regen on the attacker every 4 s
        antiRegenTimer++;
        // The 100-tick duration outlasts the 80-tick interval, so the partner never loses the
        // effect while this state lasts.
        if (antiRegenTimer >= 80) {
            antiRegenTimer = 0;
            partner.m_7292_(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), 100, 1));
        }

        // Resistance I refreshed on self every 2 s
        if (++resistanceTimer >= 40) {
            resistanceTimer = 0;
            m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0));
        }
    }

    private void emitParticleLine(AbstractTwinStarEntity partner) {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;

        Vec3 look  = m_20154_();
        // Crossing the look vector with world up gives a horizontal sideways vector, normalized so
        // the 0.3 offset is in blocks.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

        // Start: slightly to the entity's right, 0.9 blocks up
        Vec3 from = m_20182_()
                .m_82549_(right.m_82490_(0.3))
                .m_82520_(0, 0.9, 0);

        Vec3 to  = partner.m_20182_().m_82520_(0, partner.m_20206_() * 0.5, 0);
        Vec3 dir = to.m_82546_(from);
        double len = dir.m_82553_();
        // Skips the line when both ends nearly coincide.
        if (len < 0.01) return;

        // Spawn ~1 particle every 0.4 blocks, cap at 80
        int steps = Math.min((int)(len / 0.4) + 1, 80);
        // steps is at least 1, so t never divides by zero, and the loop includes both ends; a
        // 6-block line gives 16 steps, 17 particles spaced 0.375 apart.
        for (int i = 0; i <= steps; i++) {
            double t = (double)i / steps;
            Vec3 pos = from.m_82549_(dir.m_82490_(t));
            // One particle per point, with zero spread and zero speed.
            sl.m_8767_(BLUE_DUST, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Only the surviving partner is reset here; this twin's own fields are left unchanged.
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_) {
            AbstractTwinStarEntity partner = getPartner();
            if (partner != null) partner.onPartnerDied();
        }
    }

    /** Called when the partner dies — revert to solo zombie behavior. */
    public void onPartnerDied() {
        // Clearing the UUID makes getPartner return null from then on, and with the attacker role
        // and normal state restored, the tick follows the solo path.
        partnerUUID = null;
        lastTargetUUID = null;
        twinState = STATE_NORMAL;
        isAttackerRole = true;
        safePos = null;
        meetingTimer = 0;
        antiRegenTimer = 0;
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        if (!this.m_9236_().f_46443_) {
            // Drops 1 or 2 items plus one per two looting levels; looting 3 adds 1, for 2 or 3 in
            // total.
            int count = 1 + f_19796_.m_188503_(2);
            count += pLooting / 2;
            if (count > 0) m_19983_(new ItemStack(ModItems.DOUBLE_HEART.get(), count));
        }
    }

    protected void grantRandomBeneficialEffect() {
        // The pool is rebuilt from the registry on every call.
        List<MobEffect> pool = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                .filter(e -> e.m_19483_() == MobEffectCategory.BENEFICIAL)
                .collect(Collectors.toList());
        if (pool.isEmpty()) return;

        MobEffect chosen = pool.get(m_217043_().m_188503_(pool.size()));
        int amplifier = m_217043_().m_188503_(3);            // 0 – 2
        // Durations span 100 to 1300 ticks and amplifiers 0 to 2; an effect for which m_8093_ is
        // true gets a 1-tick duration instead.
        int duration  = 100 + m_217043_().m_188503_(1201);

        this.m_7292_(new MobEffectInstance(chosen, chosen.m_8093_() ? 1 : duration, amplifier)); // 瞬间效果只生效一次

        if (!this.m_9236_().f_46443_) {
            // The icon packet is sent only for an effect with a registry key, to every client
            // tracking this entity and to the entity itself.
            ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(chosen);
            if (effectId != null) {
                // Spawn icon above eye height, offset toward -X
                Vec3 iconPos = this.m_146892_().m_82520_(-0.8, 0.8, 0);
                ModNetwork.CHANNEL.send(
                        PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> this),
                        new SpawnEffectIconPacket(effectId, iconPos));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // UUIDs are written only when set; safePos, syncingTarget and the two effect timers are
        // not saved.
        if (partnerUUID != null)    tag.m_128362_("TwinPartnerUUID", partnerUUID);
        if (lastTargetUUID != null) tag.m_128362_("TwinLastTargetUUID", lastTargetUUID);
        tag.m_128405_("TwinState", twinState);
        tag.m_128379_("TwinIsAttacker", isAttackerRole);
        tag.m_128405_("TwinMeetingTimer", meetingTimer);
        tag.m_128405_("TwinAntiRegenTimer", antiRegenTimer);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // UUID fields are overwritten only when their key exists, so absent keys keep the current
        // values.
        if (tag.m_128403_("TwinPartnerUUID"))    partnerUUID    = tag.m_128342_("TwinPartnerUUID");
        if (tag.m_128403_("TwinLastTargetUUID")) lastTargetUUID = tag.m_128342_("TwinLastTargetUUID");
        twinState       = tag.m_128451_("TwinState");
        isAttackerRole  = tag.m_128471_("TwinIsAttacker");
        meetingTimer    = tag.m_128451_("TwinMeetingTimer");
        antiRegenTimer  = tag.m_128451_("TwinAntiRegenTimer");
    }
}
