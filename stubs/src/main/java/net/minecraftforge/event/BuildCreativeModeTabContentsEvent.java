// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    // 宿主用：本标签页收到的物品
    public List<ItemStack> getEntries() { return entries; }
    public void m_246326_(ItemLike item) { entries.add(new ItemStack(item)); }
    /**
     * Accepts a stack of any count, where Forge's event throws when the count is not 1.
     */
    public void m_246342_(ItemStack stack) { entries.add(stack); }
    public void accept(Supplier<? extends ItemLike> item) { m_246326_(item.get()); }
}
