// Stands in for Minecraft's ModelProvider: runs the mod's model generators and writes their files.
package net.minecraft.client.data.models;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;

    protected ModelProvider(PackOutput output, String modId) {
        this.output = output;
        this.modId = modId;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    @Override
    public CompletableFuture<?> run() {
        Map<Path, JsonElement> files = new LinkedHashMap<>();
        ItemModelGenerators itemModels = new ItemModelGenerators(output, files::put);
        registerModels(new BlockModelGenerators(output, files::put, itemModels), itemModels);
        // Files are saved with no coverage check, whereas Minecraft's ModelProvider fails when one
        // of the mod's blocks has no block state.
        files.forEach((path, json) -> DataProvider.saveStable(json, path));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Model Definitions - " + modId;
    }
}
