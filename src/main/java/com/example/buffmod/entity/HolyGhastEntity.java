/*
 * A Ghast variant that hunts hostile mobs instead of players and fires HolyFireball projectiles at
 * them. The constructor installs a custom move control, and the goal setup clears every inherited
 * goal before adding five behaviour goals and two target goals. Movement goals only set a wanted
 * position on that shared move control, which nudges velocity toward it every few ticks while the
 * path ahead is free of collisions. The shooting goal runs alongside them, charging for 20 ticks,
 * firing, then waiting through a negative-count cooldown. On death it drops only holy tears.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HolyGhastEntity extends Ghast {

    public HolyGhastEntity(EntityType<? extends Ghast> pEntityType, Level pLevel) {
        // Swapped in during construction so that every goal that fetches the move control gets
        // this smoothed version.
        super(pEntityType, pLevel);
        this.f_21342_ = new HolyGhastMoveControl(this);
    }

    /**
     * Base ghast attributes with health raised to 30, follow range 64 and attack damage 0, since
     * all damage comes from fireballs.
     */
    public static AttributeSupplier.Builder m_32752_() {
        return Ghast.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0) // 최대 체력 증가
                .m_22268_(Attributes.f_22277_, 64.0) // 추적 범위
                .m_22268_(Attributes.f_22281_, 0.0);// 근접 공격 없음
    }

    @Override
    protected void m_8099_() {
        // 모든 바닐라 Ghast Goal을 제거하고 새로 구현
        this.f_21345_.m_262460_(goal -> true);
        // The target selector is cleared as well, so no inherited target goal remains and the two
        // goals below are the only sources of targets.
        this.f_21346_.m_262460_(goal -> true);

        // 새로운 AI Goals 우선순위를 매겨 추가
        this.f_21345_.m_25352_(0, new HolyGhastFloatGoal(this)); // 부드럽게 떠다니기
        // Priority 0 and 1 both claim the MOVE flag, so while close-range steering runs, the float
        // and random-move goals are held back.
        this.f_21345_.m_25352_(1, new HolyGhastCloseRangeMoveGoal(this)); // 가까운 거리 유지
        this.f_21345_.m_25352_(2, new HolyGhastShootFireballGoal(this)); // 원거리 공격
        this.f_21345_.m_25352_(3, new HolyGhastLookAroundGoal(this)); // 타겟을 쳐다보기
        this.f_21345_.m_25352_(4, new HolyGhastRandomMoveGoal(this)); // 주변 배회

        // 우선순위 2: 플레이어 제외 모든 적대적 몹 타겟팅
        // 우선순위 3: 주민을 공격한 적대적 몹 타겟팅
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, target -> {
            // 모든 적대적 몹 타겟팅 (Enemy 인터페이스 사용)
            // 플레이어, 철 골렘, 다른 HolyGhastEntity 제외
            return target instanceof Enemy && !(target instanceof Player) && !(target instanceof IronGolem) && !(target instanceof HolyGhastEntity);
        }));

        // Picks a hostile mob whose last hurt mob is a villager, with the same 10-tick check
        // interval and line-of-sight requirement as the goal above.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, target -> {
            // 마지막으로 주민을 공격한 적대적 몹 타겟팅
            return target instanceof Enemy && target.m_21214_() instanceof Villager;
        }));
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        // The super call is skipped, so the usual ghast drops are replaced. nextInt(2) adds 0 or
        // 1, so Looting II gives a stack of 3 or 4.
        int count = 1 + this.f_19796_.m_188503_(2) + pLooting; // 1-2 + 약탈 보너스
        this.m_19983_(new ItemStack(ModItems.HOLY_TEAR.get(), count));
    }


    /**
     * 부드럽게 이동을 제어하는 Ghast 전용 MoveControl.
     */
    static class HolyGhastMoveControl extends MoveControl {
        private final HolyGhastEntity ghast;
        /**
         * Countdown in ticks until the next velocity nudge. Between nudges the ghast coasts on its
         * current motion.
         */
        private int floatDuration;

        public HolyGhastMoveControl(HolyGhastEntity pGhast) {
            super(pGhast);
            this.ghast = pGhast;
        }

        public void m_8126_() {
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                // The post-decrement compares the old value. Once it reaches zero, 2 to 6 ticks
                // are added back (nextInt(5) + 2).
                if (this.floatDuration-- <= 0) {
                    this.floatDuration += this.ghast.m_217043_().m_188503_(5) + 2;
                    Vec3 vec3 = new Vec3(this.f_24975_ - this.ghast.m_20185_(), this.f_24976_ - this.ghast.m_20186_(), this.f_24977_ - this.ghast.m_20189_());
                    double distance = vec3.m_82553_();
                    vec3 = vec3.m_82541_();
                    if (this.canReach(vec3, (int) Math.ceil(distance))) {
                        // Adds 0.1 of the unit direction to the current velocity, so speed builds
                        // up over repeated nudges instead of being set outright.
                        this.ghast.m_20256_(this.ghast.m_20184_().m_82549_(vec3.m_82490_(0.1)));
                    } else {
                        // Moving to WAIT stops all steering until some goal sets a new wanted
                        // position.
                        this.f_24981_ = MoveControl.Operation.WAIT;
                    }
                }
            }
        }

        private boolean canReach(Vec3 pDir, int pLength) {
            // Probes at most 9 boxes, each one block further along the unit direction. For a
            // distance of 5, ceil gives 5 and the loop tests 4 shifted boxes. A distance of 1 or
            // less tests none and counts as reachable.
            int maxSteps = Math.min(pLength, 10);
            AABB aabb = this.ghast.m_20191_();

            for(int i = 1; i < maxSteps; ++i) {
                aabb = aabb.m_82383_(pDir);
                if (!this.ghast.m_9236_().m_45756_(this.ghast, aabb)) {
                    return false;
                }
            }
            return true;
        }
    }


    // 새로운 Goal 클래스

    /**
     * 이동 목표가 없거나 너무 가깝거나 멀면 주변의 새 위치로 떠다니는 Goal.
     */
    static class HolyGhastFloatGoal extends Goal {
        private final HolyGhastEntity ghast;

        public HolyGhastFloatGoal(HolyGhastEntity pGhast) {
            this.ghast = pGhast;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            MoveControl movecontrol = this.ghast.m_21566_();
            // With no wanted position set, the goal always starts and picks one.
            if (!movecontrol.m_24995_()) {
                return true;
            } else {
                double dx = movecontrol.m_25000_() - this.ghast.m_20185_();
                double dy = movecontrol.m_25001_() - this.ghast.m_20186_();
                double dz = movecontrol.m_25002_() - this.ghast.m_20189_();
                double distSq = dx * dx + dy * dy + dz * dz;
                // 1.0 and 3600.0 are 1 and 60 blocks squared, so the goal re-targets when the
                // current goal is nearly reached or absurdly far away.
                return distSq < 1.0D || distSq > 3600.0D;
            }
        }

        public boolean m_8045_() {
            // It never continues, so each activation is a single start that only sets a
            // destination.
            return false;
        }

        public void m_8056_() {
            BlockPos pos = this.ghast.m_20183_();
            // Offsets are within ±8 blocks horizontally and ±4 vertically of the current block, at
            // speed 0.5.
            this.ghast.m_21566_().m_6849_(
                    pos.m_123341_() + (this.ghast.f_19796_.m_188500_() - 0.5D) * 16.0D,
                    pos.m_123342_() + (this.ghast.f_19796_.m_188500_() - 0.5D) * 8.0D,
                    pos.m_123343_() + (this.ghast.f_19796_.m_188500_() - 0.5D) * 16.0D, 0.5D);
        }
    }

    /**
     * 이동 중이 아닐 때 가끔 주변의 무작위 위치로 배회하는 Goal.
     */
    static class HolyGhastRandomMoveGoal extends Goal {
        private final HolyGhastEntity ghast;

        public HolyGhastRandomMoveGoal(HolyGhastEntity pGhast) {
            this.ghast = pGhast;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // Only when no destination is pending, and then only on a random roll, so idle
            // wandering is occasional.
            return !this.ghast.m_21566_().m_24995_() && this.ghast.f_19796_.m_188503_(m_186073_(7)) == 0;
        }

        public boolean m_8045_() {
            return false;
        }

        public void m_8056_() {
            BlockPos pos = this.ghast.m_20183_();

            // nextInt(15) - 7 gives -7 to 7 on each horizontal axis, and nextInt(11) - 5 gives -5
            // to 5 vertically.
            BlockPos randomPos = pos.m_7918_(
                    this.ghast.f_19796_.m_188503_(15) - 7,
                    this.ghast.f_19796_.m_188503_(11) - 5,
                    this.ghast.f_19796_.m_188503_(15) - 7);
            this.ghast.m_21566_().m_6849_(randomPos.m_123341_(), randomPos.m_123342_(), randomPos.m_123343_(), 0.25D);
        }
    }

    static class HolyGhastCloseRangeMoveGoal extends Goal {
        private final HolyGhastEntity ghast;

        public HolyGhastCloseRangeMoveGoal(HolyGhastEntity pGhast) {
            this.ghast = pGhast;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.ghast.m_5448_();
            if (target == null) return false;

            // 64.0 and 4.0 are 8 and 2 blocks squared.
            double distSq = this.ghast.m_20280_(target);
            // 타겟과의 거리가 2블록 초과 8블록 미만일 때
            return distSq < 64.0 && distSq > 4.0;
        }

        /**
         * Runs every tick so the destination follows a moving target.
         */
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.ghast.m_5448_();
            if (target == null) return;

            double dx = target.m_20185_() - this.ghast.m_20185_();
            double dy = target.m_20186_() - this.ghast.m_20186_();
            double dz = target.m_20189_() - this.ghast.m_20189_();

            Vec3 dir = new Vec3(dx, dy, dz).m_82541_();

            // target과의 거리 비율에 따라 위로의 편향을 추가
            double distance = Math.sqrt(this.ghast.m_20280_(target));
            // For example, at a distance of 4, awayFactor is 0.5 and the upward bias is 0.3 + 0.4
            // * 0.5 = 0.5, so the ghast climbs more the closer it gets.
            double awayFactor = Math.min(1.0, distance / 8.0);

            // 가까울수록 위쪽 편향이 커짐 (0.3 ~ 0.7)
            Vec3 biasUp = new Vec3(0, 0.3 + (0.4 * (1.0 - awayFactor)), 0);

            // target 방향에 위쪽 편향을 결합
            dir = dir.m_82549_(biasUp).m_82541_();

            // The destination is 6 blocks along the re-normalized biased direction, at speed 0.8.
            this.ghast.m_21566_().m_6849_(
                    this.ghast.m_20185_() + dir.f_82479_ * 6,
                    this.ghast.m_20186_() + dir.f_82480_ * 6,
                    this.ghast.m_20189_() + dir.f_82481_ * 6,
                    0.8
            );
        }
    }

    static class HolyGhastShootFireballGoal extends Goal {
        private final HolyGhastEntity ghast;
        /**
         * Counts up to 20 to fire. Reset to -40 after a shot, so shots come at most every 60
         * ticks.
         */
        private int chargeTime;

        public HolyGhastShootFireballGoal(HolyGhastEntity pGhast) {
            this.ghast = pGhast;
        }

        public boolean m_8036_() {
            // No flags are set, so shooting never competes with the movement or look goals.
            return this.ghast.m_5448_() != null;
        }

        public void m_8056_() {
            this.chargeTime = 0;
        }

        /**
         * Clears the charging flag so it does not stay set after the goal ends.
         */
        public void m_8041_() {
            this.ghast.m_32758_(false);
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            LivingEntity target = this.ghast.m_5448_();
            if (target != null && target.m_6084_()) {
                double distanceSq = this.ghast.m_20280_(target);
                // 4096.0 is 64 squared, matching the follow range. Without line of sight the
                // charge is held where it is, not reset.
                if (distanceSq < 4096.0 && this.ghast.m_142582_(target)) {
                    this.chargeTime++;
                    if (this.chargeTime == 20) {
                        double dx = target.m_20185_() - this.ghast.m_20185_();
                        double dy = target.m_20227_(0.5D) - this.ghast.m_20227_(0.5D);
                        double dz = target.m_20189_() - this.ghast.m_20189_();

                        // HolyFireball 발사
                        HolyFireball fireball = new HolyFireball(this.ghast.m_9236_(), this.ghast, dx, dy, dz);
                        // The shot is spawned at the ghast's mid-height, aligned with the dy used
                        // for aiming.
                        fireball.m_6034_(this.ghast.m_20185_(), this.ghast.m_20227_(0.5D), this.ghast.m_20189_());
                        this.ghast.m_9236_().m_7967_(fireball);
                        this.chargeTime = -40;
                    }
                }

                // The flag is true only on ticks 11 to 20 of a charge, so it is false during the
                // negative cooldown.
                this.ghast.m_32758_(this.chargeTime > 10);
            } else {
                // A missing or dead target is cleared, which also makes the goal stop on its next
                // check.
                this.ghast.m_6710_(null);
            }
        }
    }

    /**
     * 타겟이 있으면 타겟 방향으로 몸을 돌리는 Goal.
     */
    static class HolyGhastLookAroundGoal extends Goal {
        private final HolyGhastEntity ghast;

        public HolyGhastLookAroundGoal(HolyGhastEntity pGhast) {
            this.ghast = pGhast;
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        }

        /**
         * Always active, taking only the LOOK flag, so it never blocks movement goals.
         */
        public boolean m_8036_() {
            return true;
        }

        public void m_8037_() {
            if (this.ghast.m_5448_() == null) return;
            LivingEntity target = this.ghast.m_5448_();

            double dx = target.m_20185_() - this.ghast.m_20185_();
            double dz = target.m_20189_() - this.ghast.m_20189_();
            // atan2 returns radians and 57.295776 converts them to degrees. A target lying due +x
            // gives atan2(1, 0) = π/2 and a yaw of -90.
            float yaw = -((float)Math.atan2(dx, dz)) * 57.295776F;
            this.ghast.m_146922_(yaw);
            // The body rotation is copied from the new yaw so the body faces the same way as the
            // head.
            this.ghast.f_20883_ = this.ghast.m_146908_();
        }
    }
}
