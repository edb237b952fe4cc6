/*
 * Base for mob tests: commands go to a Console whose output is written to an in-memory UTF-8
 * buffer, and run clears that buffer, executes each line in order and returns only what those
 * lines printed. instantLeft scans live living entities for instant effects and returns the
 * longest remaining duration.
 */
package com.example.buffmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import standin.Console;

/** 测试基类：像玩家一样在替身主机的控制台里输入命令 */
abstract class PlayTest {
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    protected final Console console = new Console(new PrintStream(buf, true, StandardCharsets.UTF_8));

    /** 依次执行命令，返回这些命令打印的内容 */
    protected String run(String... lines) {
        // Clears output from earlier calls, including calls made inside tick loops.
        buf.reset();
        for (String line : lines) console.exec(line);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** 世界里挂着的瞬间效果（瞬伤、瞬疗）的最长剩余时长，没有则为 0 */
    protected int instantLeft() {
        return console.level.entities().stream().filter(e -> e instanceof LivingEntity && !e.m_213877_())
                .flatMap(e -> ((LivingEntity) e).m_21220_().stream()).filter(i -> i.m_19544_().m_8093_())
                .mapToInt(MobEffectInstance::m_19557_).max().orElse(0);
    }
}
