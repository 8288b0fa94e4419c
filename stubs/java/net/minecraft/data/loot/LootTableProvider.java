// Stands in for Minecraft's LootTableProvider: writes data/<ns>/loot_table/<path>.json from its sub-providers.
package net.minecraft.data.loot;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    /**
     * requiredTables is ignored and no table is validated; Minecraft's version checks that every
     * required table was made and validates each table.
     */
    public LootTableProvider(PackOutput output, Set<ResourceKey<?>> requiredTables, List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run() {
        return registries.thenAccept(provider -> subProviders.forEach(entry -> entry.provider().apply(provider).generate((id, table) -> {
            table.addProperty("type", entry.paramSet());
            DataProvider.saveStable(table, output.json(PackOutput.Target.DATA_PACK, "loot_table", id));
        })));
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, String paramSet) {
    }
}
