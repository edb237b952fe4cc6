/*
 * Defines a skeleton boss that runs its logic only on the server. It counts down eight skill
 * timers, becomes enraged once health drops below a threshold, and repeatedly summons minions
 * around itself. Each minion is tagged with the boss UUID under "BossOwner" in its persistent
 * data, so later searches in a box inflated by 50 blocks can count, buff, retarget or recall only
 * its own minions. m_8119_ fires the timed skills only while a living target exists, and m_6469_
 * fires the hit-triggered skills. Skill 7 buffs up to two zombie minions and remembers their
 * UUIDs; the cooldowns, the enrage flag and those UUIDs are saved and restored through the tag
 * methods.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class BossSkeletonEntity extends Skeleton {
    // --- 技能冷却时间常量 (单位: tick, 20 = 1秒) ---
    private static final int TICKS_PER_SECOND = 20;

    // 技能1: 净化 - 僵尸群+血族巫 (间隔 25秒)
    private static final int COOLDOWN_SKILL_1 = 25 * TICKS_PER_SECOND;
    // 技能2: 重厄 - 骷髅群 (间隔 20秒)
    private static final int COOLDOWN_SKILL_2 = 20 * TICKS_PER_SECOND;
    // 技能3: 轰然 - 爆炸幽魂 (间隔 12.5秒)
    private static final int COOLDOWN_SKILL_3 = (int) (12.5 * TICKS_PER_SECOND);
    // 技能4: 模仿者 - 随机交换 (间隔 8秒)
    private static final int COOLDOWN_SKILL_4 = 8 * TICKS_PER_SECOND;
    // 技能5: 良劾 - 速度Buff (在受到伤害时触发)
    private static final int COOLDOWN_SKILL_5 = 20 * TICKS_PER_SECOND;
    // 技能6: 联系 - 传送幽魂 (间隔 33秒)
    private static final int COOLDOWN_SKILL_6 = 33 * TICKS_PER_SECOND;
    // 技能7: 帝王之苦难 - 激怒后强化召唤物 (需满足条件)
    private static final int COOLDOWN_SKILL_7 = 25 * TICKS_PER_SECOND;
    // 技能8: 双子星 - 双生灵魂 (间隔 31秒)
    private static final int COOLDOWN_SKILL_8 = 31 * TICKS_PER_SECOND;

    // 召唤物数量上限
    private static final int MAX_ZOMBIES = 13;
    /**
     * The caps are compared with counts of owned minions found inside the MINION_SEARCH_RADIUS
     * box, so minions that wander farther away no longer count toward them.
     */
    private static final int MAX_BLOOD_WITCHES = 3;
    private static final int MAX_SKELETONS = 15;
    /**
     * Only TwinStarAlpha instances are counted against this cap; partners are not.
     */
    private static final int MAX_TWIN_STAR = 2;

    // 召唤范围
    private static final int MINION_SEARCH_RADIUS = 50;
    /**
     * The swap box is the boss bounding box inflated by 6 on every side, not a sphere.
     */
    private static final int SWAP_SEARCH_RADIUS = 6;
    /**
     * findSafePositionAround draws offsets in [-RECALL_RADIUS, RECALL_RADIUS] on x and z, so -5..5
     * blocks here.
     */
    private static final int RECALL_RADIUS = 5;

    // Buff持续时间
    private static final int ENRAGE_EFFECT_INTERVAL = 100; // 每100 tick (5秒) 刷新一次效果
    /**
     * Durations are in ticks: 240 gives 12 seconds of speed to minions, and 40 gives 2 seconds of
     * resistance to recalled phantoms.
     */
    private static final int SPEED_BOOST_DURATION = 240; // 12秒
    private static final int RESISTANCE_DURATION = 40; // 2秒

    // 激怒阈值
    private static final float ENRAGE_HEALTH_THRESHOLD = 120.0f;

    // --- 技能计时器 ---
    private int skill1Cooldown = 250; // 1号技能：净化 (初始冷却)
    /**
     * The initial values set the delay before first use. Skill 1 starts at 250, half its 500-tick
     * cooldown, while this 200 equals the full COOLDOWN_SKILL_2.
     */
    private int skill2Cooldown = 200; // 2号技能：重厄
    private int skill3Cooldown = 250; // 3号技能：轰然
    /**
     * Skills 4, 5 and 7 start at 0, so each can fire as soon as its own trigger condition is met.
     */
    private int skill4Cooldown = 0;   // 4号技能：模仿者 (受击触发)
    private int skill5Cooldown = 0;   // 5号技能：良劾 (受击触发)
    private int skill6Cooldown = 330; // 6号技能：联系
    private int skill7Cooldown = 0;   // 7号技能：帝王之苦难
    private int skill8Cooldown = 310; // 8号技能：双子星

    // --- 状态标记 ---
    @Nullable
    private UUID minsterId1 = null;
    /**
     * A null value means no second buffed zombie was chosen, or the one recorded was found gone
     * and cleared.
     */
    @Nullable
    private UUID minsterId2 = null;
    /**
     * Set only to true in updateEnrageState, so after the first drop below 120 health it stays on
     * even if health recovers; only m_7378_ can load it as false.
     */
    private boolean isEnraged = false;
    /**
     * Not written to the tag, so it restarts at 0 after a reload.
     */
    private int enrageEffectTimer = 0;

    /**
     * Players are added and removed in m_6457_/m_6452_, and its progress is set every server tick
     * from current health divided by max health.
     */
    public final ServerBossEvent bossEvent;

    /**
     * Runs on both client and server; the boss bar is created here so the field is never null when
     * the player hooks or the tick run.
     */
    public BossSkeletonEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("§c§lSkeleton Wizard"));
        this.m_20340_(true);
        this.f_21364_ = 150;
        this.bossEvent = new ServerBossEvent(this.m_7770_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.m_8321_(true);
    }

    // 玩家看得到/看不到 Boss 时加入/移出血条
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    public static AttributeSupplier.Builder m_32166_() {
        return Skeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 235.0)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 35.0);
    }

    /**
     * Gives the boss the Renation armor set and a bow. It then passes 0.0f to m_21409_ for every
     * slot, the same call applyMinsterBuffs uses to stop its gear from dropping.
     */
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RENATION_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RENATION_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.RENATION_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.RENATION_BOOTS.get()));
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.0f);
        }
    }

    /**
     * Returns false for any distance, whatever value is passed.
     */
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    /**
     * Order matters here. Cooldowns count down every server tick, and the phantom recall runs
     * whether or not there is a target. Skills 1, 2, 3, 7 and 8 fire only with a living target, so
     * their timers sit at 0 while idle and can all fire on the same tick once a target appears.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // The client returns early. This guard is what makes the later (ServerLevel) casts in this
        // class valid.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // 更新BOSS血条
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // --- 1. 每 Tick 递减技能冷却 ---
        decrementCooldowns();

        // --- 2. 检查激怒状态与效果 ---
        updateEnrageState();

        // --- 3. 技能6【联系】：检查是否需要强制召回幽魂 ---
        handlePhantomRecall();

        // --- 4. 主动技能释放逻辑 (仅在有目标时) ---
        LivingEntity target = this.m_5448_();
        // When the target exists but is dead, the boss and all owned Mob minions drop their
        // targets; the boss target is then null, so this branch runs only once per dead target. A
        // null target does nothing.
        if (target != null && target.m_6084_()) {
            dispatchSkills();
        } else if (target != null) {
            // 目标已死亡，清除所有联盟怪物的目标
            clearAllMinionTargets();
        }
    }

    // --- 核心逻辑方法 ---

    private void decrementCooldowns() {
        // Each timer stops at 0 and is reset only when its skill fires, so a ready skill stays
        // ready until its condition holds.
        if (skill1Cooldown > 0) skill1Cooldown--;
        if (skill2Cooldown > 0) skill2Cooldown--;
        if (skill3Cooldown > 0) skill3Cooldown--;
        if (skill4Cooldown > 0) skill4Cooldown--;
        if (skill5Cooldown > 0) skill5Cooldown--;
        if (skill6Cooldown > 0) skill6Cooldown--;
        if (skill7Cooldown > 0) skill7Cooldown--;
        if (skill8Cooldown > 0) skill8Cooldown--;
    }

    /**
     * After enraging, the timer must reach 100 before the first self-buff, so the effects first
     * appear 100 ticks after crossing the threshold. While not enraged, the timer is held at 0.
     */
    private void updateEnrageState() {
        // 检查是否触发激怒
        if (!isEnraged && this.m_21223_() < ENRAGE_HEALTH_THRESHOLD) {
            isEnraged = true;
        }

        // 如果激怒，每5秒为自己刷新效果
        if (isEnraged) {
            enrageEffectTimer++;
            if (enrageEffectTimer >= ENRAGE_EFFECT_INTERVAL) {
                enrageEffectTimer = 0;
                applySelfEnrageEffects();
                // 范围Buff将在刷新召唤物时一起应用
            }
        } else {
            enrageEffectTimer = 0; // 未激怒时重置
        }
    }

    /**
     * 给自己施加激怒效果
     */
    private void applySelfEnrageEffects() {
        // A duration of 101 ticks against a refresh interval of 100 overlaps by one tick, so the
        // effects are renewed before they can lapse.
        int duration = 101; // 略大于间隔，防止Buff断开
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 0, false, false, true)); // 力量
        this.m_7292_(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), duration, 0, false, false, true));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, 0, false, false, true)); // 抵抗
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 0, false, false, true)); // 速度
    }

    /**
     * Fires every 660 ticks regardless of target. The cooldown resets even when no phantoms are
     * found.
     */
    private void handlePhantomRecall() {
        if (skill6Cooldown <= 0) {
            recallAllPhantoms();
            skill6Cooldown = COOLDOWN_SKILL_6;
        }
    }

    /**
     * The checks are independent ifs, so several skills can fire on the same tick. Skill 7 comes
     * last and short-circuits: the minster lookups, which also clear stale UUIDs, run only when
     * enraged and off cooldown.
     */
    private void dispatchSkills() {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();

        // --- 释放主动技能 ---

        // 1号技能: 净化 - 血族巫 + 僵尸
        if (skill1Cooldown <= 0) {
            summonZombiesAndWitch(serverLevel);
            skill1Cooldown = COOLDOWN_SKILL_1;
        }

        // 2号技能: 重厄 - 骷髅
        if (skill2Cooldown <= 0) {
            summonSkeletons(serverLevel);
            skill2Cooldown = COOLDOWN_SKILL_2;
        }

        // 3号技能: 轰然 - 爆炸幽魂
        if (skill3Cooldown <= 0) {
            summonExplodingPhantoms(serverLevel);
            skill3Cooldown = COOLDOWN_SKILL_3;
        }

        // 8号技能: 双子星 - 双生灵魂
        if (skill8Cooldown <= 0) {
            summonTwinStarAlpha(serverLevel);
            skill8Cooldown = COOLDOWN_SKILL_8;
        }

        // 7号技能: 帝王之苦难 - 额外条件检查
        if (isEnraged && skill7Cooldown <= 0 && areBothMinstersGone(serverLevel)) {
            castImperialSword(serverLevel);
            skill7Cooldown = COOLDOWN_SKILL_7;
        }
    }

    // --- 召唤物生成系统 ---

    /**
     * 双子星：生成双生灵魂 (Alpha 和 Beta)
     */
    private void summonTwinStarAlpha(ServerLevel serverLevel) {
        // Only alphas are counted, so with one alpha alive a cast still adds one more pair.
        int currentCount = countMinionsOfType(TwinStarAlpha.class);
        if (currentCount >= MAX_TWIN_STAR) return;

        // 召唤 Alpha
        TwinStarAlpha alpha = new TwinStarAlpha(ModEntities.TWIN_STAR_ALPHA.get(), serverLevel);
        // Position, buffs and owner tag are applied before m_7967_, so the minion enters the world
        // already bound and, if a target exists, already aimed at it.
        positionNearby(alpha);
        applyEnrageBuffs(alpha); // 应用激怒Buff
        bindMinion(alpha);
        serverLevel.m_7967_(alpha); // addFreshEntity

        // 获取并处理 Beta
        AbstractTwinStarEntity beta = alpha.getPartner();
        // The partner comes from alpha.getPartner() and is not added to the level here. It gets
        // buffs and the owner tag only if that call returns a non-null entity.
        if (beta != null) {
            applyEnrageBuffs(beta); // 应用激怒Buff
            bindMinion(beta);
        }
    }

    /**
     * 检查帝王之苦难额外条件：两个minster都已不在
     */
    private boolean areBothMinstersGone(ServerLevel serverLevel) {
        // With &&, minster 2 is looked up and possibly cleared only when minster 1 is already
        // gone.
        return isMinsterId1Gone(serverLevel) && isMinsterId2Gone(serverLevel);
    }

    private boolean isMinsterId1Gone(ServerLevel serverLevel) {
        // A null UUID counts as gone. A UUID whose entity cannot be found, or fails m_6084_, is
        // cleared so the next check skips the lookup.
        if (minsterId1 == null) return true;
        Entity entity = serverLevel.m_8791_(minsterId1);
        if (entity == null || !entity.m_6084_()) {
            minsterId1 = null; // 缓存失效，清理掉
            return true;
        }
        return false;
    }
    private boolean isMinsterId2Gone(ServerLevel serverLevel) {
        if (minsterId2 == null) return true;
        Entity entity = serverLevel.m_8791_(minsterId2);
        if (entity == null || !entity.m_6084_()) {
            minsterId2 = null; // 缓存失效，清理掉
            return true;
        }
        return false;
    }

    /**
     * 7号技能: 帝王之苦难
     */
    private void castImperialSword(ServerLevel serverLevel) {
        // Collects living owned zombies in the search box, sorts them by m_20280_ distance to the
        // boss (closest first) and buffs at most two. For example, 5 zombies gives the 2 closest;
        // 1 zombie sets minsterId1 and leaves minsterId2 null; 0 returns without touching the
        // stored UUIDs.
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        List<Zombie> zombieMinions = serverLevel.m_6443_(Zombie.class, searchBox,
                e -> isMyMinion(e) && e.m_6084_());

        // 按照距离 BOSS 的远近，从小到大排序
        zombieMinions.sort(Comparator.comparingDouble(z -> z.m_20280_(this)));

        int count = Math.min(2, zombieMinions.size());
        if (count == 0) return; // 没有可强化的僵尸

        // The array has a fixed size of 2 because count is capped at 2 above, so index i never
        // goes past 1.
        UUID[] chosen = new UUID[2]; // 最多记录 2 个
        for (int i = 0; i < count; i++) {
            Zombie minster = zombieMinions.get(i);
            applyMinsterBuffs(minster);
            chosen[i] = minster.m_20148_();
        }
        // 记录选中的 ID，供后续判断minster是否都已消失
        minsterId1 = chosen[0];
        // minsterId1 is always assigned here because count is at least 1 by this point.
        minsterId2 = (count >= 2) ? chosen[1] : null;
    }

    /**
     * 给minster应用Buff，并装备Renation套装和剑
     */
    private void applyMinsterBuffs(Zombie minster) {
        // Integer.MAX_VALUE is used as the duration for each of the four effects below, so they
        // are not renewed by any timer in this class.
        int inf = Integer.MAX_VALUE;
        // 1) 长效Buff
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19616_, inf, 9, false, false, true));
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19606_, inf, 1, false, false, true));
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19600_, inf, 3, false, false, true));
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, inf, 0, false, false, true));

        // 2) 替换副手物品（不掉落）
        minster.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
        // Drop chance is zeroed for the offhand right after it is replaced; the loop below covers
        // the armor slots and the main hand.
        minster.m_21409_(EquipmentSlot.OFFHAND, 0.0f);

        // 3) 装备Renation护甲和剑（不掉落）
        minster.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RENATION_HELMET.get()));
        minster.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RENATION_CHESTPLATE.get()));
        minster.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.RENATION_LEGGINGS.get()));
        minster.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.RENATION_BOOTS.get()));
        minster.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.RENATION_SWORD.get()));
        // Only armor-type slots and MAINHAND are zeroed; the offhand was already handled above.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR || slot == EquipmentSlot.MAINHAND) {
                minster.m_21409_(slot, 0.0f);
            }
        }

        // 设置金色名字，并始终显示名字
        minster.m_6593_(Component.m_237113_("§6§lMinster"));
        minster.m_20340_(true);
        // 回满血量
        minster.m_21153_(minster.m_21233_());

        // The cast relies on minion zombies living in the same server level as the boss.
        spawnGoldenParticleBurst((ServerLevel) minster.m_9236_(), minster);
    }

    /**
     * 从 minster 当前位置四面八方发射金色微粒
     */
    private void spawnGoldenParticleBurst(ServerLevel serverLevel, LivingEntity entity) {
        // The colour components are RGB floats in 0..1 and 1.5f is the particle scale.
        DustParticleOptions goldDust = new DustParticleOptions(new Vector3f(1.0f, 0.843f, 0.0f), 1.5f);
        double x = entity.m_20185_();
        double y = entity.m_20186_() + entity.m_20206_() / 2.0;
        double z = entity.m_20189_();
        // Sends 80 particles one at a time with count 0 and a per-particle random vector: speedX
        // and speedZ fall in [-0.3, 0.3) and speedY in [0, 0.5), so the burst spreads sideways and
        // upward from mid-height.
        for (int i = 0; i < 80; i++) {
            double speedX = (serverLevel.m_213780_().m_188500_() - 0.5D) * 0.6D;
            double speedY = serverLevel.m_213780_().m_188500_() * 0.5D;
            double speedZ = (serverLevel.m_213780_().m_188500_() - 0.5D) * 0.6D;
            serverLevel.m_8767_(goldDust, x, y, z, 0, speedX, speedY, speedZ, 1.0);
        }
    }

    /**
     * 1号技能: 血族巫和僵尸 (受控于 MAX_BLOOD_WITCHES 和 MAX_ZOMBIES)
     */
    private void summonZombiesAndWitch(ServerLevel serverLevel) {
        // 召唤僵尸 (总数不超过13，本次最多生成6个)
        int currentZombies = countMinionsOfType(Zombie.class);
        // Adds at most 6 zombies per cast and stops at 13 in total. For example, 10 owned zombies
        // gives min(6, 3) = 3; 13 or more gives 0 or a negative number, and the loop does not run.
        int zombiesToSpawn = Math.min(6, MAX_ZOMBIES - currentZombies);
        for (int i = 0; i < zombiesToSpawn; i++) {
            Zombie zombie = new Zombie(EntityType.f_20501_, serverLevel);
            positionNearby(zombie);
            equipIronArmorAndSword(zombie); // 铁质护甲和剑
            applyEnrageBuffs(zombie);
            bindMinion(zombie);
            serverLevel.m_7967_(zombie);
        }

        // 召唤血族巫 (数量 < 3)
        int currentWitches = countMinionsOfType(BloodWitchEntity.class);
        // At most one witch per cast, so reaching the cap of 3 takes at least three casts.
        if (currentWitches < MAX_BLOOD_WITCHES) { // 每次尝试生成1个，直到达到3个
            BloodWitchEntity bloodWitch = new BloodWitchEntity(ModEntities.BLOOD_WITCH.get(), serverLevel);
            positionNearby(bloodWitch);
            equipIronArmorAndSword(bloodWitch);
            applyEnrageBuffs(bloodWitch);
            bindMinion(bloodWitch);
            serverLevel.m_7967_(bloodWitch);
        }
    }

    /**
     * 2号技能: 骷髅群 (受控于 MAX_SKELETONS)
     */
    private void summonSkeletons(ServerLevel serverLevel) {
        int currentSkeletons = countSkeletonMinions();
        // countSkeletonMinions counts every owned AbstractSkeleton kind. For example, 14 owned
        // skeletons gives min(3, 1) = 1 new skeleton.
        int skeletonsToSpawn = Math.min(3, MAX_SKELETONS - currentSkeletons);

        for (int i = 0; i < skeletonsToSpawn; i++) {
            AbstractSkeleton skeleton = createRandomSkeleton(serverLevel);
            positionNearby(skeleton);
            equipChainArmorAndPowerBow(skeleton);
            applyEnrageBuffs(skeleton);
            bindMinion(skeleton);
            serverLevel.m_7967_(skeleton);
        }
    }

    private AbstractSkeleton createRandomSkeleton(ServerLevel serverLevel) {
        // m_188503_(3) yields 0, 1 or 2, so each of the three skeleton kinds has a one-in-three
        // chance.
        return switch (serverLevel.m_213780_().m_188503_(3)) {
            case 0 -> new Skeleton(EntityType.f_20524_, serverLevel);
            case 1 -> new Stray(EntityType.f_20481_, serverLevel);
            default -> new WitherSkeleton(EntityType.f_20497_, serverLevel);
        };
    }

    /**
     * 3号技能: 爆炸幽魂
     */
    private void summonExplodingPhantoms(ServerLevel serverLevel) {
        // Always spawns four phantoms, with no cap. setOwner is called in addition to the
        // BossOwner tag that isMyMinion reads.
        for (int i = 0; i < 4; i++) {
            ExplodingPhantomEntity phantom = new ExplodingPhantomEntity(ModEntities.EXPLODING_PHANTOM.get(), serverLevel);
            positionNearby(phantom);
            applyEnrageBuffs(phantom);
            phantom.setOwner(this);
            bindMinion(phantom);
            serverLevel.m_7967_(phantom);
        }
    }

    // --- 受击和交互系统 ---

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The super call runs first, so wasHurt reflects whether the damage was applied. Both
        // skills below need it to be true.
        boolean wasHurt = super.m_6469_(source, amount);

        // Returns early on the client, since the casts in the skill methods need a ServerLevel.
        if (this.m_9236_().f_46443_) return wasHurt;

        // 4号技能: 模仿者 - 随机交换
        if (wasHurt && amount > 0.8f && skill4Cooldown <= 0) {
            trySwapWithUndead();
        }

        // 5号技能: 良劾 - 速度Buff
        if (wasHurt && amount > 4.0f && skill5Cooldown <= 0) {
            applySpeedBoostToAllMinions();
            skill5Cooldown = COOLDOWN_SKILL_5;
        }

        return wasHurt;
    }

    @Override
    public void m_6703_(@Nullable LivingEntity lastHurtByMob) {
        if (lastHurtByMob != null && isMyMinion(lastHurtByMob)) {
            return;
        }
        super.m_6703_(lastHurtByMob);
    }

    /**
     * 4号技能: 模仿者 - 随机交换位置
     */
    private void trySwapWithUndead() {
        // Candidates are any living undead within the box, not only owned minions, and one is
        // picked uniformly at random.
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(SWAP_SEARCH_RADIUS);
        // 搜索周围6格内的非自己生物，且是不死生物
        List<LivingEntity> nearbyUndead = serverLevel.m_6443_(LivingEntity.class, searchBox,
                e -> e != this && e.m_6084_() && e.m_6336_() == MobType.f_21641_);

        if (nearbyUndead.isEmpty()) return;

        // 随机选择一个
        LivingEntity swapTarget = nearbyUndead.get(serverLevel.m_213780_().m_188503_(nearbyUndead.size()));

        // 获取位置并进行安全检查
        Vec3 bossPos = this.m_20182_();
        Vec3 targetPos = swapTarget.m_20182_();

        // 安全检查 (脚下不为空气，身体和头顶为空气)
        if (isSafePosition(serverLevel, swapTarget.m_20183_())) {
            this.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
            swapTarget.m_6021_(bossPos.f_82479_, bossPos.f_82480_, bossPos.f_82481_);
            skill4Cooldown = COOLDOWN_SKILL_4; // 成功交换后才开始冷却
        }
    }

    private boolean isSafePosition(ServerLevel level, BlockPos pos) {
        // Needs a non-air block under pos, and air both at pos and at the block above it.
        return !level.m_8055_(pos.m_7495_()).m_60795_() && // 脚下
                level.m_8055_(pos).m_60795_() &&           // 身体
                level.m_8055_(pos.m_7494_()).m_60795_();   // 头顶
    }

    /**
     * 5号技能: 良劾 - 释放速度buff
     */
    private void applySpeedBoostToAllMinions() {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        // Every owned living minion in the box is boosted, of any type, with amplifier 2 for 240
        // ticks.
        List<LivingEntity> minions = serverLevel.m_6443_(LivingEntity.class, searchBox, this::isMyMinion);
        for (LivingEntity minion : minions) {
            // 等级三速度 (amplifier 2)
            minion.m_7292_(new MobEffectInstance(MobEffects.f_19596_, SPEED_BOOST_DURATION, 2, false, true, true));
        }
    }

    /**
     * 6号技能: 联系 - 传送幽魂
     */
    private void recallAllPhantoms() {
        // Each phantom gets its own random spot around the boss block position, so recalled
        // phantoms scatter rather than stack.
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        List<ExplodingPhantomEntity> phantoms = serverLevel.m_6443_(ExplodingPhantomEntity.class, searchBox, this::isMyMinion);

        if (phantoms.isEmpty()) return;

        for (ExplodingPhantomEntity phantom : phantoms) {
            // 传送
            BlockPos safePos = findSafePositionAround(this.m_20183_(), RECALL_RADIUS);
            if (safePos != null) {
                // Adding 0.5 centers the phantom on the found block; when no spot is found it is
                // moved to the boss's exact position instead.
                phantom.m_6021_(safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5);
            } else {
                // 如果数次尝试失败，至少也传送回来
                phantom.m_6021_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            }

            // 召回后获得二秒抗性
            phantom.m_7292_(new MobEffectInstance(MobEffects.f_19606_, RESISTANCE_DURATION, 3, false, true, true));
        }
    }

    /**
     * 辅助方法: 在给定半径内寻找附近的安全位置 (地面上方两格空气)
     */
    @Nullable
    private BlockPos findSafePositionAround(BlockPos center, int radius) {
        ServerLevel level = (ServerLevel) this.m_9236_();
        RandomSource random = level.m_213780_();
        // 尝试数次以找到安全位置，避免无限循环
        for (int i = 0; i < 32; i++) {
            // nextInt(2r+1) - r gives offsets from -r to r; with r = 5 that is nextInt(11) - 5, so
            // -5..5.
            int dx = random.m_188503_(radius * 2 + 1) - radius;
            int dz = random.m_188503_(radius * 2 + 1) - radius;
            BlockPos pos = center.m_7918_(dx, 0, dz);

            // 向下寻找第一个非空气方块
            while (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos).m_60795_()) {
                // The loop walks down from the boss's y through air until it reaches a non-air
                // block or the level minimum. If the starting block is already non-air it stays
                // put, and the check below then needs two air blocks above it.
                pos = pos.m_7495_();
            }

            // 检查找到的方块上方是否有2个空间
            if (pos.m_123342_() > level.m_141937_()) {
                // A column that reached the minimum height is rejected. Otherwise the block just
                // above the found one is returned if it and the block over it are air; after 32
                // failed draws the method returns null.
                BlockPos entityPos = pos.m_7494_();
                if (level.m_8055_(entityPos).m_60795_() && level.m_8055_(entityPos.m_7494_()).m_60795_()) {
                    return entityPos; // 找到了安全位置
                }
            }
        }
        return null; // 未找到安全位置
    }

    // --- 辅助与工具方法 ---

    private int countMinionsOfType(Class<? extends LivingEntity> clazz) {
        // Counts owned minions of exactly the given class or its subclasses within the box, for
        // example Zombie.class.
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        return serverLevel.m_6443_(clazz, searchBox, this::isMyMinion).size();
    }

    private int countSkeletonMinions() {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        // AbstractSkeleton 会检查所有骷髅类型
        return serverLevel.m_6443_(AbstractSkeleton.class, searchBox, this::isMyMinion).size();
    }

    /**
     * 绑定minion, 并与BOSS的目标建立仇恨关系
     */
    private void bindMinion(LivingEntity minion) {
        // The owner tag is written before any targeting, so the minion passes isMyMinion
        // immediately. A target is set only when the boss has a living one at summon time.
        if (minion == null) return;

        // 绑定归属
        minion.getPersistentData().m_128362_("BossOwner", this.m_20148_());

        // 与BOSS的目标建立仇恨关系
        LivingEntity bossTarget = this.m_5448_();
        if (bossTarget != null && bossTarget.m_6084_()) {
            // Mobs get the boss target directly through m_6710_; other living entities only get it
            // through m_6703_.
            if (minion instanceof Mob mob) {
                mob.m_6710_(bossTarget);
            } else {
                // 对于其他非Mob实体，使用通用方法设置最后一次攻击者
                minion.m_6703_(bossTarget);
            }
        }
    }

    /**
     * Needs the BossOwner key to be present and equal to this boss's UUID; the boss itself and
     * null always fail.
     */
    private boolean isMyMinion(LivingEntity entity) {
        if (entity == null || entity == this) return false;
        CompoundTag data = entity.getPersistentData();
        return data.m_128403_("BossOwner") && data.m_128342_("BossOwner").equals(this.m_20148_());
    }

    /**
     * 清除所有属于自己的召唤物的目标
     */
    private void clearAllMinionTargets() {
        // The boss's own target is cleared first. On later ticks the null target then skips both
        // branches in m_8119_.
        this.m_6710_(null); // BOSS自己也清除
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        List<Mob> minions = serverLevel.m_6443_(Mob.class, searchBox, this::isMyMinion);
        for (Mob minion : minions) {
            minion.m_6710_(null);
        }
    }


    /**
     * The angle is uniform in [0, 2π) and the distance in [2, 5), at the boss's y level. For
     * example, an angle of 0 and a distance of 3 places the entity 3 blocks along +x.
     */
    private void positionNearby(Entity entity) {
        RandomSource random = this.m_217043_();
        double angle = random.m_188500_() * Math.PI * 2;
        double dist = 2.0 + random.m_188500_() * 3.0;
        entity.m_6034_(
                this.m_20185_() + Math.cos(angle) * dist,
                this.m_20186_(),
                this.m_20189_() + Math.sin(angle) * dist
        );
    }

    /**
     * Only sets the items; the drop chances of these slots are not changed here.
     */
    private void equipIronArmorAndSword(LivingEntity entity) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        entity.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
    }

    private void equipChainArmorAndPowerBow(LivingEntity entity) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42467_));
        ItemStack bow = new ItemStack(Items.f_42411_);
        // Read at summon time, so skeletons summoned before enrage keep a Power 3 bow.
        int powerLevel = isEnraged ? 4 : 3; // 激怒后强度四
        bow.m_41663_(Enchantments.f_44988_, powerLevel);
        entity.m_8061_(EquipmentSlot.MAINHAND, bow);
    }

    /**
     * Runs only at summon time, so minions that exist before enrage never receive these effects.
     */
    private void applyEnrageBuffs(LivingEntity entity) {
        if (isEnraged) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 0)); // 力量
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 0)); // 抵抗
            entity.m_7292_(new MobEffectInstance(ModEffects.ARCHERY_BOOST.get(), Integer.MAX_VALUE, 0)); // 骷髅增强特效
        }
    }

    // --- 重写普通远程攻击 ---
    // 使其发射附带纯粹伤害效果的箭
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // 1. 创建一支箭
        Arrow arrow = new Arrow(this.m_9236_(), this);

        // 2. 生成一个 2 到 4 的随机等级
        int amplifier = 2 + this.f_19796_.m_188503_(3); // 输出 2, 3, 或 4

        // 3. 给箭附加特殊效果
        //    使用 PURE_DAMAGE 效果
        //    持续时间设置为 10 秒 (200 ticks)
        arrow.m_36870_(new MobEffectInstance(
                ModEffects.PURE_DAMAGE.get(),
                200, // 持续时间 (10秒)
                amplifier // 随机等级 (2, 3, 或 4)
        ));

        // 4. 执行标准射箭物理
        double dx = target.m_20185_() - this.m_20185_();
        // Aims at a third of the target's height, measured from the arrow's own starting y.
        double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_(); // 瞄准目标身体1/3处
        double dz = target.m_20189_() - this.m_20189_();
        // Adding 0.2 of the horizontal distance to dy lifts the aim so that longer shots are
        // raised more.
        double horizDist = Math.sqrt(dx * dx + dz * dz); // 水平距离
        // Speed is 1.6F, and the inaccuracy drops by 4 for each step of m_19028_(). For example, a
        // value of 2 gives 14 - 8 = 6.
        arrow.m_6686_(dx, dy + horizDist * 0.2D, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4); // 抛射物修正

        // 5. 播放音效并生成实体
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.f_19796_.m_188501_() * 0.4F + 0.8F));
        // The arrow is added only after its effect and its velocity are set.
        this.m_9236_().m_7967_(arrow);
    }

    // --- 数据持久化 ---

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves all eight timers and the enrage flag. The minster UUIDs are written only when
        // non-null, which is how m_7378_ tells they are absent.
        super.m_7380_(tag);
        tag.m_128405_("skill1Cooldown", skill1Cooldown);
        tag.m_128405_("skill2Cooldown", skill2Cooldown);
        tag.m_128405_("skill3Cooldown", skill3Cooldown);
        tag.m_128405_("skill4Cooldown", skill4Cooldown);
        tag.m_128405_("skill5Cooldown", skill5Cooldown);
        tag.m_128405_("skill6Cooldown", skill6Cooldown);
        tag.m_128405_("skill7Cooldown", skill7Cooldown);
        tag.m_128405_("skill8Cooldown", skill8Cooldown);
        tag.m_128379_("isEnraged", isEnraged);
        if (minsterId1 != null) {
            tag.m_128362_("minsterId1", minsterId1);
        }
        if (minsterId2 != null) {
            tag.m_128362_("minsterId2", minsterId2);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // enrageEffectTimer is not restored, so an enraged boss waits a full 100 ticks for its
        // next self-buff after loading.
        super.m_7378_(tag);
        this.skill1Cooldown = tag.m_128451_("skill1Cooldown");
        this.skill2Cooldown = tag.m_128451_("skill2Cooldown");
        this.skill3Cooldown = tag.m_128451_("skill3Cooldown");
        this.skill4Cooldown = tag.m_128451_("skill4Cooldown");
        this.skill5Cooldown = tag.m_128451_("skill5Cooldown");
        this.skill6Cooldown = tag.m_128451_("skill6Cooldown");
        this.skill7Cooldown = tag.m_128451_("skill7Cooldown");
        this.skill8Cooldown = tag.m_128451_("skill8Cooldown");
        this.isEnraged = tag.m_128471_("isEnraged");
        // A missing key loads as null, which areBothMinstersGone treats as gone.
        this.minsterId1 = tag.m_128403_("minsterId1") ? tag.m_128342_("minsterId1") : null;
        this.minsterId2 = tag.m_128403_("minsterId2") ? tag.m_128342_("minsterId2") : null;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The staff and diamonds are added after the parent drops, whatever the looting value.
        super.m_7472_(source, looting, recentlyHit);
        // 掉落法杖
        ItemStack staff = new ItemStack(ModItems.PHANTOM_STAFF.get());
        this.m_19983_(staff);

        // 掉落 3-5 个钻石
        int diamondCount = 3 + this.f_19796_.m_188503_(3); // 3, 4, 5
        // 3 + nextInt(3) gives 3, 4 or 5 diamonds in a single stack.
        ItemStack diamonds = new ItemStack(Items.f_41959_, diamondCount);
        this.m_19983_(diamonds);
    }
}
