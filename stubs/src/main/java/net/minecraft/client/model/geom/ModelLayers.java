// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    // 宿主：模型层注册表（原版层 + RegisterLayerDefinitions 注册的层）
    public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
    public static final ModelLayerLocation f_171223_ = vanilla("zombie", 64);
    public static final ModelLayerLocation f_171236_ = vanilla("skeleton", 32);
    // 模组不直接引用的几层，只给原版渲染器用
    public static final ModelLayerLocation EVOKER = vanilla("evoker", 64), VEX = vanilla("vex", 32),
            GHAST = vanilla("ghast", 32), PHANTOM = vanilla("phantom", 64);

    private static ModelLayerLocation vanilla(String id, int height) {
        ModelLayerLocation layer = new ModelLayerLocation(new ResourceLocation(id), "main");
        LAYERS.put(layer, LayerDefinition.m_171565_(new MeshDefinition(), 64, height));
        return layer;
    }
}
