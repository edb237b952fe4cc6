// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor("none"), STONE = new MapColor("stone"),
            GOLD = new MapColor("gold"), f_283743_ = new MapColor("color_light_gray");
    public final String name;

    public MapColor(String name) { this.name = name; }
}
