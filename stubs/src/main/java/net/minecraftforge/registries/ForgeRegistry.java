// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

// 按注册顺序保存 id <-> 值
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation key, V value) {
        byKey.put(key, value);
        keys.put(value, key);
    }

    /**
     * An unknown key gives null here, where Forge gives a registry's default value, such as air
     * for items.
     */
    public V getValue(ResourceLocation key) { return byKey.get(key); }
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byKey.values()); }
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byKey.keySet()); }
    public boolean containsKey(ResourceLocation key) { return byKey.containsKey(key); }
}
