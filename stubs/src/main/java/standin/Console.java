// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package standin;

import com.example.buffmod.advancement.RingUsedTrigger;
import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.network.ModNetwork;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import static net.minecraft.world.InteractionHand.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.village.poi.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import static net.minecraftforge.registries.ForgeRegistries.*;
import net.minecraftforge.registries.IForgeRegistry;

// 控制台：一行一条命令，经模组自己的代码执行，打印结果
public class Console {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final ClientLevel clientLevel;
    public final LocalPlayer clientPlayer;
    private final PrintStream out;
    /**
     * Entities seen by the previous scan, by id; compared with the next scan to report spawns and
     * removals.
     */
    private Map<Integer, Entity> known = new LinkedHashMap<>();
    private final Set<String> adv = new HashSet<>();
    /**
     * Ids already reported as died, so a removed corpse is not reported again as gone.
     */
    private final Set<Integer> dead = new HashSet<>();
    /**
     * How many player messages and sent packets are already printed; scan prints only entries past
     * these counts.
     */
    private int msgs, pks;

    // 命令参数错误：只打印一行
    static class Bad extends RuntimeException { Bad(String m) { super(m); } }

    public Console(PrintStream out) {
        this.out = out;
        // Mods load before the server and levels exist, so registries are filled when the worlds
        // are built.
        ModLoading.load();
        server = new MinecraftServer();
        level = new ServerLevel(server);
        player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        clientLevel = new ClientLevel();
        clientPlayer = new LocalPlayer(clientLevel);
        clientLevel.m_7967_(clientPlayer);
        Minecraft.init(clientPlayer);
        // Gives the client player the server player's stacks and position before anything is
        // printed.
        sync();
        // 打印注册结果
        for (Object m : ModLoading.mods) out.println("mod constructed: " + m.getClass().getName());
        // Labels and registries pair by index; keep both lists in the same order.
        String[] n = {"effects", "enchantments", "items", "potions", "entity types", "blocks"};
        List<IForgeRegistry<?>> rs = List.of(MOB_EFFECTS, ENCHANTMENTS, ITEMS, POTIONS, ENTITY_TYPES, BLOCKS);
        for (int i = 0; i < n.length; i++) {
            List<?> ids = rs.get(i).getKeys().stream().filter(k -> k.m_135827_().equals("buffmod")).toList();
            out.println(n[i] + ": " + ids.size() + " " + ids);
        }
        out.println("channel " + ModNetwork.CHANNEL.name + ": " + ModNetwork.CHANNEL.messageCount() + " messages");
        // Classes are listed by simple name (static handlers), objects as "(instance)".
        out.println("forge bus: " + ((EventBus) MinecraftForge.EVENT_BUS).targets().stream()
                .map(t -> t instanceof Class<?> c ? c.getSimpleName() : t.getClass().getSimpleName() + " (instance)").toList());
        out.println("trigger " + RingUsedTrigger.ID + ": " + cls(CriteriaTriggers.get(RingUsedTrigger.ID)));
        // The first scan reports every starting entity as a spawn and fills known.
        scan();
    }

    public void exec(String line) {
        line = line.trim();
        // Blank lines and lines starting with # do nothing, not even a scan.
        if (line.isEmpty() || line.startsWith("#")) return;
        // Runs of whitespace split arguments; a[0] always exists because the line is not empty
        // here.
        String[] a = line.split("\\s+");
        // Sync before the snapshot, so the diff compares states after the same sync.
        sync();
        Snap s = new Snap();
        try {
            run(a, line);
        } catch (Bad e) {
            // Bad prints only its message.
            out.println(e.getMessage());
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // A missing argument (index past the array) or a non-number lands here.
            out.println("bad arguments: " + line);
        } catch (Throwable e) {
            // Any other failure prints the first stack frame, and the session goes on.
            out.println("error: " + e + Arrays.stream(e.getStackTrace()).findFirst().map(x -> " at " + x).orElse(""));
        }
        // Sync, scan and diff run even after a failed command, so partial effects still show.
        sync();
        scan();
        s.diff();
    }

    // 输入结束：卸载世界
    public void close() {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        out.println("level unloaded");
    }

