/*
 * Renders the exploding phantom as a vanilla phantom, keeping the parent's model and layers but
 * swapping in its own texture.
 */
package com.example.buffmod.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;

public class ExplodingPhantomRender extends PhantomRenderer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("buffmod", "textures/entity/exploding_phantom.png");

    public ExplodingPhantomRender(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public ResourceLocation m_5478_(Phantom entity) {
        return TEXTURE;
    }
}
