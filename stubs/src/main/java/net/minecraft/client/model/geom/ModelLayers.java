// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    // 宿主：模型层注册表（原版层 + RegisterLayerDefinitions 注册的层）
    public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
    public static final ModelLayerLocation f_171223_ = vanilla("zombie");
    public static final ModelLayerLocation f_171236_ = vanilla("skeleton");
    // 模组不直接引用的几层，只给原版渲染器用
    public static final ModelLayerLocation EVOKER = vanilla("evoker"), VEX = vanilla("vex"),
            GHAST = vanilla("ghast"), PHANTOM = vanilla("phantom");

    /**
     * Also stores an empty definition in LAYERS and allows duplicates; the game's registration
     * only records each location once.
     */
    private static ModelLayerLocation vanilla(String id) {
        ModelLayerLocation layer = new ModelLayerLocation(new ResourceLocation(id), "main");
        LAYERS.put(layer, new LayerDefinition());
        return layer;
    }
}
