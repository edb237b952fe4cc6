// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    static { DefaultAttributes.put(EntityType.f_20532_, m_36340_().m_22265_()); }

    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    // 宿主：收到的提示消息
    public final List<String> messages = new ArrayList<>();

    public Player(Level level) { super(EntityType.f_20532_, level); }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }
    /**
     * Stats are dropped; Minecraft records them.
     */
    public void m_36246_(Stat<?> stat) {}

    // 双手由背包承载，盔甲仍用 LivingEntity 的
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : slot == EquipmentSlot.OFFHAND ? inventory.f_35976_.get(0) : super.m_6844_(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else super.m_8061_(slot, stack);
    }

    // 找箭：副手、主手、背包；创造模式没有时给一支普通箭
    public ItemStack m_6298_(ItemStack weapon) {
        for (ItemStack s : List.of(inventory.f_35976_.get(0), inventory.m_36056_())) if (s.m_41720_() instanceof ArrowItem) return s;
        for (ItemStack s : inventory.f_35974_) if (s.m_41720_() instanceof ArrowItem) return s;
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // 近战：攻击力属性（1）+ 剑的伤害，玩家攻击伤害源，造成伤害后物品 hurtEnemy
    public void m_5706_(Entity target) {
        ItemStack w = inventory.m_36056_();
        // Only attribute plus sword damage; Minecraft also scales by attack charge and adds
        // enchantment and critical effects.
        float dmg = (float) m_21133_(Attributes.f_22281_) + (w.m_41720_() instanceof SwordItem s ? s.m_43299_() : 0);
        if (target.m_6469_(m_269291_().m_269075_(this), dmg) && target instanceof LivingEntity le) w.m_41640_(le, this);
    }

    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }
}
