/*
 * A bow that, when an "InfusedPotion" compound is stored on it, shoots a tipped arrow built from
 * that potion instead of consuming the arrow's own effects, raising its base damage by the
 * potion's strength. On release, the server side builds, aims, enchants and spawns the arrow, and
 * then applies a self-effect to the shooter from the same potion. getMaxPotionLevel reads the
 * stored compound through a dummy item and PotionUtils; both the extra damage and the tags copied
 * onto the arrow depend on it. The sound, ammo use and stat update run on both sides.
 */
package com.example.buffmod.item;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEnchantments;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TippedArrowItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class SufferingBowItem extends BowItem {

    public SufferingBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        // Only players can fire it; for any other user the release does nothing.
        if (!(living instanceof Player player)) return;

        boolean infinite = player.m_150110_().f_35937_ ||
                EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
        ItemStack ammo = player.m_6298_(stack);
        // With no ammo, the shot goes ahead only under the creative flag or the f_44952_
        // enchantment, and then a fresh fallback arrow stack stands in as ammo.
        if (ammo.m_41619_() && !infinite) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = BowItem.m_40661_(this.m_8105_(stack) - timeLeft);
        // A release with under 0.1 charge fires nothing and uses no ammo.
        if (power < 0.1F) return;
        // True only when the shot is free and the ammo is the plain fallback arrow, so infinite
        // tipped or other arrows are still spent below.
        boolean isInfinite = infinite && ammo.m_150930_(Items.f_42412_);

        if (!level.f_46443_) {
            boolean isInfused = stack.m_41784_().m_128441_("InfusedPotion");
            AbstractArrow arrowEntity;
            if (isInfused) {
                ItemStack dummyTipped = new ItemStack(Items.f_42738_);
                // The stored potion compound becomes the dummy arrow's tag, so the spawned arrow
                // carries the bow's potion whatever ammo was found.
                dummyTipped.m_41751_(stack.m_41784_().m_128469_("InfusedPotion").m_6426_());
                TippedArrowItem tippedItem = (TippedArrowItem) Items.f_42738_;
                arrowEntity = tippedItem.m_6394_(level, dummyTipped, player);
                // For example, a potion whose strongest effect has amplifier 1 gives level 2, so
                // the base damage is 2.0 + 2.7 = 4.7.
                double extra = getExtraDamageFromPotion(stack);
                arrowEntity.m_36781_(2.0 + extra);
            } else {
                // Ammo that isn't an ArrowItem falls back to the default arrow item while still
                // passing the ammo stack.
                ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem ammoArrow ? ammoArrow : (ArrowItem) Items.f_42412_;
                arrowEntity = arrowItem.m_6394_(level, ammo, player);
                arrowEntity.m_36781_(2.0);
            }

            arrowEntity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            // The flag is set only at a charge of exactly 1.0.
            if (power == 1.0F) arrowEntity.m_36762_(true);

            int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
            if (punch > 0) arrowEntity.m_36735_(punch);
            int powerLvl = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
            // This adds to the base damage already set above; with Power 3 that is 1.5 + 0.5 = 2.0
            // more.
            if (powerLvl > 0) arrowEntity.m_36781_(arrowEntity.m_36789_() + powerLvl * 0.5 + 0.5);
            int flame = EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack);
            if (flame > 0) arrowEntity.m_20254_(100);

            stack.m_41622_(1, player, (p) -> p.m_21190_(player.m_7655_()));
            // Shots that cost no ammo yield arrows that only creative players can collect, so free
            // arrows can't be farmed.
            if (isInfused || isInfinite || (player.m_150110_().f_35937_ && (ammo.m_150930_(Items.f_42737_) || ammo.m_150930_(Items.f_42738_)))) { // 灌注的药箭捡不回
                arrowEntity.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            int potionLevel = getMaxPotionLevel(stack);
            // The arrow's persistent data gets these tags only when the infusion has at least one
            // effect level.
            if (potionLevel > 0) {
                int xieELvl = EnchantmentHelper.m_44843_(ModEnchantments.XIE_E.get(), stack);
                int dangZaiLvl = EnchantmentHelper.m_44843_(ModEnchantments.DANG_ZAI.get(), stack);
                CompoundTag arrowNbt = arrowEntity.getPersistentData();
                arrowNbt.m_128379_("SufferingBow", true);
                arrowNbt.m_128405_("SufferingBowPotionLevel", potionLevel);
                arrowNbt.m_128405_("SufferingBowXieE", xieELvl);
                arrowNbt.m_128405_("SufferingBowDangZai", dangZaiLvl);
            }

            level.m_7967_(arrowEntity);
            applySelfEffectsFromBow(player, stack);
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.f_46441_.m_188501_() * 0.4F + 1.2F) + power * 0.5F);
        if (!isInfinite && !player.m_150110_().f_35937_) {
            // Emptying the stack removes it from the inventory.
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    /**
     * Returns the highest amplifier + 1 among the stored potion's effects, or 0 when there is no
     * compound or no effect; amplifiers 0 and 2 give 3.
     */
    public static int getMaxPotionLevel(ItemStack bowStack) {
        CompoundTag potionTag = bowStack.m_41784_().m_128469_("InfusedPotion");
        if (potionTag.m_128456_()) return 0;
        ItemStack dummy = new ItemStack(Items.f_42589_);
        dummy.m_41751_(potionTag.m_6426_());
        List<MobEffectInstance> effects = PotionUtils.m_43547_(dummy);
        int maxLevel = 0;
        for (MobEffectInstance effect : effects) {
            maxLevel = Math.max(maxLevel, effect.m_19564_() + 1);
        }
        return maxLevel;
    }

    private double getExtraDamageFromPotion(ItemStack bowStack) {
        return getMaxPotionLevel(bowStack) * 1.35;
    }

    /**
     * Each stored effect is applied to the shooter at the strength and time shown below, and the
     * levels of the two custom enchantments lower them.
     */
    private void applySelfEffectsFromBow(Player player, ItemStack bowStack) {
        CompoundTag potionTag = bowStack.m_41784_().m_128469_("InfusedPotion");
        if (potionTag.m_128456_()) return;
        ItemStack dummy = new ItemStack(Items.f_42589_);
        dummy.m_41751_(potionTag.m_6426_());
        List<MobEffectInstance> effects = PotionUtils.m_43547_(dummy);
        if (effects.isEmpty()) return;

        int xieELvl = EnchantmentHelper.m_44843_(ModEnchantments.XIE_E.get(), bowStack);
        int dangZaiLvl = EnchantmentHelper.m_44843_(ModEnchantments.DANG_ZAI.get(), bowStack);

        for (MobEffectInstance effect : effects) {
            // 原效果等级再加一（effect.m_19564_() + 2）
            int originalLevel = effect.m_19564_() + 2;
            // With amplifier 0 and no XIE_E the level becomes 2; XIE_E 3 would give -1, which is
            // clamped to 1.
            int newLevel = Math.max(originalLevel - xieELvl, 1);  // 新等级不低于1

            // 原效果时长的五分之一
            int originalDuration = effect.m_19557_() / 5;
            // Each DANG_ZAI level removes a fifth of the duration: 3600 ticks become 720, then 432
            // at DANG_ZAI 2; at level 5 or more the factor is zero or negative and the clamp below
            // gives 1 tick.
            float durationFactor = (5.0f - dangZaiLvl) / 5.0f;
            int newDuration = (int)(originalDuration * durationFactor);
            if (newDuration < 1) newDuration = 1;

            boolean isBeneficial = effect.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL;
            // Beneficial effects don't help the shooter; each becomes PURE_DAMAGE at the computed
            // level, while the other effects are applied as they are.
            if (isBeneficial) {
                MobEffectInstance pureDamage = new MobEffectInstance(
                        ModEffects.PURE_DAMAGE.get(),
                        newDuration, newLevel-1, false, false
                );
                player.m_7292_(pureDamage);
            } else {
                MobEffectInstance newEffect = new MobEffectInstance(
                        effect.m_19544_(), newDuration, newLevel-1, false, true
                );
                player.m_7292_(newEffect);
            }
        }
    }
}
