/*
 * Defines a Monster that picks the nearest Player as target and fights in melee. Whenever its
 * f_19797_ counter is a multiple of CAST_INTERVAL, it puts one random BENEFICIAL effect on itself
 * and one random HARMFUL effect on a living target. castRandomEffect reads the Forge MOB_EFFECTS
 * registry on each call, applies the chosen effect and sends a SpawnEffectIconPacket so clients
 * near the recipient can draw its icon. Each death also drops one RING_OF_OTHER_LIFE.
 */
package com.example.buffmod.entity;

import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.network.SpawnEffectIconPacket;
import com.example.buffmod.registry.ModItems;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/*
 * 他世界之主（EffectMasterEntity）
 * 近战攻击最近的玩家；每 100 刻给自己一个随机增益、给目标一个随机减益；死亡掉落他世界之戒。
 */
public class EffectMasterEntity extends Monster {
    /**
     * With f_19797_ taken modulo this value, casts can happen only at counts 0, 100, 200 and so
     * on, and only if the other conditions hold at that exact count.
     */
    private static final int CAST_INTERVAL = 100;

    public EffectMasterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * LoadingTest expects a summoned effect_master at 100 current and 100 maximum health.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, true));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        LivingEntity target = this.m_5448_();
        // The null check on target comes before m_6084_, so the && short-circuit never calls it on
        // null; f_46443_ must also be false.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % CAST_INTERVAL == 0 && target != null && target.m_6084_()) {
            castRandomEffect(this, MobEffectCategory.BENEFICIAL);
            castRandomEffect(target, MobEffectCategory.HARMFUL);
        }
    }

    // 从注册表中随机挑一个该分类的效果（等级 0~1，200 刻；瞬间效果只生效一次），并发送浮动图标
    private void castRandomEffect(LivingEntity recipient, MobEffectCategory category) {
        List<MobEffect> pool = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                .filter(effect -> effect.m_19483_() == category)
                .toList();
        if (pool.isEmpty()) return;
        MobEffect effect = pool.get(this.f_19796_.m_188503_(pool.size()));
        recipient.m_7292_(new MobEffectInstance(effect, effect.m_8093_() ? 1 : 200, this.f_19796_.m_188503_(2)));

        // A null key skips only the icon packet; the effect has already been applied above.
        ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        if (effectId != null) {
            // Goes to players tracking the recipient and to the recipient itself; the icon starts
            // at the m_146892_ point shifted by −0.8 on x and +0.8 on y.
            ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> recipient),
                    new SpawnEffectIconPacket(effectId, recipient.m_146892_().m_82520_(-0.8, 0.8, 0)));
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Added after super's drops, whatever the source, looting or recentlyHit, so each death
        // yields exactly one ring here.
        this.m_19983_(new ItemStack(ModItems.RING_OF_OTHER_LIFE.get()));
    }
}
