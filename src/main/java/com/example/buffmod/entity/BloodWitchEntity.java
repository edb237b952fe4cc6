/*
 * Defines a Zombie subclass with 30 health that adds three AI goals on top of the inherited ones:
 * backing away from close non-undead targets, throwing a strong anti-regeneration splash potion
 * after a 30-tick windup, and applying a buff to nearby undead while drawing a widening red
 * particle ring. The goals call back into the witch's private helpers getNearestNonUndead and
 * countNearbyUndead. The latter keeps a cached count per entity that both the buff goal and the
 * distance goal read. Each goal keeps its own cooldown, windup or animation counters in instance
 * fields.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModPotions;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/*
 * 血巫（BloodWitchEntity）实体
 * 特性：
 * 1. 生命值为30。
 * 2. 攻击附带爆炸易伤效果。
 * 3. 向附近非亡灵目标投掷反再生药水，给附近亡灵施加增益，并与近身敌人保持距离。
 * 4. 死亡掉落血液药水。
 */
public class BloodWitchEntity extends Zombie {

    // 构造函数：使用Zombie实体类型
    public BloodWitchEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * 注册实体属性：生命值设为30。
     */
    public static AttributeSupplier.Builder m_34328_() {
        // Starts from the inherited Zombie attribute builder so every other base attribute is
        // kept, then overrides only f_22276_ with 30.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 30.0); // 生命值设为30
    }

    @Override
    protected void m_8099_() {
        // The super call runs first so the inherited goals stay registered; the added goals take
        // priorities 1 to 3, with distance keeping at 1 and the undead buff at 3.
        super.m_8099_(); // 添加基类的默认目标（如移动、攻击等）
        this.f_21345_.m_25352_(1, new KeepDistanceFromEnemiesGoal(this));
        this.f_21345_.m_25352_(2, new ThrowAntiRegenPotionGoal(this));
        this.f_21345_.m_25352_(3, new AreaBuffUndeadGoal(this));
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficultyInstance) {
        super.m_213945_(random, difficultyInstance);
        // Runs after the inherited equipment setup, so this main-hand item replaces whatever the
        // super call put there.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_)); // 主手装备物品
    }

