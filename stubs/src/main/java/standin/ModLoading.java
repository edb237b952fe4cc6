// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// Forge 启动时做的事：原版常量、找模组类、构造模组、登记订阅者、按顺序发模组总线事件
public final class ModLoading {
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents = new LinkedHashMap<>();
    public static final List<Object> mods = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void load() {
        if (!mods.isEmpty()) return;
        try {
            for (String c : new String[] { "effect.MobEffects", "level.block.Blocks", "item.enchantment.Enchantments",
                    "entity.EntityType", "item.Items", "item.alchemy.Potions" }) {
                Class.forName("net.minecraft.world." + c);
            }
            List<Class<?>> found = scan();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> c : found) {
                if (c.isAnnotationPresent(Mod.class)) mods.add(c.getDeclaredConstructor().newInstance());
            }
            // 宿主是带集成服务器的客户端：CLIENT 订阅者也登记
            for (Class<?> c : found) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null || !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // RegisterEvent is posted only for these six registries, while Forge posts one for
            // every registry.
            for (var r : List.of(ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS, ForgeRegistries.ENCHANTMENTS,
                    ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.POTIONS)) {
                modBus.post(new RegisterEvent(r));
            }
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            // 原版标签页 = CreativeModeTabs 中按声明顺序的 ResourceKey 常量
            for (Field f : CreativeModeTabs.class.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != ResourceKey.class) continue;
                BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent((ResourceKey<CreativeModeTab>) f.get(null));
                modBus.post(e);
                tabContents.put(e.getTabKey(), e.getEntries());
            }
        } catch (Exception e) {
            throw new IllegalStateException("模组加载失败", e);
        }
    }

    // 扫描本类所在的类目录（模组与替身编译在一起），加载但不初始化，核对注解
    private static List<Class<?>> scan() throws Exception {
        Path root = Path.of(ModLoading.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names;
        try (Stream<Path> s = Files.walk(root)) {
            names = s.map(p -> root.relativize(p).toString().replace(root.getFileSystem().getSeparator(), "."))
                    .filter(n -> n.endsWith(".class") && !n.matches("(net\\.minecraft(forge)?|com\\.mojang|standin)\\..*"))
                    .map(n -> n.substring(0, n.length() - 6)).sorted().toList();
        }
        List<Class<?>> found = new ArrayList<>();
        for (String n : names) {
            Class<?> c = Class.forName(n, false, ModLoading.class.getClassLoader());
            if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(c);
        }
        return found;
    }
}
