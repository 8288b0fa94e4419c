// Stands in for Minecraft's data run: loads the mod, posts GatherDataEvent.Client and .Server, and runs the providers.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        DataGenerator generator = new DataGenerator(Path.of(args.length > 1 ? args[1] : "src/generated/resources"));
        // This lookup is empty, unlike Minecraft's data run, which supplies the built registries.
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {
        });
        ModLoader.postEvent(new GatherDataEvent.Client(generator, lookup));
        ModLoader.postEvent(new GatherDataEvent.Server(generator, lookup));
        generator.run();
    }
}
