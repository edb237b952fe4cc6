// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        // 从模型层注册表烘焙；没注册的层抛异常（同原版）
        public ModelPart m_174023_(ModelLayerLocation layer) {
            if (!ModelLayers.LAYERS.containsKey(layer)) throw new IllegalArgumentException("No model for layer " + layer);
            // Returns an empty part; Minecraft bakes the layer's real geometry.
            return new ModelPart();
        }
    }
}