    private void run(String[] a, String line) throws Exception {
        Inventory inv = player.m_150109_();
        switch (a[0]) {
            case "give" -> {
                // Build the new stack first, so an unknown id fails before the inventory changes.
                ItemStack st = mk(a);
                // 手上原有的物品放进背包空位
                ItemStack old = inv.f_35974_.get(inv.f_35977_);
                // The held stack goes to the first empty slot other than the selected one; with no
                // empty slot it is overwritten.
                for (int i = 0; i < inv.f_35974_.size() && !old.m_41619_(); i++)
                    if (i != inv.f_35977_ && inv.f_35974_.get(i).m_41619_()) { inv.f_35974_.set(i, old); break; }
                inv.f_35974_.set(inv.f_35977_, st);
            }
            case "offhand" -> inv.f_35976_.set(0, mk(a));
            case "enchant" -> hand().m_41663_(get(ENCHANTMENTS, a[1], "enchantment"), i(a[2]));
            case "creative" -> player.m_150110_().f_35937_ = on(a[1]);
            case "sneak" -> player.m_20260_(on(a[1]));
            case "look" -> {
                double x, y, z;
                // One argument aims at an entity, at its y plus half of m_20206_().
                if (a.length == 2) { Entity e = ent(a[1]); x = e.m_20185_(); y = e.m_20186_() + e.m_20206_() / 2; z = e.m_20189_(); }
                else { x = d(a[1]); y = d(a[2]); z = d(a[3]); }
                var eye = player.m_146892_();
                double dx = x - eye.f_82479_, dy = y - eye.f_82480_, dz = z - eye.f_82481_;
                // Yaw from horizontal offset: target at +z (dx 0, dz 1) gives atan2 90, so yaw 0;
                // target at +x gives yaw -90.
                player.m_146922_((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90));
                // Pitch is negative upward: dy 1 over horizontal distance 1 gives -45.
                player.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
                out.println("yaw " + f(player.m_146908_()) + " pitch " + f(player.m_146909_()));
            }
            case "use" -> {
                ItemStack st = hand();
                if (st.m_41619_()) throw new Bad("nothing in main hand");
                Item it = st.m_41720_();
                // 先客户端后服务端，和游戏一样
                it.m_7203_(clientLevel, clientPlayer, MAIN_HAND);
                // The client call must come first, as the file's comment says; swapping them
                // changes what each side sees.
                it.m_7203_(level, player, MAIN_HAND);
                sync();
                scan();
                if (player.m_6117_()) {
                    // Forms: use, use N, use hold, use N hold.
                    boolean hold = a[a.length - 1].equals("hold");
                    int left = player.m_21212_();
                    // Without N: remaining 32 gives 33 ticks; remaining 1000 or more gives 20.
                    int t = a.length > (hold ? 2 : 1) ? i(a[1]) : left < 1000 ? left + 1 : 20;
                    out.println("using for " + t + " ticks");
                    ticks(t);
                    if (player.m_6117_()) {
                        if (hold) out.println("still using (" + player.m_21212_() + " ticks left)");
                        else release();
                    }
                }
            }
            case "release" -> release();
            case "attack" -> player.m_5706_(ent(a[1]));
            case "leftclick" -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(clientPlayer));
            case "anvil" -> {
                var ev = new AnvilUpdateEvent(hand(), player.m_21120_(OFF_HAND), "", 0, player);
                // post returns whether a listener cancelled the event; shown only when there is no
                // output.
                boolean c = MinecraftForge.EVENT_BUS.post(ev);
                ItemStack o = ev.getOutput();
                if (o == null || o.m_41619_()) throw new Bad("no output" + (c ? " (cancelled)" : ""));
                out.println("output " + stack(o) + " | cost " + ev.getCost() + " | material cost " + ev.getMaterialCost());
                // 取走结果：进主手，副手材料按材料消耗减少
                inv.f_35974_.set(inv.f_35977_, o);
                // Shrinks the right-hand input by the material cost the listener set.
                ev.getRight().m_41774_(ev.getMaterialCost());
            }
            case "screen" -> {
                Screen sc = Minecraft.m_91087_().f_91080_;
                out.println(sc == null ? "no screen" : cls(sc));
                if (sc != null) for (Object w : sc.widgets)
                    out.println("  " + (w instanceof EditBox b ? "EditBox [" + b.m_94155_() + "]"
                            : w instanceof Button b ? "Button [" + b.m_6035_().getString() + "]" : cls(w)));
            }
            case "type", "click" -> {
                Screen sc = Minecraft.m_91087_().f_91080_;
                if (sc == null) throw new Bad("no screen");
                // The text is the rest of the line, so its inner spaces survive the split.
                String text = line.substring(a[0].length()).trim();
                for (Object w : sc.widgets) {
                    // Only the first EditBox receives the text.
                    if (a[0].equals("type") && w instanceof EditBox b) { b.m_94144_(text); out.println("EditBox [" + b.m_94155_() + "]"); return; }
                    // Presses the first button whose label equals the text exactly.
                    if (a[0].equals("click") && w instanceof Button b && b.m_6035_().getString().equals(text)) {
                        b.press();
                        out.println("pressed, screen " + cls(Minecraft.m_91087_().f_91080_));
                        return;
                    }
                }
                throw new Bad(a[0].equals("type") ? "no edit box" : "no button [" + text + "]");
            }
            case "tooltip" -> {
                ItemStack st = hand();
                List<Component> l = new ArrayList<>();
                // Tooltip flag is null.
                st.m_41720_().m_7373_(st, clientLevel, l, null);
                out.println(stack(st));
                for (Component c : l) out.println("  " + c.getString());
            }
            case "summon" -> {
                EntityType<?> t = get(ENTITY_TYPES, a[1], "entity type");
                Entity e = t.m_20615_(level);
                if (e == null) throw new Bad("cannot create " + a[1]);
                // Offsets apply only when both are given; otherwise the mob appears 2 blocks along
                // x at the player's y.
                double dx = a.length > 3 ? d(a[2]) : 2, dz = a.length > 3 ? d(a[3]) : 0;
                e.m_6034_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_() + dz);
                // Mobs get m_6518_ before they join the level.
                if (e instanceof Mob m) m.m_6518_(level, level.m_6436_(e.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                level.m_7967_(e);
            }
            case "effect" -> {
                LivingEntity t = living(a[1]);
                // Duration is required; the amplifier defaults to 0.
                t.m_7292_(new MobEffectInstance(get(MOB_EFFECTS, a[2], "effect"),
                        i(a[3]), a.length > 4 ? i(a[4]) : 0));
                out.println(line(t));
            }
            case "damage" -> {
                LivingEntity t = living(a[1]);
                DamageSources ds = level.m_269111_();
                // Type defaults to generic; arrow needs a fourth argument, the id of an arrow
                // entity.
                DamageSource src = switch (a.length > 3 ? a[3] : "generic") {
                    case "generic" -> ds.m_269264_();
                    case "magic" -> ds.m_269425_();
                    case "explosion" -> ds.m_269036_(null, null);
                    case "arrow" -> {
                        if (!(ent(a[4]) instanceof AbstractArrow ar)) throw new Bad("#" + a[4] + " is not an arrow");
                        yield ds.m_269418_(ar, ar.m_19749_());
                    }
                    default -> throw new Bad("unknown damage type: " + a[3]);
                };
                // Prints what m_6469_ returns, then the target's line.
                out.println("hurt " + t.m_6469_(src, Float.parseFloat(a[2])) + ": " + line(t));
            }
            case "tick" -> {
                // One tick when no count is given.
                ticks(a.length > 1 ? i(a[1]) : 1);
                out.println("game time " + level.m_46467_());
            }
            case "list" -> { for (Entity e : level.entities()) if (!e.m_213877_()) out.println(line(e)); }
            case "inv" -> {
                out.println(line(player));
                out.println("main hand: " + stack(hand()) + " | off hand: " + stack(player.m_21120_(OFF_HAND)));
                for (int i = 0; i < inv.f_35974_.size(); i++)
                    if (i != inv.f_35977_ && !inv.f_35974_.get(i).m_41619_()) out.println("  slot " + i + ": " + stack(inv.f_35974_.get(i)));
                List<String> cd = new ArrayList<>();
                player.m_36335_().remaining().forEach((it, t) -> cd.add(ITEMS.getKey(it) + " " + t + "t"));
                out.println("cooldowns: " + cd);
                out.println("advancements: " + new TreeSet<>(player.m_8960_().done()));
                out.println("messages: " + player.messages);
            }
            case "data" -> {
                // The copy c is never added to the level; it only tests a save, load, save round
                // trip.
                Entity e = ent(a[1]), c = e.m_6095_().m_20615_(level);
                CompoundTag t = new CompoundTag(), t2 = new CompoundTag();
                // Saved data prints before the null check, so it shows even when no copy can be
                // made.
                e.m_20240_(t);
                out.println("saved: " + t);
                if (c == null) throw new Bad("cannot create " + name(e));
                c.m_20258_(t);
                c.m_20240_(t2);
                out.println("loaded: " + line(c) + "\nresaved: " + t2);
            }
            case "setblock" -> {
                BlockPos p = new BlockPos(i(a[1]), i(a[2]), i(a[3]));
                level.m_46597_(p, get(BLOCKS, a[4], "block").m_49966_());
                // Reads the block back from the level, so the output shows what was actually
                // placed.
                Block b = level.m_8055_(p).m_60734_();
                out.println(BLOCKS.getKey(b) + ": hardness " + b.properties.destroyTime
                        + ", resistance " + b.properties.explosionResistance + ", needs tool " + b.properties.requiresCorrectToolForDrops
                        + ", map colour " + b.properties.mapColor.name + ", sound " + b.properties.sound.name);
                // Looks for the meeting-point type within 1 block of p.
                if (level.m_8904_().m_27192_(h -> h.m_203565_(PoiTypes.f_218061_), p, 1, PoiManager.Occupancy.ANY).isPresent())
                    out.println("village meeting point");
            }
            case "tabs" -> ModLoading.tabContents.forEach((k, l) -> {
                out.println(k.m_135782_() + ": " + l.size());
                for (ItemStack st : l) out.println("  " + stack(st));
            });
            case "renderers" -> renderers();
            case "pull" -> {
                ItemStack st = clientPlayer.m_21120_(MAIN_HAND);
                out.println("pull " + ItemProperties.value(st, new ResourceLocation("pull"), clientLevel, clientPlayer)
                        + " pulling " + ItemProperties.value(st, new ResourceLocation("pulling"), clientLevel, clientPlayer));
            }
            case "render" -> {
                // Cleared first, so the output holds only this frame.
                RenderSystem.log.clear();
                frame();
                out.println(RenderSystem.log.isEmpty() ? "nothing drawn" : String.join("\n", RenderSystem.log));
            }
            default -> throw new Bad("unknown command: " + a[0]);
        }
    }

