// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.server;

import com.google.gson.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.advancements.*;
import net.minecraft.advancements.critereon.*;
import net.minecraft.resources.ResourceLocation;

// 读取类路径目录里所有 data/<ns>/advancements/**.json
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        try {
            for (URL u : Collections.list(getClass().getClassLoader().getResources("data"))) {
                // Only directory resources load, not jar ones.
                if (!u.getProtocol().equals("file")) continue;
                Path root = Path.of(u.toURI());
                try (Stream<Path> s = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) s::iterator) {
                        String[] r = root.relativize(p).toString().replace('\\', '/').split("/", 3);
                        if (r.length == 3 && r[1].equals("advancements") && r[2].endsWith(".json"))
                            load(new ResourceLocation(r[0], r[2].substring(0, r[2].length() - 5)), Files.readString(p));
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void load(ResourceLocation id, String text) {
        Map<String, AbstractCriterionTriggerInstance> c = new LinkedHashMap<>();
        // Parent, display, rewards and requirements are ignored; Minecraft reads them.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("criteria").entrySet()) {
            JsonObject j = e.getValue().getAsJsonObject();
            CriterionTrigger<?> t = CriteriaTriggers.get(new ResourceLocation(j.get("trigger").getAsString()));
            JsonObject cond = j.has("conditions") ? j.getAsJsonObject("conditions") : new JsonObject();
            // An unknown trigger leaves a null criterion; Minecraft rejects the advancement with a
            // JSON error.
            c.put(e.getKey(), t == null ? null : (AbstractCriterionTriggerInstance) t.m_5868_(cond, new DeserializationContext(id)));
        }
        advancements.put(id, new Advancement(id, c));
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
    // 宿主：全部进度
    public Collection<Advancement> all() { return advancements.values(); }
}
