// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LivingEntity extends Entity {
    public float f_20883_;
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob, lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = supplier != null ? supplier : m_21183_().m_22265_();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        // Only two attributes here; Minecraft's builder also adds armor, armor toughness and
        // knockback resistance, among others.
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    public double m_21133_(Attribute attribute) { return attributes.get(attribute); }
    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (health > 0) m_21153_(health + event.getAmount());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // No armor, shield, hurt cooldown or knockback here; Minecraft applies all of these.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || (amount = event.getAmount()) <= 0) return false;
        m_21153_(health - amount);
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
            attacker.lastHurtMob = this;
        }
        if (health <= 0) m_6667_(source);
        return true;
    }

    // 死亡：事件被取消则保持处理器设置的血量；玩家留在世界里（不移除）
    public void m_6667_(DamageSource source) {
        if (dead || m_213877_() || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        m_7472_(source, 0, true);
        // Removed at once; Minecraft removes a dying mob only after a twenty-tick death animation.
        if (!(this instanceof Player)) m_146870_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}
    public void m_6703_(@Nullable LivingEntity entity) { lastHurtByMob = entity; }
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }
    public boolean m_142582_(Entity entity) { return true; }

    // 随机传送：向下找到落脚点
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        Level level = m_9236_();
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        while (pos.m_123342_() > level.m_141937_() && level.m_46859_(pos.m_7495_())) pos = pos.m_7495_();
        // No collision or liquid check here; Minecraft moves the entity back when the spot would
        // collide or touch liquid.
        if (pos.m_123342_() <= level.m_141937_() || !level.m_46859_(pos)) return false;
        m_6021_(x, pos.m_123342_(), z);
        return true;
    }

    // ---- 药水效果 ----

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        if (m_6336_() == MobType.f_21641_ && (effect == MobEffects.f_19605_ || effect == MobEffects.f_19614_)) return false;
        MobEffectInstance old = effects.get(effect);
        if (old == null) {
            // Posts no Added or Applicable event; Minecraft fires both and applies the effect's
            // attribute modifiers.
            effects.put(effect, instance);
            return true;
        }
        return old.update(instance);
    }

    /**
     * No Remove event or attribute cleanup, unlike Minecraft.
     */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    // ---- 装备与手持 ----

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void m_21190_(InteractionHand hand) {}

    // ---- 使用物品（拉弓、喝药水） ----

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        // Minecraft first lets a use-start event change or cancel this duration.
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public InteractionHand m_7655_() { return usedHand; }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // 松开右键：调用物品的 releaseUsing
    public void releaseUsingItem() {
        if (!m_6117_()) return;
        useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    // ---- tick ----
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
                MobEffect effect = instance.m_19544_();
                if (!m_6084_()) return;
                if (effects.get(effect) == instance && !instance.tick(this) && effects.get(effect) == instance) {
                    effects.remove(effect);
                    MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
                }
            }
        }
        if (m_6117_() && --useItemRemaining <= 0) {
            // No use-finish event; Minecraft posts one that can replace the result.
            m_21008_(usedHand, useItem.m_41720_().m_5922_(useItem, m_9236_(), this));
            m_5810_();
        }
        if (m_6084_()) m_8107_();
    }

    // 按速度移动；有重力时落到地面（地面高度由 Level 给出），不会穿到地下
    public void m_8107_() {
        Vec3 d = m_20184_();
        double nx = m_20185_() + d.f_82479_, ny = m_20186_() + d.f_82480_, nz = m_20189_() + d.f_82481_;
        double dy = m_20068_() ? d.f_82480_ * 0.91 : (d.f_82480_ - 0.08) * 0.98;
        int floor = m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(nx), (int) Math.floor(nz));
        if (ny <= floor) {
            ny = floor;
            dy = Math.max(dy, 0);
        }
        m_6034_(nx, ny, nz);
        // Horizontal drag is always 0.91 here; on the ground Minecraft multiplies in the block's
        // friction.
        m_20256_(new Vec3(d.f_82479_ * 0.91, dy, d.f_82481_ * 0.91));
    }

    // ---- 存档：血量与效果 ----
    @Override
    public void m_7380_(CompoundTag tag) {
        // Only health and effects are saved; Minecraft also writes attributes, hurt and death
        // timers and more.
        tag.m_128350_("Health", health);
        ListTag list = new ListTag();
        for (MobEffectInstance instance : effects.values()) {
            CompoundTag e = new CompoundTag();
            e.m_128359_("forge:id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_())));
            e.m_128405_("Amplifier", instance.m_19564_());
            e.m_128405_("Duration", instance.m_19557_());
            list.add(e);
        }
        tag.m_128365_("ActiveEffects", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        m_21153_(tag.m_128457_("Health"));
        effects.clear();
        for (Tag t : tag.m_128437_("ActiveEffects", 10)) {
            CompoundTag e = (CompoundTag) t;
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(e.m_128461_("forge:id")));
            if (effect != null) effects.put(effect, new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier")));
        }
    }
}
