// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

// 只有用到的原版方块，按原版 id 自行注册
public class Blocks {
    public static final Block AIR = reg("air", new Properties());
    public static final Block STONE = reg("stone", new Properties().m_284180_(MapColor.STONE).m_60913_(1.5f, 6f).m_60999_());
    public static final Block f_50059_ = reg("lapis_ore", new Properties().m_284180_(MapColor.STONE).m_60913_(3f, 3f).m_60999_());
    /**
     * A plain Block in this stub; Minecraft's bell is a BellBlock that rings when used.
     */
    public static final Block BELL = reg("bell", new Properties().m_284180_(MapColor.GOLD).m_60918_(SoundType.ANVIL).m_60913_(5f, 5f).m_60999_());

    private static Block reg(String id, Properties p) {
        Block b = new Block(p);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), b);
        return b;
    }
}
