/*
 * Sends an effect id and a world position from the server to the client so that a floating icon
 * appears there. encode writes the id and then the x, y and z doubles, and decode must read them
 * back in that same order. On the client, handle queues the work and then hands it to the game
 * client's executor, which adds the icon through FloatingEffectIcons.
 */
package com.example.buffmod.network;

import com.example.buffmod.client.FloatingEffectIcons;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet to spawn floating effect icons
 */
public class SpawnEffectIconPacket {
    private final ResourceLocation effectId;
    private final Vec3 position;
    
    public SpawnEffectIconPacket(ResourceLocation effectId, Vec3 position) {
        this.effectId = effectId;
        this.position = position;
    }
    
    public static void encode(SpawnEffectIconPacket packet, FriendlyByteBuf buf) {
        buf.m_130085_(packet.effectId);
        buf.writeDouble(packet.position.f_82479_);
        buf.writeDouble(packet.position.f_82480_);
        buf.writeDouble(packet.position.f_82481_);
    }
    
    public static SpawnEffectIconPacket decode(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so the id is read before the three
        // coordinates, matching the order used in encode.
        return new SpawnEffectIconPacket(
            buf.m_130281_(),
            new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble())
        );
    }
    
    public static void handle(SpawnEffectIconPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft.m_91087_().execute(() -> {
                FloatingEffectIcons.addIcon(packet.effectId, packet.position);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
