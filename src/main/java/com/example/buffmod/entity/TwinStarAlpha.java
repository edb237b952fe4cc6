/*
 * Attacker half of a linked pair. An Alpha with no partner gives itself TONG_GAN at a random
 * level, creates a TwinStarBeta beside it with the same effect and level, links the two through
 * setPartner both ways, then adds the Beta to the world. m_6518_ runs this pairing, and
 * onAddedToWorld serves as a fallback: it calls m_6518_ first and repeats the pairing only if
 * partnerUUID is still null. The two tag effects mark which side each entity is.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class TwinStarAlpha extends AbstractTwinStarEntity {
    /**
     * 2^30 - 1, the duration of every TONG_GAN instance given to the pair.
     */
    private static final int TONG_GAN_DURATION = 1073741823;

    public TwinStarAlpha(EntityType<? extends TwinStarAlpha> type, Level level) {
        super(type, level);
        this.isAttackerRole = true;
    }

    public static AttributeSupplier.Builder m_34328_() {
        return createTwinAttributes();
    }

    @Override
    protected MobEffect getMyTagEffect() {
        return ModEffects.ALPHA_TAG.get();
    }

    @Override
    protected MobEffect getPartnerTagEffect() {
        return ModEffects.BETA_TAG.get();
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Pairing here happens only when f_46443_ is false, no partnerUUID exists and the level is
        // a ServerLevel; the spawn is treated as MobSpawnType.COMMAND.
        if (!this.m_9236_().f_46443_ && this.partnerUUID == null) {
            if (!(this.m_9236_() instanceof ServerLevel sl)) return;
            DifficultyInstance difficulty = sl.m_6436_(this.m_20183_());
            this.m_6518_(sl, difficulty, MobSpawnType.COMMAND, null, null);
            if (this.partnerUUID != null) return; // m_6518_ 已生成 Beta，避免再生成第二个

            // Reached only when m_6518_ left partnerUUID null, for instance when creating the Beta
            // there returned null; TONG_GAN is then applied again with a fresh random level.
            int tongGanLevel = this.m_217043_().m_188503_(255);
            this.m_7292_(new MobEffectInstance(ModEffects.TONG_GAN.get(), TONG_GAN_DURATION, tongGanLevel,
                    false, true, true));

            TwinStarBeta beta = ModEntities.TWIN_STAR_BETA.get().m_20615_(sl);
            if (beta == null) return;
            // The Beta is offset by 1.5 from m_20185_ and m_20189_ and takes this entity's
            // m_146908_ and m_146909_.
            beta.m_7678_(this.m_20185_() + 1.5, this.m_20186_(), this.m_20189_() + 1.5, this.m_146908_(), this.m_146909_());
            beta.m_6518_(sl, difficulty, MobSpawnType.COMMAND, null, null);
            beta.m_7292_(new MobEffectInstance(ModEffects.TONG_GAN.get(), TONG_GAN_DURATION, tongGanLevel,
                    false, true, true));
            this.setPartner(beta);
            beta.setPartner(this);
            // m_7967_ comes last, so the Beta enters the world already linked, marked as
            // non-attacker and given its effect.
            beta.isAttackerRole = false;
            sl.m_7967_(beta);
        }
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // super's result is returned unchanged in every case. Pairing runs only for a ServerLevel
        // accessor with no partner, and it passes the caller's spawnType to the Beta rather than
        // COMMAND.
        SpawnGroupData data = super.m_6518_(levelAccessor, difficulty, spawnType, spawnData, dataTag);

        if (levelAccessor instanceof ServerLevel sl) {
            if (this.partnerUUID != null) return data;

            // Alpha and Beta share one level drawn from m_188503_(255).
            int tongGanLevel = this.m_217043_().m_188503_(255);
            this.m_7292_(new MobEffectInstance(ModEffects.TONG_GAN.get(), TONG_GAN_DURATION, tongGanLevel,
                    false, true, true));

            TwinStarBeta beta = ModEntities.TWIN_STAR_BETA.get().m_20615_(sl);
            if (beta == null) return data;
            beta.m_7678_(this.m_20185_() + 1.5, this.m_20186_(), this.m_20189_() + 1.5, this.m_146908_(), this.m_146909_());
            beta.m_6518_(levelAccessor, difficulty, spawnType, null, null);
            beta.m_7292_(new MobEffectInstance(ModEffects.TONG_GAN.get(), TONG_GAN_DURATION, tongGanLevel,
                    false, true, true));
            this.setPartner(beta);
            beta.setPartner(this);
            beta.isAttackerRole = false;
            sl.m_7967_(beta);
        }
        return data;
    }
}
