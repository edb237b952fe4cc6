// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.sounds;

// 声音不播放，只有模组提到的常量
public class SoundEvents {
    /**
     * Empty objects; Minecraft's ones carry sound ids.
     */
    public static final SoundEvent f_11687_ = new SoundEvent(), f_11868_ = new SoundEvent(), f_11874_ = new SoundEvent(),
            f_11913_ = new SoundEvent(), f_11983_ = new SoundEvent(), f_12227_ = new SoundEvent(), f_12230_ = new SoundEvent(),
            f_12382_ = new SoundEvent(), f_12437_ = new SoundEvent(), f_12553_ = new SoundEvent();
}
