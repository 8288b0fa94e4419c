// Stands in for NeoForge's GatherDataEvent: mods add their data providers to the run.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    protected GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.generator = generator;
        this.lookupProvider = lookupProvider;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return lookupProvider;
    }

    public <T extends DataProvider> T addProvider(T provider) {
        return generator.addProvider(provider);
    }

    public <T extends DataProvider> T createProvider(Function<PackOutput, T> factory) {
        return addProvider(factory.apply(generator.getPackOutput()));
    }

    public void createBlockAndItemTags(BiFunction<PackOutput, CompletableFuture<HolderLookup.Provider>, ? extends DataProvider> blockTags,
                                       BiFunction<PackOutput, CompletableFuture<HolderLookup.Provider>, ? extends DataProvider> itemTags) {
        addProvider(blockTags.apply(generator.getPackOutput(), lookupProvider));
        addProvider(itemTags.apply(generator.getPackOutput(), lookupProvider));
    }

    public static class Client extends GatherDataEvent {
        public Client(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(generator, lookupProvider);
        }
    }

    public static class Server extends GatherDataEvent {
        public Server(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(generator, lookupProvider);
        }
    }
}
