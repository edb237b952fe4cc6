// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor("none", 0, 0), STONE = new MapColor("stone", 11, 0x707070),
            GOLD = new MapColor("gold", 30, 0xFAEE4D), f_283743_ = new MapColor("color_light_gray", 22, 0x999999);
    public final String name;
    public final int id, col;

    public MapColor(String name, int id, int col) { this.name = name; this.id = id; this.col = col; }
}
