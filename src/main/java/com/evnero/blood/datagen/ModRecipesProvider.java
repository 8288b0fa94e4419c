package com.evnero.blood.datagen;

import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.item.ModItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;

/**
 * Each recipe is saved under its result's id, so the two never clash.
 */
public class ModRecipesProvider extends RecipeProvider {
    public ModRecipesProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    @Override
    protected void buildRecipes() {
        // Nine blood drips pack into one blood block.
        shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.BLOOD_BLOCK1.get())
                .pattern("###")
                .pattern("###")
                .pattern("###")
                .define('#', ModItems.BLOOD_DRIP.get())
                .unlockedBy("has_blood_drip", has(ModItems.BLOOD_DRIP.get()))
                .save(output);

        // One blood block unpacks into nine drips.
        shapeless(RecipeCategory.MISC, ModItems.BLOOD_DRIP.get(), 9)
                .requires(ModBlocks.BLOOD_BLOCK1.get())
                .unlockedBy("has_blood_block1", has(ModBlocks.BLOOD_BLOCK1.get()))
                .save(output);
    }
}