    // 每个模组实体类型的渲染器与贴图，以及注册的模型层
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void renderers() {
        // One context for all renderers.
        var ctx = new EntityRendererProvider.Context();
        for (EntityType<?> t : ENTITY_TYPES.getValues()) {
            ResourceLocation id = ENTITY_TYPES.getKey(t);
            // Only types whose m_135827_() is "buffmod".
            if (!id.m_135827_().equals("buffmod")) continue;
            // One failing renderer prints an error and the loop goes on.
            try {
                EntityRendererProvider p = EntityRenderers.PROVIDERS.get(t);
                if (p == null) { out.println(id + ": no renderer"); continue; }
                EntityRenderer r = p.create(ctx);
                Entity e = t.m_20615_(clientLevel);
                String s = id + ": " + cls(r) + " texture " + r.m_5478_(e);
                // Sets the ghast's flag with m_32758_(true) to print its second texture.
                if (e instanceof Ghast g) { g.m_32758_(true); s += ", charging " + r.m_5478_(e); }
                out.println(s + scale(r, e));
            } catch (Throwable ex) {
                out.println(id + ": error " + ex);
            }
        }
        for (var loc : ModelLayers.LAYERS.keySet()) {
            // Each layer bakes on its own, so one error does not hide the rest.
            try { ctx.m_174023_(loc); out.println("model layer " + loc + ": baked"); }
            catch (Throwable ex) { out.println("model layer " + loc + ": error " + ex); }
        }
    }

