// Stands in for Minecraft's ItemModelGenerators: item models and the item definitions that use them.
package net.minecraft.client.data.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.function.BiConsumer;

import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
    private final PackOutput packOutput;
    private final BiConsumer<Path, JsonElement> output;

    public ItemModelGenerators(PackOutput packOutput, BiConsumer<Path, JsonElement> output) {
        this.packOutput = packOutput;
        this.output = output;
    }

    public void generateFlatItem(Item item, ModelTemplate template) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        Identifier model = id.withPrefix("item/");
        output.accept(packOutput.json(PackOutput.Target.RESOURCE_PACK, "models", model), template.create(model));
        itemDefinition(id, model);
    }

    /** Writes items/<path>.json, which shows the item with one model. */
    void itemDefinition(Identifier item, Identifier model) {
        JsonObject plain = new JsonObject();
        plain.addProperty("type", "minecraft:model");
        plain.addProperty("model", model.toString());
        JsonObject definition = new JsonObject();
        definition.add("model", plain);
        // A second definition for the same item quietly replaces the first here, whereas
        // Minecraft's model provider throws on a duplicate item definition.
        output.accept(packOutput.json(PackOutput.Target.RESOURCE_PACK, "items", item), definition);
    }
}
