/*
 * Writes the mod's item tags: the drip tag collects both blood drip items and the weapon tag
 * collects the blood sword and axe, so code can test a stack against a tag rather than against
 * each item.
 */
package com.evnero.blood.datagen;

import com.evnero.blood.item.ModItems;
import com.evnero.blood.tag.ModItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

import org.jspecify.annotations.NonNull;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The tags are written under the p1v_blood namespace.
        super(output, lookupProvider, "p1v_blood");
    }

    @Override
    protected void addTags(HolderLookup.@NonNull Provider provider) {
        tag(ModItemTags.TAG_BLOOD_DRIP)
                .add(ModItems.BLOOD_DRIP.get())
                .add(ModItems.BLOOD_DRIP2.get());

        // onLivingDrops reads this tag from the killer's main hand.
        tag(ModItemTags.TAG_BLOOD_WEAPON)
                .add(ModItems.BLOOD_SWORD.get())
                .add(ModItems.BLOOD_AXE.get());
    }
}
