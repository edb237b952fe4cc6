// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<AreaEffectCloud> f_20476_ = r("area_effect_cloud", AreaEffectCloud::new, 6.0F, 0.5F);
    public static final EntityType<Arrow> f_20548_ = r("arrow", Arrow::new, 0.5F, 0.5F);
    public static final EntityType<Evoker> f_20568_ = r("evoker", Evoker::new, 0.6F, 1.95F);
    public static final EntityType<Ghast> f_20453_ = r("ghast", Ghast::new, 4.0F, 4.0F);
    public static final EntityType<IronGolem> f_20460_ = r("iron_golem", IronGolem::new, 1.4F, 2.7F);
    public static final EntityType<ItemEntity> f_20461_ = r("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<LargeFireball> f_20463_ = r("fireball", LargeFireball::new, 1.0F, 1.0F);
    public static final EntityType<Phantom> f_20509_ = r("phantom", Phantom::new, 0.9F, 0.5F);
    public static final EntityType<ThrownPotion> f_20486_ = r("potion", ThrownPotion::new, 0.25F, 0.25F);
    public static final EntityType<Skeleton> f_20524_ = r("skeleton", Skeleton::new, 0.6F, 1.99F);
    public static final EntityType<Spider> f_20479_ = r("spider", Spider::new, 1.4F, 0.9F);
    public static final EntityType<Stray> f_20481_ = r("stray", Stray::new, 0.6F, 1.99F);
    public static final EntityType<Vex> f_20491_ = r("vex", Vex::new, 0.4F, 0.8F);
    public static final EntityType<Villager> f_20492_ = r("villager", Villager::new, 0.6F, 1.95F);
    public static final EntityType<WitherSkeleton> f_20497_ = r("wither_skeleton", WitherSkeleton::new, 0.7F, 2.4F);
    public static final EntityType<Zombie> f_20501_ = r("zombie", Zombie::new, 0.6F, 1.95F);
    // 玩家不由类型创建
    public static final EntityType<Player> f_20532_ = r("player", (type, level) -> null, 0.6F, 1.8F);

    private final EntityFactory<T> factory;
    final float width;
    final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> r(String id, EntityFactory<T> factory, float width, float height) {
        EntityType<T> type = new EntityType<>(factory, width, height);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }
    /**
     * Minecraft also returns null when the type's feature flags are disabled in the level; this
     * stub never checks.
     */
    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped; Minecraft's builder keeps it for the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignored, like the next two setters; Minecraft's builder records each of these settings
         * on the built type.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public Builder<T> m_20719_() { return this; }
        /**
         * Ignores the id; Minecraft uses it only for a data-fixer lookup, and neither registers
         * the type.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}
