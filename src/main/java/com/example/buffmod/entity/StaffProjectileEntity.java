/*
 * Throwable projectile that, when it hits something, leaves a lingering area cloud carrying one of
 * two mod effects. The thrower constructor stores a mode and an effect level in synced data. The
 * hit handler reads both back through spawnCloud to pick the effect, its amplifier and the cloud's
 * m_19714_ value, then calls m_146870_. Both values are saved to and loaded from the entity tag.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

public class StaffProjectileEntity extends ThrowableItemProjectile {

    /**
     * Mode and level live in the synced store f_19804_, not plain fields; mode 0 selects the first
     * effect and any other value selects the second.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE =
            SynchedEntityData.m_135353_(StaffProjectileEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_LEVEL =
            SynchedEntityData.m_135353_(StaffProjectileEntity.class, EntityDataSerializers.f_135028_);

    private static final int CLOUD_DURATION = 10 * 60;
    private static final int EFFECT_DURATION = 4800;
    private static final float CLOUD_RADIUS = 3.0F;

    public StaffProjectileEntity(EntityType<? extends StaffProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Mode and level are stored as given here, without the 1..255 clamp that loading applies.
     */
    public StaffProjectileEntity(Level level, LivingEntity thrower, int mode, int effectLevel) {
        super(ModEntities.STAFF_PROJECTILE.get(), thrower, level);
        setMode(mode);
        setEffectLevel(effectLevel);
    }

    /**
     * The defaults are mode 0 and level 1, so an unset projectile carries TONG_GAN at amplifier 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MODE, 0);
        this.f_19804_.m_135372_(DATA_LEVEL, 1);
    }

    public int getMode() { return this.f_19804_.m_135370_(DATA_MODE); }
    public void setMode(int m) { this.f_19804_.m_135381_(DATA_MODE, m); }
    public int getEffectLevel() { return this.f_19804_.m_135370_(DATA_LEVEL); }
    public void setEffectLevel(int l) { this.f_19804_.m_135381_(DATA_LEVEL, l); }

    @Override
    protected Item m_7881_() { return null; }

    @Override
    public ItemStack m_7846_() { return new ItemStack(Items.f_42452_); }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            spawnCloud();
            this.m_146870_();
        }
    }

    /**
     * Every cloud property is set before m_7967_ adds the cloud, so nothing changes after it
     * enters the world.
     */
    private void spawnCloud() {
        Level world = this.m_9236_();
        double x = this.m_20185_(), y = this.m_20186_(), z = this.m_20189_();
        AreaEffectCloud cloud = new AreaEffectCloud(world, x, y, z);
        Entity owner = this.m_19749_();
        // The cloud gets an owner only when the projectile's owner is a LivingEntity; a null or
        // non-living owner leaves it unset.
        if (owner instanceof LivingEntity le) cloud.m_19718_(le);
        cloud.m_19712_(CLOUD_RADIUS);
        cloud.m_19732_(-0.5F);
        cloud.m_19740_(10);     // 短暂等待时间，快速响应
        cloud.m_19734_(CLOUD_DURATION);
        cloud.m_19738_(-0.005F);
        cloud.m_19714_(getMode() == 0 ? 0xFFD700 : 0x696969);
        // Level 1 gives amplifier 0 and level 3 gives amplifier 2.
        int amplifier = getEffectLevel() - 1;
        MobEffect effect = (getMode() == 0) ? ModEffects.TONG_GAN.get() : ModEffects.GONG_KU.get();
        cloud.m_19716_(new MobEffectInstance(effect, EFFECT_DURATION, amplifier));
        world.m_7967_(cloud);
        world.m_6263_(null, x, y, z, SoundEvents.f_11983_, SoundSource.NEUTRAL, 0.5F, 0.8F);
    }

    @Override
    protected float m_7139_() { return 0.05F; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("StaffMode", getMode());
        tag.m_128405_("StaffLevel", getEffectLevel());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setMode(tag.m_128451_("StaffMode"));
        // Mode loads unchecked, while the level is clamped: a stored 0 loads as 1 and a stored 300
        // loads as 255.
        setEffectLevel(Math.max(1, Math.min(255, tag.m_128451_("StaffLevel"))));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
