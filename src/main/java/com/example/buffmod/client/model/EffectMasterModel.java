/*
 * Gives EffectMasterEntity a humanoid model: LAYER_LOCATION identifies its layer, createBodyLayer
 * builds the layer definition, and the constructor passes a root part straight to HumanoidModel,
 * which looks up its named parts in it.
 */
package com.example.buffmod.client.model;

import com.example.buffmod.BuffMod;
import com.example.buffmod.entity.EffectMasterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

// 他世界之主的模型：标准人形网格，64×64 贴图
public class EffectMasterModel extends HumanoidModel<EffectMasterEntity> {
    /**
     * Key formed from BuffMod.MODID, the path effect_master and the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation(BuffMod.MODID, "effect_master"), "main");

    public EffectMasterModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}
