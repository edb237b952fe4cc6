// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /**
     * Runs the work at once and returns nothing, while Forge queues it and returns a
     * CompletableFuture.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
