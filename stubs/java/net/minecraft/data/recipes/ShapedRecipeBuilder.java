// Stands in for Minecraft's ShapedRecipeBuilder: writes a crafting_shaped recipe named after its result.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final JsonObject recipe;
    private final JsonArray pattern = new JsonArray();
    private final JsonObject key = new JsonObject();

    ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.recipe = RecipeProvider.recipe("minecraft:crafting_shaped", category, result, count);
        recipe.add("pattern", pattern);
        recipe.add("key", key);
    }

    public ShapedRecipeBuilder pattern(String row) {
        pattern.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        key.addProperty(symbol.toString(), BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return this;
    }

    /**
     * Drops the criterion; Minecraft's builder keeps it for the unlock advancement and throws on
     * save if none was given.
     */
    public ShapedRecipeBuilder unlockedBy(String name, Criterion criterion) {
        return this;
    }

    public void save(RecipeOutput output) {
        RecipeProvider.save(output, recipe);
    }
}
