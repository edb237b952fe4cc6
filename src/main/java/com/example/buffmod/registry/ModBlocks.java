/*
 * Registers the mod's blocks under the buffmod namespace through a deferred register. The supplier
 * below builds the Block only when registration runs, starting from an existing block's
 * properties.
 */
package com.example.buffmod.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = 
            DeferredRegister.create(ForgeRegistries.BLOCKS, "buffmod");

    /**
     * The registered name becomes the id buffmod:ancient_ghast_ore, which data files and commands
     * use to refer to this block.
     */
    public static final RegistryObject<Block> ANCIENT_GHAST_ORE = BLOCKS.register("ancient_ghast_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50059_)
                    .m_284180_(MapColor.f_283743_)
                    .m_60918_(SoundType.f_56742_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60999_()));
}
