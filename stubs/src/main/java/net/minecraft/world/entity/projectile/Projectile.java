// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

// 抛射物：每刻按速度直线移动，沿途检测生物碰撞箱（主人除外）与实心方块，命中则 m_6532_
public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void m_5602_(Entity e) { owner = e; }
    public Entity m_19749_() { return owner; }

    // 不加随机偏差
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(speed));
    }

    /**
     * The shooter's own motion is not added here; Minecraft adds the shooter's velocity to the
     * projectile's.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        double r = Math.PI / 180;
        m_6686_(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r), speed, inaccuracy);
    }

    protected float m_7139_() { return 0; }
    // 每刻速度变化：空气阻力与重力
    protected Vec3 nextMotion(Vec3 v) { return v.m_82490_(0.99).m_82520_(0, -m_7139_(), 0); }

    public void m_8119_() {
        Vec3 a = m_20182_();
        super.m_8119_();
        Vec3 d = m_20182_().m_82546_(a), last = a;
        int n = (int) Math.ceil(d.m_82553_() / 0.25) + 1;
        for (int i = 1; i <= n; i++) {
            Vec3 p = a.m_82549_(d.m_82490_((double) i / n));
            List<LivingEntity> hit = m_9236_().m_6443_(LivingEntity.class, new AABB(p.f_82479_, p.f_82480_, p.f_82481_,
                    p.f_82479_, p.f_82480_, p.f_82481_).m_82400_(.3), e -> e != owner && e.m_6084_());
            BlockPos b = BlockPos.m_274446_(p);
            if (!hit.isEmpty()) {
                m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
                m_6532_(new EntityHitResult(hit.get(0)));
                break;
            }
            if (!m_9236_().m_8055_(b).m_60795_()) {
                m_6034_(last.f_82479_, last.f_82480_, last.f_82481_);
                m_6532_(new BlockHitResult(last));
                break;
            }
            last = p;
        }
        m_20256_(nextMotion(m_20184_()));
        if (f_19797_ > 1200) m_146870_();
    }

    protected void m_6532_(HitResult r) {
        if (r instanceof EntityHitResult e) m_5790_(e);
        else if (r instanceof BlockHitResult b) m_8060_(b);
    }

    protected void m_5790_(EntityHitResult r) {}
    protected void m_8060_(BlockHitResult r) {}
    protected void m_8097_() {}
    /**
     * Nothing is saved in this stub; Minecraft stores the owner's UUID and related flags.
     */
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}
    /**
     * Returns null in this stub; Minecraft returns an add-entity packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
}
