/*
 * An Evoker subclass with its own level in gongKuLevel, rolled when it spawns and saved under the
 * "FixedA" tag key. It swaps the inherited summon spell for one that spawns 3 or 4 KuGuiEntity
 * minions. It then gives each KuGuiEntity in a 32-block box up to four harmful effects from the
 * registry, plus GONG_KU at an amplifier derived from gongKuLevel. When f_46443_ is set, every
 * tick draws a rotating sphere of dust particles around the caster. The harmful effect list is
 * built once and shared by all instances.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class HuanKuZheEntity extends Evoker {

    /**
     * Filled on the first call to getHarmfulPool and reused afterwards, so effects registered
     * later are never picked up.
     */
    private static List<MobEffect> harmfulPool = null;

    private static List<MobEffect> getHarmfulPool() {
        if (harmfulPool == null) {
            // Keeps only effects whose m_19483_() category is HARMFUL. The list is unmodifiable,
            // so applyFixedDebuffToNearbyKuGui shuffles a copy.
            harmfulPool = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                    .filter(e -> e.m_19483_() == MobEffectCategory.HARMFUL)
                    .collect(Collectors.toUnmodifiableList());
        }
        return harmfulPool;
    }

    /**
     * Stays 1 unless a spawn roll or a saved "FixedA" value replaces it.
     */
    private int gongKuLevel = 1;

    private static final int PARTICLE_COUNT = 12;
    private static final float SPHERE_RADIUS = 1.35f;
    private static final float ROTATION_SPEED = 0.15f;
    private static final Vector3f PURPLE_COLOR = new Vector3f(0.45f, 0.4f, 0.5f);
    /**
     * Built once when the class loads; each frame rotates these same vectors instead of building
     * new ones.
     */
    private static final Vec3[] SPHERE_DIRECTIONS = generateSphereDirections(PARTICLE_COUNT);

    public HuanKuZheEntity(EntityType<? extends Evoker> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32657_() {
        return Evoker.m_32657_().m_22268_(Attributes.f_22276_, 36.0);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData data,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        // A tag that already holds "FixedA" keeps its value, which m_7378_ reads, instead of
        // rolling a new one.
        if (tag == null || !tag.m_128441_("FixedA")) {
            // Following the file's own 0~1 reading of m_188503_(2), m_188503_(255) gives 0 to 254,
            // so the level falls in 1 to 255.
            gongKuLevel = 1 + f_19796_.m_188503_(255);
        }
        return result;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written and read under the same "FixedA" key, so the level survives a save and reload.
        tag.m_128405_("FixedA", gongKuLevel);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("FixedA")) {
            gongKuLevel = tag.m_128451_("FixedA");
        }
    }
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // super is not called here, so the inherited equipment roll is replaced entirely.
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42747_));
        m_21409_(EquipmentSlot.MAINHAND, 0.0f);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The extra drops, one main-hand item and one RENATION_INGOT, happen only on a
        // ServerLevel.
        if (m_9236_() instanceof ServerLevel) {
            m_19983_(new ItemStack(Items.f_42747_));
            m_19983_(new ItemStack(ModItems.RENATION_INGOT.get()));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The sphere reads Minecraft.m_91087_(), which is client state, so it runs only when
        // f_46443_ is set.
        if (m_9236_().f_46443_) {
            spawnRotatingParticleSphere();
        }
    }

    private void spawnRotatingParticleSphere() {
        float partialTick = Minecraft.m_91087_().m_91296_();
        // Adding the partial tick to the tick count keeps the motion smooth between ticks. At 0.15
        // per tick, one full turn takes about 2π/0.15 ≈ 42 ticks.
        float age = this.f_19797_ + partialTick;
        float angle = age * ROTATION_SPEED;

        Vec3 look = this.m_20154_().m_82490_(-0.2);
        Vec3 center = this.m_20182_().m_82520_(0, this.m_20192_() - 0.15, 0).m_82549_(look);

        for (Vec3 dir : SPHERE_DIRECTIONS) {
            // Rotates each direction about the vertical axis while y stays fixed. For example,
            // (1,0,0) at angle π/2 becomes (0,0,1).
            double rotatedX = dir.f_82479_ * Math.cos(angle) - dir.f_82481_ * Math.sin(angle);
            double rotatedZ = dir.f_82479_ * Math.sin(angle) + dir.f_82481_ * Math.cos(angle);
            double px = center.f_82479_ + rotatedX * SPHERE_RADIUS;
            double py = center.f_82480_ + dir.f_82480_ * SPHERE_RADIUS;
            double pz = center.f_82481_ + rotatedZ * SPHERE_RADIUS;
            m_9236_().m_7106_(new DustParticleOptions(PURPLE_COLOR, 1.0f), px, py, pz, 0, 0, 0);
        }
    }

    private static Vec3[] generateSphereDirections(int count) {
        Vec3[] directions = new Vec3[count];
        // The golden angle π(3−√5) ≈ 2.4 rad spreads successive points evenly around the sphere.
        float goldenAngle = (float) (Math.PI * (3 - Math.sqrt(5)));
        for (int i = 0; i < count; i++) {
            // y steps evenly from 1 down to -1. With count 12 the step is 2/11, so i=0 gives 1 and
            // i=11 gives -1. count must be at least 2, otherwise the division is 0/0.
            float y = 1 - (i / (float) (count - 1)) * 2;
            // This is the radius of the horizontal slice at height y, which keeps each vector at
            // unit length.
            float radius = (float) Math.sqrt(1 - y * y);
            float theta = goldenAngle * i;
            float x = (float) Math.cos(theta) * radius;
            float z = (float) Math.sin(theta) * radius;
            directions[i] = new Vec3(x, y, z);
        }
        return directions;
    }
    // 用自定义召唤法术替换原版召唤恼鬼的目标
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Matches the inherited goal by its simple class name. If no goal has that name, nothing
        // is removed and both summon spells stay.
        f_21345_.m_148105_().removeIf(wrappedGoal ->
                wrappedGoal.m_26015_().getClass().getSimpleName().equals("EvokerSummonSpellGoal"));
        f_21345_.m_25352_(4, new HuanKuZheSummonSpellGoal());
    }
    private class HuanKuZheSummonSpellGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {
        private HuanKuZheSummonSpellGoal() {
            super(HuanKuZheEntity.this);
        }
        /**
         * Used only to count KuGuiEntity within 16 blocks for the cap in m_8036_.
         */
        private final TargetingConditions kuGuiCountTargeting = TargetingConditions.m_148353_().m_26883_(16.0).m_148355_().m_26893_();
        @Override
        public boolean m_8036_() {
            if (!super.m_8036_()) return false;
            int nearbyKuGui = HuanKuZheEntity.this.m_9236_().m_45971_(KuGuiEntity.class, kuGuiCountTargeting, HuanKuZheEntity.this,HuanKuZheEntity.this.m_20191_().m_82400_(16)).size();
            // The cap is a random 1 to 8. With 3 minions nearby, the spell goes ahead only when
            // the roll is 4 or higher, which is 5 chances in 8.
            return HuanKuZheEntity.this.f_19796_.m_188503_(8) + 1 > nearbyKuGui;
        }

        @Override protected int m_8089_() { return 100; }
        @Override protected int m_8067_() { return 340; }
        /**
         * The spell's effect hands off to summonKuGui on the outer entity.
         */
        @Override protected void m_8130_() { HuanKuZheEntity.this.summonKuGui(); }
        @Override protected SoundEvent m_7030_() { return SoundEvents.f_11868_; }
        @Override protected SpellcasterIllager.IllagerSpell m_7269_() { return SpellcasterIllager.IllagerSpell.SUMMON_VEX; }
    }
    private void summonKuGui() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        // 生成数量随机：3+随机数0~1 = 3或4
        int count = 3 + serverLevel.f_46441_.m_188503_(2);

        for (int i = 0; i < count; i++) {
            // Offsets of -2 to 2 on x and z, and +1 on y, give a 5×5 patch one block above the
            // caster.
            BlockPos spawnPos = m_20183_().m_7918_(-2 + serverLevel.f_46441_.m_188503_(5), 1,
                    -2 + serverLevel.f_46441_.m_188503_(5));
            KuGuiEntity kuGui = ModEntities.KU_GUI.get().m_20615_(serverLevel);
            // A null minion is skipped, and the loop goes on to the next one.
            if (kuGui == null) continue;

            kuGui.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5, serverLevel.f_46441_.m_188501_() * 360.0F, 0.0F);
            kuGui.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.MOB_SUMMONED, null, null);
            kuGui.m_33994_(this);
            kuGui.m_34033_(m_20183_());
            // 20 * 190 = 3800 is the value passed to m_33987_.
            kuGui.m_33987_(20 * 190);
            serverLevel.m_47205_(kuGui);
        }
        // Runs after every minion has been added, so both the new minions and older ones nearby
        // get the effects.
        applyFixedDebuffToNearbyKuGui(serverLevel);
    }

    private void applyFixedDebuffToNearbyKuGui(ServerLevel serverLevel) {
        List<MobEffect> pool = getHarmfulPool();
        // With an empty pool nothing is applied, not even GONG_KU.
        if (pool.isEmpty()) return;

        List<MobEffect> chosenEffects = new ArrayList<>();
        List<MobEffect> shuffled = new ArrayList<>(pool);
        // Collections.shuffle needs a java.util.Random, so one is seeded with a value drawn from
        // the level's random source.
        Random localRandom = new Random(serverLevel.f_46441_.m_188505_());
        Collections.shuffle(shuffled, localRandom);
        // Taking the first few entries after the shuffle picks up to four effects, with no repeats
        // within one cast.
        for (int i = 0; i < Math.min(4, shuffled.size()); i++) {
            chosenEffects.add(shuffled.get(i));
        }

        AABB searchBox = this.m_20191_().m_82400_(32.0);
        List<KuGuiEntity> allNearbyKuGui = serverLevel.m_6443_(KuGuiEntity.class, searchBox, LivingEntity::m_6084_);

        // Level 1 gives amplifier 0 and level 128 gives 127. Level 129 wraps back to 0, and level
        // 255 gives 126.
        int gongKuAmplifier = (gongKuLevel - 1) % 128;

        for (KuGuiEntity kuGui : allNearbyKuGui) {
            for (MobEffect effect : chosenEffects) {
                kuGui.m_7292_(new MobEffectInstance(effect, effect.m_8093_() ? 1 : 3600, 0, false, true, true)); // 瞬间效果只生效一次
            }
            // Each cast gives GONG_KU again to every matched minion, at the amplifier above.
            // KuGuiEntity passes this amplifier on to whatever it hits.
            kuGui.m_7292_(new MobEffectInstance(ModEffects.GONG_KU.get(), 72000, gongKuAmplifier, false, true, true));
        }
    }

    public int getGongKuLevel() {
        return gongKuLevel;
    }
}
