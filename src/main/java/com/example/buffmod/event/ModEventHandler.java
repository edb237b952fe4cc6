/*
 * Event handlers that carry out most of the mod's effects and items on hurt, heal, death, effect
 * expiry, anvil and left-click events. onLivingHurt first builds the final amount from the sword,
 * explosion and archery factors, then may bank it for borrow or dodge it for spacebug, and
 * otherwise applies lifesteal, the bow's pure damage and hurt sharing. Both sharing paths get
 * partners from sharers and hold an instance flag while spreading, so the events they cause do not
 * spread again.
 */
package com.example.buffmod.event;

import com.example.buffmod.BuffMod;
import com.example.buffmod.effect.BorrowEffect;
import com.example.buffmod.entity.KuGuiEntity;
import com.example.buffmod.item.RingOfOtherLifeItem;
import com.example.buffmod.item.SufferingBowItem;
import com.example.buffmod.item.TongGanGongKuStaffItem;
import com.example.buffmod.item.TucamentuSwordItem;
import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.network.SwitchModePacket;
import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The handlers are instance methods, so an instance must be registered on the event bus; the flags
 * belong to it.
 */
public class ModEventHandler {
    private static final double SHARE_RANGE = 32.0;

    // 正在分享伤害 / 治疗时为 true，防止回声
    private boolean sharingHurt = false;
    /**
     * Both flags are cleared in finally blocks, so an exception while spreading cannot leave
     * sharing switched off.
     */
    private boolean sharingHeal = false;

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (target.m_9236_().f_46443_) return;
        DamageSource source = event.getSource();
        Entity attacker = source.m_7639_();
        Entity direct = source.m_7640_();
        // A hit counts as melee only when the cause and the direct entity are the same; for arrows
        // the direct entity is the arrow, so shots never count.
        boolean melee = attacker != null && attacker == direct;
        float amount = event.getAmount();

        // 图卡门图之剑：伤害按攻击者身上的效果数计算
        if (melee && attacker instanceof LivingEntity living
                && living.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof TucamentuSwordItem sword) {
            // Replaces the amount rather than scaling it, so it comes before the multipliers,
            // which then act on the sword's value.
            amount = sword.getDynamicDamage(living, target);
        }

        // 炸伤易损
        MobEffectInstance vulnerable = target.m_21124_(ModEffects.EXPLOSION_VULNERABILITY.get());
        // Any m_19385_ id starting with explosion qualifies; level 0 gives ×1.5 and level 1 ×2, so
        // 10 damage becomes 15 or 20.
        if (vulnerable != null && source.m_19385_().startsWith("explosion")) {
            amount *= 1.5F + 0.5F * vulnerable.m_19564_();
        }

        // 善射：箭的主人有此效果
        if (direct instanceof AbstractArrow && attacker instanceof LivingEntity shooter) {
            MobEffectInstance boost = shooter.m_21124_(ModEffects.ARCHERY_BOOST.get());
            // Level 0 gives ×1.25 and level 1 ×1.5, read from the shooter, not the arrow.
            if (boost != null) amount *= 1.0F + 0.25F * (boost.m_19564_() + 1);
        }
        event.setAmount(amount);

        // 借：伤害记账，不立即结算
        if (target.m_21023_(ModEffects.BORROW.get())) {
            CompoundTag data = target.getPersistentData();
            // Adds this hit to the running total: hits of 4 then 6 leave 10 owed for RepayEffect.
            data.m_128350_(BorrowEffect.BORROWED, data.m_128457_(BorrowEffect.BORROWED) + amount);
            event.setCanceled(true);
            return;
        }

        // 空间虫：被实体伤害时 25%×(等级+1) 几率闪避并传送到 8 格内的随机位置
        MobEffectInstance spacebug = target.m_21124_(ModEffects.SPACEBUG.get());
        // Requires a causing entity, so hits with none never dodge; from level 3 the chance
        // reaches 1 and every such hit is dodged.
        if (spacebug != null && attacker != null
                && target.m_9236_().f_46441_.m_188501_() < 0.25F * (spacebug.m_19564_() + 1)) {
            // Angle and distance are drawn independently, so landing spots cluster toward the
            // holder rather than spreading evenly over the disc; y is left unchanged.
            double angle = target.m_9236_().f_46441_.m_188500_() * 2 * Math.PI;
            double dist = target.m_9236_().f_46441_.m_188500_() * 8.0;
            target.m_20984_(target.m_20185_() + Math.cos(angle) * dist, target.m_20186_(),
                    target.m_20189_() + Math.sin(angle) * dist, true);
            event.setCanceled(true);
            return;
        }

        // 毕血溶解：近战伤害的 20%×(等级+1) 回复攻击者
        if (melee && attacker instanceof LivingEntity living) {
            MobEffectInstance blood = living.m_21124_(ModEffects.MIX_IN_BLOOD.get());
            // Heals the final amount × 0.2 × (level + 1): 10 damage at level 1 heals 4.
            if (blood != null) living.m_5634_(amount * 0.2F * (blood.m_19564_() + 1));
        }

