// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties p) { properties = p; }

    // 方块属性：保留数值，供控制台打印
    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public SoundType sound = SoundType.f_56742_;
        public float destroyTime, explosionResistance;
        public boolean requiresCorrectToolForDrops;

        public static Properties m_60926_(BlockBehaviour b) {
            Properties s = b.properties, p = new Properties();
            p.mapColor = s.mapColor;
            p.sound = s.sound;
            p.destroyTime = s.destroyTime;
            p.explosionResistance = s.explosionResistance;
            p.requiresCorrectToolForDrops = s.requiresCorrectToolForDrops;
            return p;
        }
        public Properties m_284180_(MapColor c) { mapColor = c; return this; }
        public Properties m_60918_(SoundType s) { sound = s; return this; }
        /**
         * A negative resistance is kept as given; Minecraft clamps it to zero.
         */
        public Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = resist; return this; }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
    }
}
