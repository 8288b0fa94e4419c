// Stands in for Minecraft's BlockModelGenerators: block states, block models and the block items' definitions.
package net.minecraft.client.data.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.function.BiConsumer;

import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * The block item's definition is written here along with the block; in Minecraft, ModelProvider
 * instead adds a plain definition for any block item left without one.
 */
public class BlockModelGenerators {
    private final PackOutput packOutput;
    private final BiConsumer<Path, JsonElement> output;
    private final ItemModelGenerators itemModels;

    public BlockModelGenerators(PackOutput packOutput, BiConsumer<Path, JsonElement> output, ItemModelGenerators itemModels) {
        this.packOutput = packOutput;
        this.output = output;
        this.itemModels = itemModels;
    }

    public void createTrivialCube(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        Identifier model = id.withPrefix("block/");
        output.accept(packOutput.json(PackOutput.Target.RESOURCE_PACK, "models", model), ModelTemplates.CUBE_ALL.create(model));
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject blockState = new JsonObject();
        blockState.add("variants", variants);
        output.accept(packOutput.json(PackOutput.Target.RESOURCE_PACK, "blockstates", id), blockState);
        itemModels.itemDefinition(id, model);
    }
}
