// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, property);
    }

    // 宿主：读属性值（同原版截到 0..1）；物品没有这个属性时返回 null
    public static Float value(ItemStack stack, ResourceLocation name, ClientLevel level, LivingEntity entity) {
        // Only per-item properties are looked up; Minecraft also checks generic ones like damage
        // and cooldown.
        ClampedItemPropertyFunction f = PROPERTIES.getOrDefault(stack.m_41720_(), Map.of()).get(name);
        return f == null ? null : Math.max(0.0F, Math.min(1.0F, f.unclampedCall(stack, level, entity, 0)));
    }
}
