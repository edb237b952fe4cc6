// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity direct;
    private final Entity attacker;

    /**
     * Built from a plain id; Minecraft uses a damage type.
     */
    public DamageSource(String msgId, @Nullable Entity direct, @Nullable Entity attacker) {
        this.msgId = msgId;
        this.direct = direct;
        this.attacker = attacker;
    }
    @Nullable public Entity m_7639_() { return attacker; }

    @Nullable public Entity m_7640_() { return direct; }
    public String m_19385_() { return msgId; }
}
