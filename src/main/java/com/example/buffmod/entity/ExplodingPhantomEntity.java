package com.example.buffmod.entity;

import com.example.buffmod.registry.ModPotions;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ExplodingPhantomEntity extends Phantom implements OwnableEntity {

    // 소유자 UUID를 추적하기 위한 데이터 매개변수
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID = SynchedEntityData.m_135353_(ExplodingPhantomEntity.class, EntityDataSerializers.f_135041_);

    public ExplodingPhantomEntity(EntityType<? extends Phantom> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * 폭발 팬텀의 고유 속성을 생성합니다.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Phantom.m_21552_()
                // 기본 체력 20을 가짐
                .m_22268_(Attributes.f_22276_, 20.0D)
                // 공격력 10
                .m_22268_(Attributes.f_22281_, 10.0D)
                // 추적 범위 32
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The accessor must get its default here before any read; a new phantom starts with no
        // owner.
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    @Nullable
    @Override
    public UUID m_21805_() {
        // Returns null when no owner is set, and callers treat null as "no owner".
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID pUuid) {
        this.f_19804_.m_135381_(DATA_OWNER_UUID, Optional.ofNullable(pUuid));
    }

    @Nullable
    @Override
    public LivingEntity m_269323_() {
        UUID ownerUUID = this.m_21805_();
        // The owner is only looked up on the server. On a client this always returns null, so
        // every owner-based ally check there acts as if there were no owner.
        if (ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity owner = serverLevel.m_8791_(ownerUUID);
            // A UUID that resolves to a non-living entity, or to nothing, yields null.
            return owner instanceof LivingEntity living ? living : null;
        }
        return null;
    }

    public void setOwner(@Nullable LivingEntity pOwner) {
        this.setOwnerUUID(pOwner != null ? pOwner.m_20148_() : null);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_(); // 기존 팬텀 AI 유지

        // 기존 타겟 결정 Goal을 모두 제거
        this.f_21346_.m_262460_(goal -> true);

        // 우선순위 1: 소유자를 공격한 엔티티 타겟팅 (리벤지)
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, (target) -> {
            LivingEntity owner = this.m_269323_();
            if (owner == null) return false;

            LivingEntity lastHurtByMob = owner.m_21188_();
            if (lastHurtByMob == null) return false;

            // 대상이 주인을 공격한 엔티티이고 주인이나 주인의 아군이 아닌지 확인
            return target == lastHurtByMob && target != owner && !isAlliedToOwner(target, owner);
        }));

        // 우선순위 2: 주변 몬스터 타겟팅
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, 5, true, false, (target) -> {
            LivingEntity owner = this.m_269323_();
            // 주인 또는 주인의 아군은 절대 공격하지 않음
            if (owner != null && (target == owner || isAlliedToOwner(target, owner))) {
                return false;
            }

            // 같은 주인의 폭발 팬텀은 공격하지 않음
            if (target instanceof ExplodingPhantomEntity otherPhantom) {
                UUID myOwnerUUID = this.m_21805_();
                UUID otherOwnerUUID = otherPhantom.m_21805_();
                // Two phantoms without an owner do not protect each other here, because a null
                // UUID never matches.
                if (myOwnerUUID != null && myOwnerUUID.equals(otherOwnerUUID)) {
                    return false;
                }
            }

            // 다른 모든 몬스터 타겟팅
            return true;
        }));
    }

    // --- 팀 및 데미지 처리 로직 ---

    // 주인과 주인의 아군을 아군으로 취급
    @Override
    public boolean m_7307_(Entity pEntity) {
        LivingEntity owner = this.m_269323_();
        // 주인 자신은 항상 아군
        if (pEntity == owner) {
            return true;
        }
        // 주인의 아군
        if (owner != null && pEntity instanceof LivingEntity living && isAlliedToOwner(living, owner)) {
            return true;
        }
        return super.m_7307_(pEntity);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        boolean result = super.m_6469_(pSource, pAmount);
        // Retaliation happens only when the damage went through, and only on the server.
        if (result && !this.m_9236_().m_5776_()) {
            // 공격자가 주인이나 주인의 아군이 아니면 반격 대상으로 지정
            Entity attacker = pSource.m_7639_();
            // The source may have no attacking entity, as with environmental damage. Then the
            // instanceof check fails and nothing is targeted.
            if (attacker instanceof LivingEntity livingAttacker && attacker != this) {
                LivingEntity owner = this.m_269323_();
                // With no owner, nothing counts as friendly fire, so any living attacker becomes
                // the target.
                boolean isFriendlyFire = owner != null && (attacker == owner || isAlliedToOwner(livingAttacker, owner));

                if (!isFriendlyFire) {
                    this.m_6710_(livingAttacker);
                }
            }
        }
        return result;
    }


    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // The tag is written only when an owner exists. Loading relies on the same "Owner" key.
        if (this.m_21805_() != null) {
            pCompound.m_128362_("Owner", this.m_21805_());
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128403_("Owner")) {
            this.setOwnerUUID(pCompound.m_128342_("Owner"));
        } else {
            // A missing tag clears any owner that was set before the load.
            this.setOwnerUUID(null);
        }
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // 대상이 주인이나 주인의 아군이면 공격하지 않음
        if (pEntity instanceof LivingEntity target) {
            LivingEntity owner = this.m_269323_();
            // This returns before super is called, so there is no hit and no explosion.
            if (owner != null && (target == owner || isAlliedToOwner(target, owner))) {
                return false; // 공격 취소
            }
        }

        // 공격이 성공했을 때만 폭발
        boolean hit = super.m_7327_(pEntity);
        // The cast below relies on the client check. The explosion needs a hit that landed.
        if (hit && !this.m_9236_().m_5776_()) {
            triggerExplosion((ServerLevel) this.m_9236_());
        }
        return hit;
    }

    private void triggerExplosion(ServerLevel level) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        // The radius of 3 is used three times: for the cloud size, the search box and the distance
        // check.
        float explosionRadius = 3.0f;

        // 폭발 소리와 파티클
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0F, (1.0F + (level.m_213780_().m_188501_() - level.m_213780_().m_188501_()) * 0.2F) * 0.7F);
        level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);

        // 힘 효과 여부에 따른 지속 시간과 레벨로 Area Effect Cloud 생성
        boolean strongPoison = this.m_21023_(MobEffects.f_19600_); // 힘 효과 확인
        // An amplifier of 1 is level II.
        int poisonLevel = strongPoison ? 1 : 0; // 1이 레벨 II, 0이 레벨 I
        // Strength gives a stronger but shorter cloud: 300 ticks at level II against 400 at level
        // I.
        int duration = strongPoison ? 300 : 400; // 레벨 II 300틱, 레벨 I 400틱 (15초, 20초)

        AreaEffectCloud cloud = new AreaEffectCloud(level, x, y, z);
        cloud.m_19718_(this); // 소유자는 이 팬텀
        cloud.m_19712_(explosionRadius); // 반지름
        cloud.m_19732_(-0.5F); // 효과 적용 시 반지름 감소
        cloud.m_19740_(10); // 짧은 대기 시간
        // Duration and radius must be set before the next line reads them.
        cloud.m_19734_(duration);
        // Worked example: radius 3 over 400 ticks gives -0.0075 per tick, and over 300 ticks gives
        // -0.01.
        cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_()); // 지속 시간 동안 반지름이 0까지 줄어듦
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, poisonLevel));
        level.m_7967_(cloud);

        // 주변 엔티티에 추가 데미지 (폭발의 직접적인 피해)
        AABB aabb = new AABB(x - explosionRadius, y - explosionRadius, z - explosionRadius, x + explosionRadius, y + explosionRadius, z + explosionRadius);
        // The phantom itself, dead entities and spectators are left out.
        List<Entity> nearbyEntities = level.m_6249_(this, aabb,
                entity -> entity.m_6084_() && !entity.m_5833_() && entity != this
        );

        DamageSources damageSources = level.m_269111_();
        // The owner is resolved once for the whole loop.
        LivingEntity owner = this.m_269323_(); // Get owner

        for (Entity entity : nearbyEntities) {
            // The box is a cube, and the distance test in the condition below cuts it to a sphere
            // of radius 3.
            if (entity instanceof LivingEntity target) {
                // 언데드가 아닌 생물체만 대상으로 함
                if (target.m_6336_() != MobType.f_21641_ &&
                        (Math.sqrt(target.m_20275_(x, y, z)) <= explosionRadius) &&
                        // 주인이나 아군은 피해를 입지 않음
                        (owner == null || (target != owner && !isAlliedToOwner(target, owner)))
                ) {
                    // The second argument is the owner when there is one, otherwise this phantom.
                    target.m_6469_(damageSources.m_269036_(this, owner != null ? owner : this), 25.0F);
                }
            }
        }

        // 자폭
        this.m_6469_(this.m_269291_().m_269264_(), Float.MAX_VALUE);
    }

    // 같은 주인의 소환수 및 팀을 확인하는 헬퍼 메서드
    private boolean isAlliedToOwner(LivingEntity target, LivingEntity owner) {
        // 다른 소환수가 같은 주인을 가지면 아군
        if (target instanceof OwnableEntity targetOwnable) {
            UUID targetOwnerUUID = targetOwnable.m_21805_();
            UUID myOwnerUUID = this.m_21805_();
            // Two entities that both have a null owner are not treated as allies.
            if (targetOwnerUUID != null && myOwnerUUID != null && targetOwnerUUID.equals(myOwnerUUID)) {
                return true;
            }
        }
        // 팀 확인
        if (target.m_5647_() != null && owner.m_5647_() != null) {
            // Teams are compared only when both sides have one.
            return target.m_5647_().equals(owner.m_5647_());
        }

        return false;
    }

    /**
     * 처치할 때 추가 전리품을 드롭합니다.
     */
    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        // The parent's drops are kept, and the drops below come on top of them.
        super.m_7472_(pSource, pLooting, pRecentlyHit); // 원래 팬텀 전리품 유지

        // 추가 전리품 드롭
        // 1-(3 + 약탈) gunpowder
        int gunpowderAmount = Mth.m_216271_(this.f_19796_, 1, 3 + pLooting);
        for (int i = 0; i < gunpowderAmount; i++) {
            this.m_19998_(Items.f_42403_);
        }

        // 1-(2 + 약탈/2) phantom membranes
        int membraneAmount = Mth.m_216271_(this.f_19796_, 1, 2 + pLooting / 2);
        for (int i = 0; i < membraneAmount; i++) {
            this.m_19998_(Items.f_42714_);
        }

        // 10% 확률로 폭발 취약 물약 드롭
        if (this.f_19796_.m_188501_() < 0.1f) {
            ItemStack potionStack = new ItemStack(Items.f_42589_); // 일반 물약 병

            // 레지스트리에서 폭발 취약 물약을 가져와 적용
            PotionUtils.m_43549_(potionStack, ModPotions.EXPLOSION_VULNERABILITY_POTION.get());

            this.m_19983_(potionStack);
        }
    }
}
