package com.example.buffmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.Console;

/** 测试基类：像玩家一样在替身主机的控制台里输入命令 */
abstract class PlayTest {
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    protected final Console console = new Console(new PrintStream(buf, true, StandardCharsets.UTF_8));

    /** 依次执行命令，返回这些命令打印的内容 */
    protected String run(String... lines) {
        buf.reset();
        for (String line : lines) console.exec(line);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
