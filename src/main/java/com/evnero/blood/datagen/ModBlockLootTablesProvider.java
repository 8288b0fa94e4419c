/*
 * Builds the block loot tables: generate gives the three solid blocks a table that drops the block
 * itself, and getKnownBlocks lists every block in the mod's register so the base class can check
 * that each block expecting a table got one.
 */
package com.evnero.blood.datagen;

import com.evnero.blood.block.ModBlocks;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;

/**
 * The three solid blocks drop themselves. The stains are registered with noLootTable and get none.
 */
public class ModBlockLootTablesProvider extends BlockLootSubProvider {
    public ModBlockLootTablesProvider(HolderLookup.Provider registries) {
        // The empty set marks no item as explosion resistant.
        super(Set.of(), FeatureFlags.DEFAULT_FLAGS, registries);
    }

    @Override
    protected void generate() {
        dropSelf(ModBlocks.BLOOD_BLOCK1.get());
        dropSelf(ModBlocks.BLOOD_BLOCK2.get());
        dropSelf(ModBlocks.BLOOD_AMETHYST.get());
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        return ModBlocks.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }
}
