/*
 * Creates the mod's network channel under buffmod:main and binds three packet classes to it
 * through their encode, decode and handle methods. register() must run on both sides so they share
 * one discriminator table.
 */
package com.example.buffmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    
    /**
     * Both acceptance checks compare against PROTOCOL_VERSION, so a peer reporting any other
     * version string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("buffmod", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    
    private static int id = 0;
    
    public static void register() {
        int id = 0;
        // Discriminators follow call order, giving 0, 1 and 2, so reordering these calls changes
        // the id each packet travels under.
        CHANNEL.registerMessage(id++,
            SwitchModePacket.class,
            SwitchModePacket::encode,
            SwitchModePacket::decode,
            SwitchModePacket::handle
        );
        CHANNEL.registerMessage(id++,
            SetStaffLevelPacket.class,
            SetStaffLevelPacket::encode,
            SetStaffLevelPacket::decode,
            SetStaffLevelPacket::handle
        );
        CHANNEL.registerMessage(id++,
            SpawnEffectIconPacket.class,
            SpawnEffectIconPacket::encode,
            SpawnEffectIconPacket::decode,
            SpawnEffectIconPacket::handle
        );
    }
}
