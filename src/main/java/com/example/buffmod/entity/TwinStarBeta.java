/*
 * Non-attacker half of the twin pair. It sets isAttackerRole to false, shares createTwinAttributes
 * with the Alpha, and mirrors the Alpha's tag effects by reporting BETA_TAG as its own and
 * ALPHA_TAG as its partner's. The Alpha creates it, positions it and links it.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class TwinStarBeta extends AbstractTwinStarEntity {
    public TwinStarBeta(EntityType<? extends TwinStarBeta> type, Level level) {
        super(type, level);
        this.isAttackerRole = false;
    }

    public static AttributeSupplier.Builder m_34328_() {
        return createTwinAttributes();
    }

    @Override
    protected MobEffect getMyTagEffect() {
        return ModEffects.BETA_TAG.get();
    }

    @Override
    protected MobEffect getPartnerTagEffect() {
        return ModEffects.ALPHA_TAG.get();
    }

}
