// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

// 同原版：耐久在标签 Damage，附魔在标签 Enchantments 列表 {id, lvl}
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_150930_(Item i) { return m_41720_() == i; }

    public int m_41613_() { return m_41619_() ? 0 : count; }


    public void m_41774_(int n) { count -= n; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.m_6426_();
        return c;
    }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }

    public void m_41751_(CompoundTag t) { tag = t; }

    public int m_41776_() { return m_41720_().m_41462_(); }

    /**
     * An "Unbreakable" tag is not checked in this stub, so such a stack still takes damage, unlike
     * Minecraft.
     */
    public boolean m_41763_() { return m_41776_() > 0; }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public void m_41721_(int d) { m_41784_().m_128405_("Damage", d); }

    // 扣耐久（耐久附魔按原版概率免扣），到顶则碎：回调、数量 -1；客户端与创造模式不扣
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !m_41763_() || entity instanceof Player p && p.m_150110_().f_35937_) return;
        int u = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this), d = m_41773_();
        // Armor is treated like tools in this stub, while Minecraft makes armor skip damage less
        // often: at Unbreaking 3 it skips 75% of points here and 30% in Minecraft.
        for (int i = 0; i < amount; i++) if (u == 0 || entity.m_217043_().m_188503_(u + 1) == 0) d++;
        m_41721_(d);
        if (d >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }

    public int m_41779_() { return m_41720_().m_8105_(this); }

    public ListTag m_41785_() { return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10); }

    public void m_41663_(Enchantment e, int level) {
        CompoundTag c = new CompoundTag();
        c.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e)));
        // The level is stored as an int here; Minecraft stores a short.
        c.m_128405_("lvl", level);
        ListTag l = m_41785_();
        l.add(c);
        m_41784_().m_128365_("Enchantments", l);
    }

    public String toString() { return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag); }
}
