/*
 * Carries no data: encode writes nothing and decode returns a new instance, so handle acts only on
 * who sent it. handle queues work for the main server thread, where it re-reads the sender's main
 * hand and calls toggleMode only if the staff is still held.
 */
package com.example.buffmod.network;

import com.example.buffmod.item.TongGanGongKuStaffItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端请求切换主手法杖的模式（同甘 / 共苦），无数据
 */
public class SwitchModePacket {

    public static void encode(SwitchModePacket pkt, FriendlyByteBuf buf) {
        // 无字段，不写入任何内容
    }

    public static SwitchModePacket decode(FriendlyByteBuf buf) {
        return new SwitchModePacket();
    }

    public static void handle(SwitchModePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41720_() instanceof TongGanGongKuStaffItem) {
                TongGanGongKuStaffItem.toggleMode(stack, player);
            }
        });
        // Set outside the queued task, because that task runs later.
        ctx.get().setPacketHandled(true);
    }
}
