// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone"), ANVIL = new SoundType("anvil");
    public final String name;

    public SoundType(String name) { this.name = name; }
}
