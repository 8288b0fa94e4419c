// Stands in for Minecraft's BlockLootSubProvider: block loot tables under blocks/<name>.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<Identifier, JsonObject> tables = new LinkedHashMap<>();

    /**
     * Ignores its arguments, so dropSelf always adds survives_explosion; Minecraft's version
     * leaves it out for explosion-resistant items.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK.values();
    }

    /** Every known block with a loot table must have got one. */
    @Override
    public void generate(BiConsumer<Identifier, JsonObject> output) {
        generate();
        for (Block block : getKnownBlocks()) {
            block.getLootTable().filter(table -> !tables.containsKey(table)).ifPresent(table -> {
                throw new IllegalStateException("Missing loot table " + table + " for " + BuiltInRegistries.BLOCK.getKey(block));
            });
        }
        // Tables made for no known block pass here; Minecraft's version throws on them.
        tables.forEach(output);
    }

    /** One pool that drops the block's own item, if it survives an explosion. */
    protected void dropSelf(Block block) {
        Identifier table = block.getLootTable().orElseThrow();
        tables.put(table, JsonParser.parseString("""
                {"pools": [{"rolls": 1.0, "bonus_rolls": 0.0,
                  "entries": [{"type": "minecraft:item", "name": "%s"}],
                  "conditions": [{"condition": "minecraft:survives_explosion"}]}],
                 "random_sequence": "%s"}""".formatted(BuiltInRegistries.ITEM.getKey(block.asItem()), table)).getAsJsonObject());
    }
}
