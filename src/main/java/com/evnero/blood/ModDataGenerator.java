/*
 * Registers the mod's data generators when NeoForge fires the gather-data events. The client event
 * adds a model provider and an English language provider. The server event adds block and item
 * tags, recipes and block loot tables. Both handlers are static and are found through the event
 * bus subscriber annotation. The server handler reads the pack output and the registry lookup
 * future once and passes that same pair to the recipe runner and to the loot table provider.
 */
package com.evnero.blood;

import com.evnero.blood.datagen.ModBlockLootTablesProvider;
import com.evnero.blood.datagen.ModBlockTagsProvider;
import com.evnero.blood.datagen.ModEnUsLangProvider;
import com.evnero.blood.datagen.ModItemTagsProvider;
import com.evnero.blood.datagen.ModModelProvider;
import com.evnero.blood.datagen.ModRecipesProvider;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "p1v_blood")
public class ModDataGenerator {
    @SubscribeEvent
    public static void gatherClientData(GatherDataEvent.Client event) {
        event.createProvider(ModModelProvider::new);
        event.createProvider(ModEnUsLangProvider::new);
    }

    @SubscribeEvent
    public static void gatherServerData(GatherDataEvent.Server event) {
        PackOutput packOutput = event.getGenerator().getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();

        // The block and item tag providers are created as a pair through one call, which links the
        // item tags provider to the block tags provider.
        event.createBlockAndItemTags(ModBlockTagsProvider::new, ModItemTagsProvider::new);

        // The runner waits for the registry lookup to resolve, then calls createRecipeProvider
        // with the resolved registries and the output that recipes are written to.
        event.addProvider(new RecipeProvider.Runner(packOutput, lookup) {
            @Override
            protected RecipeProvider createRecipeProvider(
                HolderLookup.Provider registries, RecipeOutput output
            ) {
                return new ModRecipesProvider(registries, output);
            }

            @Override
            public String getName() {
                // Each provider name must differ from every other provider in the run, because the
                // generator rejects a duplicate name.
                return "p1v_blood Recipes";
            }
        });

        // The empty set means no particular loot table is required to exist. Block loot tables
        // come from the one sub-provider, checked against the BLOCK parameter set.
        event.addProvider(new LootTableProvider(packOutput, Set.of(),
            List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTablesProvider::new, LootContextParamSets.BLOCK)),
            lookup));
    }
}
