// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

// 药水云：等待期过后每 5 刻把效果给半径内的生物（同一生物 20 刻内不重复），到时消失
public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private float radius = 3, radiusOnUse, radiusPerTick;
    private int duration = 600, waitTime = 20;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) { super(type, level); }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.f_20476_, level);
        m_6034_(x, y, z);
    }

    /**
     * Ignored; Minecraft stores the owner, used as source of instant effects.
     */
    public void m_19718_(LivingEntity o) {}
    public void m_19712_(float r) { radius = r; }
    public float m_19743_() { return radius; }
    public void m_19732_(float r) { radiusOnUse = r; }
    public void m_19738_(float r) { radiusPerTick = r; }
    public void m_19740_(int t) { waitTime = t; }
    public void m_19734_(int t) { duration = t; }
    public int m_19748_() { return duration; }
    public void m_19714_(int color) {}
    public void m_19716_(MobEffectInstance e) { effects.add(e); }
    // 宿主：云里的效果
    public List<MobEffectInstance> effects() { return effects; }

    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (f_19797_ >= waitTime + duration) { m_146870_(); return; }
        if (f_19797_ < waitTime) return;
        radius += radiusPerTick;
        if (radius < 0.5F) { m_146870_(); return; }
        if (f_19797_ % 5 != 0) return;
        victims.values().removeIf(t -> f_19797_ >= t);
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, new AABB(x - radius, y - 0.5, z - radius, x + radius, y + 1, z + radius))) {
            double dx = e.m_20185_() - x, dz = e.m_20189_() - z;
            if (effects.isEmpty() || victims.containsKey(e) || dx * dx + dz * dz > radius * radius) continue;
            victims.put(e, f_19797_ + 20);
            // Instant effects are added as timed effects too; Minecraft applies them at once via
            // applyInstantenousEffect.
            for (MobEffectInstance i : effects) e.m_7292_(new MobEffectInstance(i.m_19544_(), i.m_19557_(), i.m_19564_()));
            radius += radiusOnUse;
            if (radius < 0.5F) { m_146870_(); return; }
        }
    }

    protected void m_8097_() {}
    /**
     * Nothing is saved or loaded; Minecraft persists age, duration, radius and effects.
     */
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}
}