    /**
     * 攻击命中时：对目标施加爆炸易伤效果（持续15秒）。
     */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The effect is applied only when the inherited attack reports a hit on a LivingEntity; 15
        // * 20 gives 300 ticks at amplifier 0.
        if (hit && target instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(ModEffects.EXPLOSION_VULNERABILITY.get(), 15 * 20, 0));
        }
        return hit;
    }
    // 死亡掉落血液药水
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        // Inherited drops come first; the blood potion is then added on every call, whatever the
        // looting and recentlyHitIn values are.
        super.m_7472_(source, looting, recentlyHitIn);
        // 血液药水处理
        ItemStack bloodPotion=new ItemStack(Items.f_42589_);
        PotionUtils.m_43549_(bloodPotion, ModPotions.MIXINBLOOD.get());
        this.m_19983_(bloodPotion);
    }

    /**
     * 辅助方法：判定一个实体是否为“亡灵生物”。
     */
    private boolean isUndead(LivingEntity e) {
        // A null entity counts as not undead rather than throwing.
        return e != null && e.m_6336_() == MobType.f_21641_;
    }

    // ----------------------- 功能 1：投掷反再生药水 -----------------------

    static class ThrowAntiRegenPotionGoal extends Goal {
        private static final double RANGE = 8.0;
        /**
         * Set when the goal starts, but counted down only inside m_8036_ while positive, so it
         * measures calls of that check.
         */
        private static final int COOLDOWN_TICKS = 500; // 25秒
        private static final int CAST_TICKS = 30;

        private final BloodWitchEntity witch;
        private int cooldown = 0;
        /**
         * Windup counter: set to CAST_TICKS on start, decremented once per m_8037_; reaching zero
         * both fires the throw and ends continuation.
         */
        private int castTicks = 0;

        /**
         * Chosen in m_8036_ and reused by start, tick and the throw; set to null after the throw
         * and in m_8041_.
         */
        private LivingEntity target;

        public ThrowAntiRegenPotionGoal(BloodWitchEntity witch) {
            this.witch = witch;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // While cooling down, each check uses up one unit and refuses, so no target search
            // runs until the counter reaches zero.
            if (this.cooldown > 0) {
                this.cooldown--;
                return false;
            }
            if (!witch.m_6084_()) return false;

            target = witch.getNearestNonUndead(RANGE);
            return target != null;
        }

        @Override
        public boolean m_8045_() {
            // After the throw, target is null and castTicks is 0, so the goal ends on the next
            // check.
            return castTicks > 0 && target != null && target.m_6084_();
        }

        @Override
        public void m_8056_() {
            // The cooldown begins at the start of the windup, so an interrupted cast still costs
            // the full 500.
            this.cooldown = COOLDOWN_TICKS;
            this.castTicks = CAST_TICKS;
            // The potion held in the off hand during the windup is a separate stack from the one
            // actually thrown.
            witch.m_8061_(EquipmentSlot.OFFHAND, createPotionStack());
            if (target != null) {
                witch.m_21563_().m_148051_(target);
            }
        }

        @Override
        public void m_8037_() {
            if (target != null) {
                witch.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }

            // With CAST_TICKS at 30, the thirtieth tick takes castTicks from 1 to 0 and throws.
            castTicks--;

            if (castTicks <= 0) {
                performThrow();
                witch.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                target = null;
            }
        }

        private ItemStack createPotionStack() {
            ItemStack potion = new ItemStack(Items.f_42739_);
            PotionUtils.m_43549_(potion, ModPotions.STROMG_ANTIREGENERATION_POTION.get());
            return potion;
        }

        private void performThrow() {
            // Returns early with no target or when the level's m_5776_ check is true, so no potion
            // entity is created in that case.
            if (target == null || witch.m_9236_().m_5776_()) return;

            ItemStack potionStack = createPotionStack();
            ThrownPotion thrownPotion = new ThrownPotion(witch.m_9236_(), witch);
            thrownPotion.m_37446_(potionStack);

            Vec3 witchEye = witch.m_20299_(1.0F);
            Vec3 targetEye = target.m_20299_(1.0F);
            // The aim vector is the raw eye-to-eye difference, not normalized, and is passed to
            // m_6686_ with 0.75 and 0.0.
            Vec3 direction = targetEye.m_82546_(witchEye);

            thrownPotion.m_6034_(witchEye.f_82479_, witchEye.f_82480_, witchEye.f_82481_);
            thrownPotion.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, 0.75F, 0.0F);

            witch.m_9236_().m_7967_(thrownPotion);
            witch.m_5496_(SoundEvents.f_12553_, 1.0F, 0.8F);
        }

        @Override
        public void m_8041_() {
            // castTicks above zero means the goal stopped before throwing, so the held potion is
            // removed here; after a throw it was already cleared.
            if (castTicks > 0) {
                witch.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            }
            this.target = null;
            this.castTicks = 0;
        }
    }

    // ----------------------- 功能 2：范围增益（给亡灵） -----------------------
    static class AreaBuffUndeadGoal extends Goal {
        private static final double RANGE = 8.0;
        /**
         * 18 * 20 = 360, counted down one unit per m_8036_ call while positive, as in the throw
         * goal.
         */
        private static final int COOLDOWN_TICKS = 18 * 20;
        private static final int ANIMATION_TICKS = 20;
        private static final int EFFECT_DURATION = 15 * 20;

        private final BloodWitchEntity witch;
        private int cooldown = 0;
        private int animationTicks = 0;

        public AreaBuffUndeadGoal(BloodWitchEntity witch) {
            this.witch = witch;
            // An empty flag set means this goal claims no control, so it can run alongside the
            // move and look goals.
            this.m_7021_(EnumSet.noneOf(Flag.class));
        }

        @Override
        public boolean m_8036_() {
            if (this.cooldown > 0) {
                this.cooldown--;
                return false;
            }
            // Uses the cached count, which leaves out skeletons and other blood witches, while
            // applyBuffToNearbyUndead affects every undead except this witch, skeletons included.
            return witch.m_6084_() && witch.countNearbyUndead() > 0;
        }

        @Override
        public boolean m_8045_() {
            return animationTicks > 0;
        }

        @Override
        public void m_8056_() {
            this.cooldown = COOLDOWN_TICKS;
            this.animationTicks = ANIMATION_TICKS;
            // The buff is applied once, at start; the following 20 ticks only draw the ring.
            applyBuffToNearbyUndead();
        }

        private void applyBuffToNearbyUndead() {
            Level level = witch.m_9236_();
            if (level.m_5776_()) return;

            List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class,
                    witch.m_20191_().m_82400_(RANGE),
                    e -> e != witch && witch.isUndead(e)
            );

            for (LivingEntity target : targets) {
                target.m_7292_(new MobEffectInstance(ModEffects.MIX_IN_BLOOD.get(), EFFECT_DURATION, 0));
            }
        }

        @Override
        public void m_8037_() {
            if (!witch.m_6084_()) {
                animationTicks = 0;
                return;
            }

            if (animationTicks > 0) {
                animationTicks--;

                // Progress runs from 0.05 to 1: after the first decrement animationTicks is 19,
                // giving 1 - 19/20 = 0.05 and a radius of 0.4; on the last tick it is 0, giving
                // the full radius of 8.
                double progress = 1.0 - (animationTicks / (double) ANIMATION_TICKS);
                double currentRadius = RANGE * progress;

                spawnRedParticleRing(currentRadius);
            }
        }

        private void spawnRedParticleRing(double radius) {
            Level level = witch.m_9236_();
            // Particles are sent only from a ServerLevel; on any other level nothing is drawn.
            if (!(level instanceof ServerLevel serverLevel)) return;

            ParticleOptions particle = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);
            // Twelve points spaced 2π/12 apart, which is 30 degrees, one block above the witch's
            // Y.
            int points = 12;
            double y = witch.m_20186_() + 1.0;

            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI * i / points;
                double x = witch.m_20185_() + radius * Math.cos(angle);
                double z = witch.m_20189_() + radius * Math.sin(angle);
                serverLevel.m_8767_(particle, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        @Override
        public void m_8041_() {
            this.animationTicks = 0;
        }
    }

    // ----------------------- 辅助方法 -----------------------
    private LivingEntity getNearestNonUndead(double range) {
        // The filter keeps entities other than the witch that are not undead, pass m_6084_, and
        // pass the witch's m_142582_ check, so undead are never returned.
        List<LivingEntity> list = this.m_9236_().m_6443_(LivingEntity.class,
                this.m_20191_().m_82400_(range),
                e -> e != this && !isUndead(e) && e.m_6084_() && this.m_142582_(e));
        if (list.isEmpty()) return null;
        // Sorting by m_20270_ and taking the first element gives the nearest; List.sort is stable,
        // so ties keep their query order.
        list.sort((a, b) -> Double.compare(this.m_20270_(a), this.m_20270_(b)));
        return list.get(0);
    }
    /**
     * With both cache fields at their defaults, the first call always refreshes because the cached
     * count is 0.
     */
    private long lastUndeadCacheTime = 0;
    private int undeadCountCache = 0;
    private void updateUndeadCache() {
        lastUndeadCacheTime = this.m_9236_().m_46467_();
        undeadCountCache = this.m_9236_()
                .m_6443_(LivingEntity.class, this.m_20191_().m_82400_(AreaBuffUndeadGoal.RANGE),
                        e -> e != this && isUndead(e) && !(e instanceof BloodWitchEntity) && !(e instanceof Skeleton))
                .size();
    }
    // 附近亡灵数量，带缓存
    private int countNearbyUndead() {
        long currentTime = this.m_9236_().m_46467_();
        // Refreshes once more than 10 time units have passed: refreshed at 100, the count is
        // reused through 110 and recomputed at 111. A cached zero is recomputed on every call, so
        // only positive counts are reused.
        if (currentTime - lastUndeadCacheTime > 10 || undeadCountCache == 0) {
            updateUndeadCache();
        }
        return undeadCountCache;
    }
    // ----------------------- 功能 3：与敌对生物保持距离 -----------------------
    static class KeepDistanceFromEnemiesGoal extends Goal {
        /**
         * The goal starts when the nearest non-undead is under 3.0 and continues until it is 3.5
         * or more away, so start and stop use different thresholds.
         */
        private static final double DESIRED_DISTANCE = 3.0;
        private static final double SEARCH_RANGE = 16.0;
        private static final double STOP_TOLERANCE = 0.5;

        private final BloodWitchEntity witch;
        private LivingEntity closestEnemy;

        public KeepDistanceFromEnemiesGoal(BloodWitchEntity witch) {
            this.witch = witch;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Needs at least two counted undead nearby; with one or none, the witch never backs
            // away.
            if (witch.countNearbyUndead() <= 1) return false;

            closestEnemy = witch.getNearestNonUndead(SEARCH_RANGE);
            if (closestEnemy == null) return false;

            double dist = witch.m_20270_(closestEnemy);
            return dist < DESIRED_DISTANCE;
        }

        @Override
        public boolean m_8045_() {
            return closestEnemy != null &&
                    closestEnemy.m_6084_() &&
                    witch.m_20270_(closestEnemy) < DESIRED_DISTANCE + STOP_TOLERANCE;
        }

        @Override
        public void m_8056_() {
            moveAway();
        }

        @Override
        public void m_8037_() {
            // New path requests are issued only while the enemy is still inside 3.0; between 3.0
            // and 3.5 the goal keeps running on the last request.
            if (closestEnemy != null && witch.m_20270_(closestEnemy) < DESIRED_DISTANCE) {
                moveAway();
            }
        }

        private void moveAway() {
            if (closestEnemy == null) return;

            // The normalized vector points from the enemy to the witch. For an enemy 1 block west
            // at the same height, the destination is 1.5 blocks east. Only its x and z are used;
            // the witch's own Y is kept.
            Vec3 direction = witch.m_20182_().m_82546_(closestEnemy.m_20182_()).m_82541_();
            Vec3 targetPos = witch.m_20182_().m_82549_(direction.m_82490_(1.5));

            witch.m_21573_().m_26519_(targetPos.f_82479_, witch.m_20186_(), targetPos.f_82481_, 1.0);
        }

        @Override
        public void m_8041_() {
            // The enemy reference is dropped so that a later m_8036_ must choose a fresh one.
            this.closestEnemy = null;
            witch.m_21573_().m_26573_();
        }
    }
}
