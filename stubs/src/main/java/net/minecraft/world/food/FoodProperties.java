// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.food;

// 本替身没有饥饿值：食物属性不保存，食物一律 32 刻吃完
public class FoodProperties {
    public static class Builder {
        public Builder m_38760_(int nutrition) { return this; }

        public Builder m_38758_(float saturationMod) { return this; }

        public Builder m_38765_() { return this; }

        public FoodProperties m_38767_() { return new FoodProperties(); }
    }
}
