/*
 * Generates block tag data for the mod's namespace. All three mod blocks are tagged as mined with
 * a pickaxe, and only the amethyst block also carries the iron-tool requirement.
 */
package com.evnero.blood.datagen;

import com.evnero.blood.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

import org.jspecify.annotations.NonNull;

public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "p1v_blood");
    }

    @Override
    protected void addTags(HolderLookup.@NonNull Provider provider) {

        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.BLOOD_BLOCK1.get())
                .add(ModBlocks.BLOOD_BLOCK2.get())
                .add(ModBlocks.BLOOD_AMETHYST.get());

        // The two blood blocks get no tier tag here, so only the amethyst block is held to iron or
        // better.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.BLOOD_AMETHYST.get());
    }
}
