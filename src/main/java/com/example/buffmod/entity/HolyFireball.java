package com.example.buffmod.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class HolyFireball extends LargeFireball {

    public HolyFireball(EntityType<? extends LargeFireball> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public HolyFireball(Level pLevel, LivingEntity pShooter, double pOffsetX, double pOffsetY, double pOffsetZ) {
        super(pLevel, pShooter, pOffsetX, pOffsetY, pOffsetZ, 0);
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        // All damage and effects happen only on the server.
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();

            // 폭발 시 주변 4블록 반경에 있는 모든 살아있는 생물 탐색
            List<LivingEntity> nearbyEntities = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(4.0D));

            for (LivingEntity entity : nearbyEntities) {
                // 살아 있고 관전자가 아닌 엔티티만
                if (entity.m_6084_() && !entity.m_5833_()) {

                    // 데미지 적용 로직
                    float damage = 1.0F; // 1.0F = 하트 0.5개 분량의 데미지

                    // Direct damage needs a living shooter. The potion effects below apply either
                    // way.
                    Entity shooter = this.m_19749_();
                    if (shooter instanceof LivingEntity livingShooter) {
                        entity.m_6469_(this.m_269291_().m_269299_(this, livingShooter), damage);
                    }

                    // Both effects use amplifier 1, which is level II.
                    if (entity.m_6336_() == MobType.f_21641_) {
                        // 언데드: 즉시 회복 II (언데드에게는 피해)
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 1));
                    } else {
                        // 그 외 생물체: 즉시 피해 II
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
                    }
                }
            }

            // 참고: 폭발 시 블록 파괴는 없음
            this.m_9236_().m_46796_(2006, this.m_20183_(), 0); // 폭발 파티클
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Particles are spawned only on the client.
        if (this.m_9236_().f_46443_) {
            // 클라이언트에서 화염구 위쪽에 파티클을 추가합니다.
            this.m_9236_().m_7106_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 0.0D, 0.0D, 0.0D);
        }
    }

    // 화염구가 불타지 않도록 함
    @Override
    protected boolean m_5931_() {
        return false;
    }
}
