// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;

// 入口：加载模组，然后从标准输入逐行读命令
public class Launcher {
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Console c = new Console(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null; // 管道输入时回显命令，输出好读
        for (String line; (line = in.readLine()) != null; ) {
            if (echo && !line.isBlank()) out.println("> " + line);
            c.exec(line);
        }
        c.close();
    }
}
