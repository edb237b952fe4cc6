// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

// 36 格主背包 + 副手；主手 = 选中的格子
public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_), f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    /**
     * Unlike the game, a selected index past the hotbar is not mapped to empty.
     */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    // 按引用移除这一叠
    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> l : List.of(f_35974_, f_35976_))
            for (int i = 0; i < l.size(); i++) if (l.get(i) == stack) l.set(i, ItemStack.f_41583_);
    }
}