        // 苦难之弓的箭：命中附加纯伤
        if (direct instanceof AbstractArrow arrow && arrow.getPersistentData().m_128471_("SufferingBow")) {
            CompoundTag tag = arrow.getPersistentData();
            // Example: potion level 2, SufferingBowXieE 1 and SufferingBowDangZai 1 give amplifier
            // 2 for 200 ticks; all three come from the arrow's persistent data.
            int amplifier = tag.m_128451_("SufferingBowPotionLevel") - 1 + tag.m_128451_("SufferingBowXieE");
            int duration = 100 * (1 + tag.m_128451_("SufferingBowDangZai"));
            target.m_7292_(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), duration, amplifier));
        }

        // 共苦：同等级持有者共同承受（魔法伤害）
        if (!sharingHurt && amount > 0) {
            List<LivingEntity> partners = sharers(target, ModEffects.GONG_KU.get());
            if (!partners.isEmpty()) {
                sharingHurt = true;
                try {
                    // Each partner takes the full amount, not a share: a 6-damage hit means 6 for
                    // every partner.
                    for (LivingEntity other : partners) other.m_6469_(other.m_269291_().m_269425_(), amount);
                } finally {
                    sharingHurt = false;
                }
            }
        }
    }

    // 同甘：同等级持有者共同回复
    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        LivingEntity target = event.getEntity();
        // The heal calls below raise heal events for partners, and the flag keeps those from being
        // shared once more.
        if (sharingHeal || target.m_9236_().f_46443_ || event.getAmount() <= 0) return;
        List<LivingEntity> partners = sharers(target, ModEffects.TONG_GAN.get());
        if (partners.isEmpty()) return;
        sharingHeal = true;
        try {
            for (LivingEntity other : partners) other.m_5634_(event.getAmount());
        } finally {
            sharingHeal = false;
        }
    }

    // 32 格内其他持有同一效果且等级相同的生物
    private static List<LivingEntity> sharers(LivingEntity holder, MobEffect effect) {
        MobEffectInstance own = holder.m_21124_(effect);
        if (own == null) return List.of();
        int amplifier = own.m_19564_();
        return holder.m_9236_().m_6443_(LivingEntity.class, holder.m_20191_().m_82400_(SHARE_RANGE), e -> {
            MobEffectInstance other = e.m_21124_(effect);
            return e != holder && e.m_6084_() && other != null && other.m_19564_() == amplifier
                    && e.m_20280_(holder) <= SHARE_RANGE * SHARE_RANGE;
        });
    }

    // 死亡顺序：不灭 → 还阳续命 → 他世界之戒；真正死亡时才触发幽灵尸体
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        // The effect is left in place, so every death during it is cancelled and health reset to
        // 1.
        if (entity.m_21023_(ModEffects.UNDYING.get())) {
            entity.m_21153_(1.0F);
            event.setCanceled(true);
            return;
        }
        if (entity.m_21023_(ModEffects.SECOND_SOUL.get())) {
            // Removed first so it saves only once; health becomes half of m_21233_, e.g. 10 of 20.
            entity.m_21195_(ModEffects.SECOND_SOUL.get());
            entity.m_21153_(entity.m_21233_() / 2.0F);
            event.setCanceled(true);
            return;
        }
        if (entity instanceof Player player) {
            // Main hand is checked before off hand, and the loop returns at the first ring, so one
            // ring is used per death.
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.m_21120_(hand);
                if (stack.m_41720_() instanceof RingOfOtherLifeItem) {
                    stack.m_41774_(1);
                    player.m_21153_(1.0F);
                    if (player instanceof ServerPlayer serverPlayer) BuffMod.RING_USED_TRIGGER.trigger(serverPlayer);
                    event.setCanceled(true);
                    return;
                }
            }
        }

        MobEffectInstance haunted = entity.m_21124_(ModEffects.HAUNTED_SOUL.get());
        if (haunted != null && entity.m_9236_() instanceof ServerLevel level) {
            // Spawns amplifier + 1 entities: level 0 one, level 2 three.
            for (int i = 0; i <= haunted.m_19564_(); i++) {
                KuGuiEntity kuGui = ModEntities.KU_GUI.get().m_20615_(level);
                if (kuGui == null) continue;
                kuGui.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), level.f_46441_.m_188501_() * 360.0F, 0.0F);
                kuGui.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                kuGui.m_33987_(600);
                level.m_7967_(kuGui);
            }
        }
    }

    // 借 → 欠 → 还
    @SubscribeEvent
    public void onEffectExpired(MobEffectEvent.Expired event) {
        MobEffectInstance instance = event.getEffectInstance();
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        MobEffect effect = instance.m_19544_();
        if (effect == ModEffects.BORROW.get() && entity.getPersistentData().m_128457_(BorrowEffect.BORROWED) > 0) {
            entity.m_7292_(new MobEffectInstance(ModEffects.DEBT.get(), 200, 0));
        } else if (effect == ModEffects.DEBT.get()) {
            // Repay's first tick settles and zeroes the total, so its later ticks do nothing.
            entity.m_7292_(new MobEffectInstance(ModEffects.REPAY.get(), 20, 0));
        }
    }

    // 铁砧：苦难之弓 + 带效果的药水 → 灌注药水
    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (!(left.m_41720_() instanceof SufferingBowItem) || !(right.m_41720_() instanceof PotionItem)) return;
        if (PotionUtils.m_43547_(right).isEmpty()) return; // 水瓶、空药水不可灌注
        // The left stack is copied, so the input stays untouched; the fixed key InfusedPotion
        // means a new infusion replaces the old one.
        ItemStack output = left.m_41777_();
        output.m_41784_().m_128365_("InfusedPotion", right.m_41784_().m_6426_());
        event.setOutput(output);
        event.setCost(5);
        event.setMaterialCost(1);
    }

    // 客户端：潜行 + 左键空气切换法杖模式
    @SubscribeEvent
    public void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        // Only a request is sent; the server re-checks its own view of the main hand before
        // toggling.
        if (player.m_6144_() && player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof TongGanGongKuStaffItem) {
            ModNetwork.CHANNEL.sendToServer(new SwitchModePacket());
        }
    }
}
