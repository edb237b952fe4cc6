// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // Class 登记静态方法，对象登记实例方法；重复登记无效
    void register(Object target);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    boolean post(Event event);
}
