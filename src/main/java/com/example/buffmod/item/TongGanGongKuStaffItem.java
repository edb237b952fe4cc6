/*
 * Defines a staff item that either opens a level screen or throws a StaffProjectileEntity,
 * depending on the m_6144_ check. The throw path runs only when f_46443_ is false. It charges
 * GHAST_TEAR_COST stacks' worth of Items.f_42586_ from the player's inventory unless f_35937_ is
 * set. It then builds the projectile from the mode and level stored in the stack's compound tag.
 * The static accessors for those two keys are shared by the throw path, toggleMode, the level
 * screen and the tooltip, so the tag layout is the contract between them.
 */
package com.example.buffmod.item;

import com.example.buffmod.client.screen.StaffLevelScreen;
import com.example.buffmod.entity.StaffProjectileEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class TongGanGongKuStaffItem extends Item {

    public static final String NBT_MODE = "StaffMode";
    public static final String NBT_LEVEL = "StaffLevel";
    private static final int GHAST_TEAR_COST = 3;

    public TongGanGongKuStaffItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When m_6144_ holds, nothing is thrown; the screen opens only where f_46443_ is true,
        // because openLevelScreen is marked client-only.
        if (player.m_6144_()) {
            if (level.f_46443_) openLevelScreen(stack);
            return InteractionResultHolder.m_19090_(stack);
        }

        // Charging, spawning and sound happen only on the side where f_46443_ is false, so the
        // cost is deducted once rather than on both sides.
        if (!level.f_46443_) {
            if (!player.m_150110_().f_35937_) {
                // The count is checked before anything is removed, so a partial payment never
                // happens: a player holding 2 gets the message and keeps both.
                if (countGhastTears(player) < GHAST_TEAR_COST) {
                    player.m_5661_(Component.m_237113_("§c恶魂之泪不足！需要 " + GHAST_TEAR_COST + " 颗。"), true);
                    return InteractionResultHolder.m_19100_(stack);
                }
                consumeGhastTears(player, GHAST_TEAR_COST);
            }

            int mode = getMode(stack);
            int lvl = getLevel(stack);
            StaffProjectileEntity proj = new StaffProjectileEntity(level, player, mode, lvl);
            proj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 0.5f, 1.0f);
            level.m_7967_(proj);
            // Pitch is 0.4 divided by (0.8 plus 0.4 times the random value); a value of 0.5 gives
            // 0.4 / 1.0 = 0.4.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12437_, SoundSource.PLAYERS, 0.5f,
                    0.4f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @OnlyIn(Dist.CLIENT)
    private void openLevelScreen(ItemStack stack) {
        Minecraft.m_91087_().m_91152_(new StaffLevelScreen(getLevel(stack)));
    }

    public static void toggleMode(ItemStack stack, Player player) {
        int current = getMode(stack);
        // Any stored value other than 0 flips to 0, so the toggle always lands on one of the two
        // valid modes.
        int next = (current == 0) ? 1 : 0;
        setMode(stack, next);
        String name = (next == 0) ? "同甘" : "共苦";
        player.m_5661_(Component.m_237113_("§7已切换至 §f" + name + " §7模式"), true);
    }

    private int countGhastTears(Player player) {
        int total = 0;
        // Only the f_35974_ list is scanned, and consumeGhastTears walks the same list, so the
        // count and the deduction agree.
        for (ItemStack s : player.m_150109_().f_35974_) {
            if (s.m_150930_(Items.f_42586_)) {
                total += s.m_41613_();
            }
        }
        return total;
    }

    private void consumeGhastTears(Player player, int amount) {
        int remaining = amount;
        for (ItemStack s : player.m_150109_().f_35974_) {
            // Stacks are drained in list order: with stacks of 2 and 5 and an amount of 3, it
            // takes 2 from the first and 1 from the second, leaving 4.
            if (s.m_150930_(Items.f_42586_) && remaining > 0) {
                int take = Math.min(remaining, s.m_41613_());
                s.m_41774_(take);
                remaining -= take;
            }
        }
    }

    public static int getMode(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // A missing key reads as mode 0; a stored value is returned unclamped, unlike the level.
        return tag.m_128441_(NBT_MODE) ? tag.m_128451_(NBT_MODE) : 0;
    }

    public static void setMode(ItemStack stack, int mode) {
        // Any nonzero mode is stored as 1.
        stack.m_41784_().m_128405_(NBT_MODE, mode == 0 ? 0 : 1);
    }

    public static int getLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // The level is clamped on read as well as on write, so a tag holding 0 reads as 1 and 300
        // reads as 255; a missing key reads as 1.
        return tag.m_128441_(NBT_LEVEL) ? Math.max(1, Math.min(255, tag.m_128451_(NBT_LEVEL))) : 1;
    }

    public static void setLevel(ItemStack stack, int level) {
        stack.m_41784_().m_128405_(NBT_LEVEL, Math.max(1, Math.min(255, level)));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int mode = getMode(stack);
        int lvl = getLevel(stack);
        // Any mode other than 0 shows the second name, matching how toggleMode and setMode treat
        // nonzero values.
        String modeName = (mode == 0) ? "同甘" : "共苦";

        tooltip.add(Component.m_237113_("§7当前模式：§f" + modeName));
        tooltip.add(Component.m_237113_("§7药水等级：§f" + lvl));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("§8[Shift+左键]  切换模式").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("§8[Shift+右键]  设置等级").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("§8[右键]        投掷（消耗 " + GHAST_TEAR_COST + " 恶魂之泪）").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
