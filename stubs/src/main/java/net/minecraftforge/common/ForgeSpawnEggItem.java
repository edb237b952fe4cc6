// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

// 只记实体类型；颜色只用于渲染，不保存
public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * Extends plain Item here, so using the egg spawns nothing, unlike Forge's SpawnEggItem
     * subclass.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight, Item.Properties p) {
        super(p);
        this.type = type;
    }

    public EntityType<? extends Mob> getType() { return type.get(); }
}
