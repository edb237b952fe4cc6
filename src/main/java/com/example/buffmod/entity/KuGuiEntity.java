/*
 * A Vex subclass with Attributes.f_22276_ set to 8.0 and a RENATION_SWORD in its main hand. Each
 * server tick it re-adds effect f_19605_ whenever that effect is missing. Its melee hits pass on
 * its own GONG_KU at the same amplifier. HuanKuZheEntity spawns these minions and gives them
 * GONG_KU, so a minion without that effect passes nothing on.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModItems;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class KuGuiEntity extends Vex {
    public KuGuiEntity(EntityType<? extends Vex> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_34040_() {
        return Vex.m_34040_().m_22268_(Attributes.f_22276_, 8.0);
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        super.m_213945_(random, difficulty);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.RENATION_SWORD.get()));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The check runs every server tick, so the effect comes back on the next tick after it is
        // removed. It uses duration -1 and amplifier 1.
        if (!m_9236_().f_46443_ && !this.m_21023_(MobEffects.f_19605_)) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1, 1, false, false));
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // GONG_KU is passed on only after a hit that succeeded against a living target.
        if (hit && target instanceof LivingEntity living) {
            MobEffectInstance gongKu = this.m_21124_(ModEffects.GONG_KU.get());
            if (gongKu != null) {
                // The target gets a new GONG_KU lasting 300 at the minion's own amplifier. If the
                // minion has no GONG_KU, nothing is applied.
                living.m_7292_(new MobEffectInstance(ModEffects.GONG_KU.get(), 300, gongKu.m_19564_()));
            }
        }
        return hit;
    }
}
