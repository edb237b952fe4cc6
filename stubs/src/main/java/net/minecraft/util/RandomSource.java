// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.util;

import java.util.Random;

/**
 * A class here; Minecraft's RandomSource is an interface.
 */
public class RandomSource {
    private final Random r = new Random();

    public static RandomSource m_216327_() { return new RandomSource(); }
    public static RandomSource create() { return new RandomSource(); }

    public double m_188500_() { return r.nextDouble(); }
    public float m_188501_() { return r.nextFloat(); }
    public int m_188503_(int n) { return r.nextInt(n); }
    public long m_188505_() { return r.nextLong(); }
}