    // 渲染器自己的缩放（m_7546_，受保护，用反射调用）
    private String scale(Object r, Entity e) throws Exception {
        // Walks from the renderer's class up, so an inherited m_7546_ is found too.
        for (Class<?> c = r.getClass(); c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals("m_7546_") && !m.isBridge() && m.getParameterTypes()[0].isInstance(e)) {
                    // Bridge methods are skipped and the first parameter must accept e, so the
                    // erased generic copy is not called.
                    PoseStack ps = new PoseStack();
                    m.setAccessible(true);
                    m.invoke(r, e, ps, 1f);
                    // Reads m00 of a fresh pose after the call.
                    return ", scale " + ps.m_85850_().m_252922_().m00();
                }
        // No m_7546_ in the hierarchy: nothing is added to the line.
        return "";
    }

    private void release() {
        clientPlayer.m_5810_(); // 客户端只停止使用，免得共享的物品被扣两次
        // The server side releases after the client has stopped.
        player.releaseUsingItem();
        out.println("released");
    }

    // 推进 n 刻：服务端、客户端、一帧渲染；每刻打印新发生的事
    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            // The client must see the server's stacks before its own tick.
            sync();
            // Stops the client use once the server use has ended, so the client does not keep
            // going alone.
            if (clientPlayer.m_6117_() && !player.m_6117_()) clientPlayer.m_5810_();
            clientLevel.tick();
            frame();
            // The per-tick frame is discarded, so the log does not grow and render shows only its
            // own frame.
            RenderSystem.log.clear();
            // Scanning every tick stamps each event with the tick it happened in.
            scan();
        }
    }

    private void frame() {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), 1.0f));
    }

    // 客户端玩家与服务端玩家保持同一批 ItemStack 对象、位置、朝向、潜行、创造
    private void sync() {
        Inventory a = player.m_150109_(), b = clientPlayer.m_150109_();
        // The same ItemStack objects, not copies, so a change on either side shows on both.
        for (int i = 0; i < a.f_35974_.size(); i++) b.f_35974_.set(i, a.f_35974_.get(i));
        b.f_35976_.set(0, a.f_35976_.get(0));
        // Selected slot index.
        b.f_35977_ = a.f_35977_;
        clientPlayer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        clientPlayer.m_146922_(player.m_146908_());
        clientPlayer.m_146926_(player.m_146909_());
        clientPlayer.m_20260_(player.m_6144_());
        clientPlayer.m_150110_().f_35937_ = player.m_150110_().f_35937_;
    }

    // 新实体、消失的实体、掉落物、消息、进度、发包
    private void scan() {
        // Prefix with the game time, for example "  [40] ".
        String tk = "  [" + level.m_46467_() + "] ";
        Map<Integer, Entity> now = new LinkedHashMap<>();
        // Entities where m_213877_() is true count as gone.
        for (Entity e : level.entities()) if (!e.m_213877_()) now.put(e.m_19879_(), e);
        now.forEach((id, e) -> {
            // Item entities are reported as drops.
            if (!known.containsKey(id)) out.println(tk + (e instanceof ItemEntity ? "drop " : "spawn ") + line(e));
            // A living entity at 0 hp or less is reported as died once; dead.add is false the
            // second time.
            if (e instanceof LivingEntity l && l.m_21223_() <= 0 && dead.add(id)) out.println(tk + "died " + name(e));
        });
        known.forEach((id, e) -> {
            // Removed item entities are not reported, and neither are ids already reported as
            // died.
            if (!now.containsKey(id) && !(e instanceof ItemEntity) && !dead.contains(id))
                out.println(tk + (e instanceof LivingEntity l && l.m_21223_() <= 0 ? "died " : "gone ") + name(e));
        });
        // Replaced, not merged, so an entity removed now is not compared again.
        known = now;
        for (; msgs < player.messages.size(); msgs++) out.println(tk + "message: " + player.messages.get(msgs));
        // sentLog is static; pks indexes into it for the whole session.
        for (; pks < SimpleChannel.sentLog.size(); pks++) out.println(tk + "packet " + SimpleChannel.sentLog.get(pks));
        // Sorted, so new advancements print in a fixed order; adv keeps each to one line.
        for (String x : new TreeSet<>(player.m_8960_().done())) if (adv.add(x)) out.println(tk + "advancement " + x);
    }

    // 命令前的快照：每个生物的生命与效果、主手；命令后打印变化
    private class Snap {
        /**
         * Taken after the opening sync, before the command runs.
         */
        final Map<Integer, String> st = new HashMap<>();
        /**
         * The main hand is compared as text, so a change in count, durability or tag shows.
         */
        final String main = stack(hand());

        Snap() { for (Entity e : level.entities()) if (e instanceof LivingEntity l) st.put(e.m_19879_(), state(l)); }

        void diff() {
            for (Entity e : level.entities()) {
                String was = st.get(e.m_19879_());
                // Entities spawned by the command have no old state and are skipped; scan reports
                // them.
                if (e instanceof LivingEntity l && !e.m_213877_() && was != null && !was.equals(state(l)))
                    out.println("  " + name(e) + " " + was + " -> " + state(l));
            }
            if (!stack(hand()).equals(main)) out.println("  main hand: " + stack(hand()));
        }
    }

    private static String state(LivingEntity l) {
        // Sorted so a change in effect order alone is not a difference.
        Set<String> s = new TreeSet<>();
        for (MobEffectInstance i : l.m_21220_()) s.add(MOB_EFFECTS.getKey(i.m_19544_()) + ":" + i.m_19564_());
        // Health to one decimal: 19.96 shows as 20.0, so changes under 0.05 may not show.
        return "hp " + f(l.m_21223_()) + " " + s;
    }

    private String line(Entity e) {
        StringBuilder b = new StringBuilder(name(e));
        b.append(String.format(Locale.ROOT, " (%.1f, %.1f, %.1f)", e.m_20185_(), e.m_20186_(), e.m_20189_()));
        if (e instanceof LivingEntity l) {
            b.append(" hp ").append(f(l.m_21223_())).append('/').append(f(l.m_21233_()));
            if (!l.m_21220_().isEmpty()) b.append(" effects").append(l.m_21220_().stream().map(i ->
                    MOB_EFFECTS.getKey(i.m_19544_()) + ":" + i.m_19564_() + ":" + i.m_19557_()).toList());
        }
        if (e instanceof Mob m && m.m_5448_() != null) b.append(" target #").append(m.m_5448_().m_19879_());
        // Owner from OwnableEntity first, else from a projectile.
        Entity o = e instanceof OwnableEntity w ? w.m_269323_() : e instanceof Projectile p ? p.m_19749_() : null;
        if (o != null) b.append(" owner #").append(o.m_19879_());
        if (e instanceof Ghast g && g.m_32756_()) b.append(" charging");
        if (e instanceof BossSkeletonEntity s) b.append(" bossbar ").append(f(s.bossEvent.progress)).append(" players ").append(s.bossEvent.m_8324_().size());
        if (e instanceof ItemEntity i) b.append(' ').append(stack(i.m_32055_()));
        return b.toString();
    }

    private String name(Entity e) {
        ResourceLocation k = ENTITY_TYPES.getKey(e.m_6095_());
        // The player prints as "player"; an unregistered type falls back to its class name.
        return "#" + e.m_19879_() + " " + (e == player ? "player" : k == null ? cls(e) : k.toString());
    }

    private static String stack(ItemStack s) {
        if (s.m_41619_()) return "empty";
        String r = ITEMS.getKey(s.m_41720_()) + " x" + s.m_41613_();
        // Remaining durability is m_41776_ minus m_41773_: 100 and 10 give "90/100".
        if (s.m_41763_()) r += " durability " + (s.m_41776_() - s.m_41773_()) + "/" + s.m_41776_();
        return s.m_41783_() != null ? r + " " + s.m_41783_() : r;
    }

    private static String cls(Object o) {
        if (o == null) return "none";
        Class<?> c = o.getClass();
        // An anonymous class has an empty simple name, so its full name and superclass are shown.
        return c.isAnonymousClass() ? c.getName() + " extends " + c.getSuperclass().getSimpleName() : c.getSimpleName();
    }

    /**
     * Locale.ROOT keeps the decimal point a dot whatever the default locale.
     */
    private static String f(double v) { return String.format(Locale.ROOT, "%.1f", v); }

    private static int i(String s) { return Integer.parseInt(s); }

    private static double d(String s) { return Double.parseDouble(s); }

    private static boolean on(String s) {
        if (!s.equals("on") && !s.equals("off")) throw new Bad("on or off, not " + s);
        return s.equals("on");
    }

    // 物品 id [数量]，或 potion|lingering 药水 id
    private static ItemStack mk(String[] a) {
        // For potion and lingering, a[2] is a potion id and no count is read; other items default
        // to a count of 1.
        if (!a[1].equals("potion") && !a[1].equals("lingering")) return new ItemStack(get(ITEMS, a[1], "item"), a.length > 2 ? i(a[2]) : 1);
        ItemStack st = new ItemStack(a[1].equals("potion") ? Items.f_42589_ : Items.f_42739_);
        PotionUtils.m_43549_(st, get(POTIONS, a[2], "potion"));
        return st;
    }

    private ItemStack hand() { return player.m_21120_(MAIN_HAND); }

    private static <V> V get(IForgeRegistry<V> r, String id, String what) {
        ResourceLocation k = new ResourceLocation(id);
        // Checked first so an unknown id gives Bad, not a null value.
        if (!r.containsKey(k)) throw new Bad("unknown " + what + ": " + id);
        return r.getValue(k);
    }

    private Entity ent(String s) {
        // "me" is the server player.
        if (s.equals("me")) return player;
        int id = i(s);
        // Entities where m_213877_() is true are not found.
        for (Entity e : level.entities()) if (e.m_19879_() == id && !e.m_213877_()) return e;
        throw new Bad("no entity #" + s);
    }

    private LivingEntity living(String s) {
        if (ent(s) instanceof LivingEntity l) return l;
        throw new Bad("#" + s + " is not living");
    }
}
