// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    /**
     * The colour and scale are dropped, while the game keeps both.
     */
    public DustParticleOptions(Vector3f color, float scale) {}
}
