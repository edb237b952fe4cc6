// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// 无真实网络：编码进 FriendlyByteBuf 再解码，在目标一侧调用处理器
public class SimpleChannel {
    public static final List<SimpleChannel> channels = new ArrayList<>();
    public static final List<String> sentLog = new ArrayList<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
        channels.add(this);
    }

    public int messageCount() { return messages.size(); }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored and messages are keyed by class, while Forge uses the index as the
        // packet discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) { deliver(message, true); }
    /**
     * The target is ignored, so every message is handled as if sent to the one client.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, false); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, boolean toServer) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        sentLog.add(message.getClass().getSimpleName() + (toServer ? " -> server" : " -> client"));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        // 发往服务端：发送者是服务器上的玩家；发往客户端：没有发送者
        NetworkEvent.Context ctx = new NetworkEvent.Context(toServer ? MinecraftServer.current.players().get(0) : null);
        m.handler.accept(m.decoder.apply(buf), () -> ctx);
    }
}
