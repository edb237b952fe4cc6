/*
 * Carries a requested staff level from the client to the server, where it is clamped and stored on
 * a held staff item. encode writes the level as a short and decode reads it back unsigned, so only
 * 0 to 65535 survive the trip. handle queues the change on the server thread and marks the packet
 * handled at once.
 */
package com.example.buffmod.network;

import com.example.buffmod.item.TongGanGongKuStaffItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端发送等级设置到服务器
 */
public class SetStaffLevelPacket {
    private final int level;
    
    public SetStaffLevelPacket(int level) {
        this.level = level;
    }
    
    public static void encode(SetStaffLevelPacket pkt, FriendlyByteBuf buf) {
        buf.writeShort(pkt.level);
    }
    
    public static SetStaffLevelPacket decode(FriendlyByteBuf buf) {
        // The 0xFFFF mask undoes sign extension: a sent 40000 reads back as 40000 instead of
        // -25536, while 70000 wraps to 4464.
        return new SetStaffLevelPacket(buf.readShort() & 0xFFFF);
    }
    
    public static void handle(SetStaffLevelPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // There is no sender when the packet did not come from a player, so nothing is
            // changed.
            if (player == null) return;
            
            // Clamp to 1..255, so 0 becomes 1 and 4464 becomes 255.
            int safeLevel = Math.max(1, Math.min(255, pkt.level));
            
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.m_21120_(hand);
                if (stack.m_41720_() instanceof TongGanGongKuStaffItem) {
                    TongGanGongKuStaffItem.setLevel(stack, safeLevel);
                    player.m_5661_(
                        Component.m_237113_("§7药水等级已设置为 §f" + safeLevel),
                        true
                    );
                    // Stopping at the first match means only one staff is updated and only one
                    // message is shown.
                    break;
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
