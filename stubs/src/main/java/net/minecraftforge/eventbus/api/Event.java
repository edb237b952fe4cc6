// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    public boolean isCanceled() { return canceled; }
    /**
     * Any event can be canceled in this stub, while Forge throws when the event is not cancelable.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
