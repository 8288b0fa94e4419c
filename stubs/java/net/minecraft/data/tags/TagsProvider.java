// Stands in for Minecraft's TagsProvider: writes data/<ns>/tags/<registry>/<path>.json for each tag filled.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<TagKey<T>, List<T>> tags = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        List<T> values = tags.computeIfAbsent(tag, key -> new ArrayList<>());
        return new TagAppender<>() {
            @Override
            public TagAppender<T> add(T value) {
                values.add(value);
                return this;
            }
        };
    }

    @Override
    public CompletableFuture<?> run() {
        return lookupProvider.thenAccept(provider -> {
            addTags(provider);
            Registry<T> registry = Registry.byKey(registryKey);
            tags.forEach((tag, values) -> {
                JsonArray ids = new JsonArray();
                values.forEach(value -> ids.add(registry.getKey(value).toString()));
                JsonObject json = new JsonObject();
                json.add("values", ids);
                // Only the registry's path is used; Minecraft's version puts a non-minecraft
                // registry under <namespace>/<path>.
                DataProvider.saveStable(json, output.json(PackOutput.Target.DATA_PACK, "tags/" + registryKey.identifier().getPath(), tag.location()));
            });
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.identifier() + " mod id " + modId;
    }

    public interface TagAppender<T> {
        TagAppender<T> add(T value);
    }
}
