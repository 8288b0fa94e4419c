// Stands in for Minecraft's ShapelessRecipeBuilder: writes a crafting_shapeless recipe named after its result.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder {
    private final JsonObject recipe;
    private final JsonArray ingredients = new JsonArray();

    ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.recipe = RecipeProvider.recipe("minecraft:crafting_shapeless", category, result, count);
        recipe.add("ingredients", ingredients);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return this;
    }

    /**
     * Drops the criterion; Minecraft's builder needs at least one, or save throws.
     */
    public ShapelessRecipeBuilder unlockedBy(String name, Criterion criterion) {
        return this;
    }

    public void save(RecipeOutput output) {
        RecipeProvider.save(output, recipe);
    }
}
