/*
 * Generates block and item model data for the mod's namespace. Every listed block gets a full cube
 * model with one texture on all faces. Every listed item gets a flat generated model, and the
 * sword and axe use the handheld template so they are held like tools.
 */
package com.evnero.blood.datagen;

import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.item.ModItems;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.data.PackOutput;

public class ModModelProvider extends ModelProvider {
    public ModModelProvider(PackOutput output) {
        super(output, "p1v_blood");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        blockModels.createTrivialCube(ModBlocks.BLOOD_BLOCK1.get());
        blockModels.createTrivialCube(ModBlocks.BLOOD_BLOCK2.get());
        blockModels.createTrivialCube(ModBlocks.BLOOD_AMETHYST.get());


        // FLAT_ITEM gives the plain held pose for ordinary items, unlike the handheld template
        // used for the two tools below.
        itemModels.generateFlatItem(ModItems.BLOOD_DRIP.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.BLOOD_DRIP2.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.NUFC.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CARDBOARD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PINEAPPLE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.CORN.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.BLOOD_FUEL.get(), ModelTemplates.FLAT_ITEM);
        // FLAT_HANDHELD_ITEM angles the model in hand like vanilla tools and weapons.
        itemModels.generateFlatItem(ModItems.BLOOD_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.BLOOD_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.SNOWBALL_GUN.get(), ModelTemplates.FLAT_ITEM);
    }
}
