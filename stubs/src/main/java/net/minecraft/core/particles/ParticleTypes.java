// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.core.particles;

// 粒子不显示
public class ParticleTypes {
    public static final ParticleOptions f_123810_ = new ParticleOptions() {}, f_123812_ = new ParticleOptions() {};
}
