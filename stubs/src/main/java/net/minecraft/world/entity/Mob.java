// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected LookControl f_21365_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.f_21365_ = new LookControl(this);
        this.f_21344_ = new PathNavigation(this, level);
        this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {}
    public MoveControl m_21566_() { return f_21342_; }
    public LookControl m_21563_() { return f_21365_; }
    public PathNavigation m_21573_() { return f_21344_; }
    public int m_8085_() { return 75; }
    public int m_8132_() { return 40; }
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    // 近战：攻击力属性 + 武器伤害，命中后调用武器的 hurtEnemy
    public boolean m_7327_(Entity target) {
        // Unlike Minecraft, no enchantment bonus, knockback or fire aspect; sword damage is added
        // here rather than via attribute modifiers.
        ItemStack weapon = m_21205_();
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (weapon.m_41720_() instanceof SwordItem sword) damage += sword.m_43299_();
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hit && target instanceof LivingEntity living && !weapon.m_41619_()) weapon.m_41720_().m_7579_(weapon, living, this);
        return hit;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Minecraft's Mob leaves equipment to subclasses and instead adds a random follow-range
        // bonus and rolls left-handedness.
        m_213945_(f_19796_, difficulty);
        return spawnData;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {}
    public void m_21409_(EquipmentSlot slot, float chance) {}
    public void m_21373_() { persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_6785_(double distance) { return true; }

    // 服务端 AI：目标选择、行为、寻路、移动控制，然后移动
    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_) {
            f_21346_.tick();
            f_21345_.tick();
            f_21344_.tick();
            // Look and jump controls are not ticked, unlike Minecraft.
            f_21342_.m_8126_();
        }
        super.m_8107_();
    }
}
