// Stands in for NeoForge's LanguageProvider: writes assets/<modid>/lang/<locale>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    protected LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    public void add(Item key, String name) {
        add(key.getDescriptionId(), name);
    }

    public void add(Block key, String name) {
        add(key.getDescriptionId(), name);
    }

    public void add(String key, String value) {
        // A repeated key silently keeps its last value here, unlike NeoForge, which throws
        // IllegalStateException for a duplicate translation key.
        data.put(key, value);
    }

    @Override
    public CompletableFuture<?> run() {
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        DataProvider.saveStable(json, output.json(PackOutput.Target.RESOURCE_PACK, "lang", Identifier.fromNamespaceAndPath(modid, locale)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }
}
