/*
 * Generates the en_us language file for the mod's namespace. It maps each listed mod item and
 * block to its English display name, and two creative tab translation keys to their titles.
 */
package com.evnero.blood.datagen;

import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModEnUsLangProvider extends LanguageProvider {
    public ModEnUsLangProvider(PackOutput output) {
        super(output, "p1v_blood", "en_us");
    }

    @Override
    protected void addTranslations() {
        add(ModItems.BLOOD_DRIP.get(), "Blood Drip");
        add(ModItems.BLOOD_DRIP2.get(), "Small Blood Drip");
        add(ModItems.NUFC.get(), "Newcastle United");
        add(ModItems.CARDBOARD.get(), "Cardboard");
        add(ModItems.BLOOD_FUEL.get(), "Blood Fuel");
        add(ModItems.CORN.get(), "Corn");
        add(ModItems.PINEAPPLE.get(), "Pineapple");
        add(ModItems.BLOOD_SWORD.get(), "Blood Sword");
        add(ModItems.BLOOD_AXE.get(), "Blood Axe");
        add(ModItems.SNOWBALL_GUN.get(), "Snowball Gun");

        add(ModBlocks.BLOOD_BLOCK1.get(), "Blood Block");
        add(ModBlocks.BLOOD_BLOCK2.get(), "Blood Block2");
        add(ModBlocks.BLOOD_AMETHYST.get(), "Amethyst ore");

        // These are raw translation keys, not registry objects, so they must match the keys the
        // tabs ask for exactly, or the game shows the raw key as the title.
        add("itemGroup.blood_tab", "Blood Tab");
        add("itemGroup.material", "Material");
    }
}
