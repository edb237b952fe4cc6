/*
 * Draws floating effect icons during client level rendering, subscribed on the Forge event bus.
 */
package com.example.buffmod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buffmod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {
    @SubscribeEvent
    public static void onRenderLevelLast(RenderLevelStageEvent event) {
        // The event fires once per render stage, so this filter draws the icons only once, after
        // particles, using the frame's partial tick.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            FloatingEffectIcons.render(event.getPoseStack(), event.getPartialTick());
        }
    }
}
