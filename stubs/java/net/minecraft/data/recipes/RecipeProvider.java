// Stands in for Minecraft's RecipeProvider and its Runner, which writes data/<ns>/recipe/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.output = output;
    }

    protected abstract void buildRecipes();

    public ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result, 1);
    }

    public ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    /**
     * Gives an empty criterion; Minecraft's has() builds an inventory-changed trigger for the
     * item.
     */
    protected Criterion has(ItemLike item) {
        return new Criterion();
    }

    static JsonObject recipe(String type, RecipeCategory category, ItemLike result, int count) {
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("count", count);
        resultJson.addProperty("id", BuiltInRegistries.ITEM.getKey(result.asItem()).toString());
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", type);
        recipe.addProperty("category", category.bookCategory);
        recipe.add("result", resultJson);
        return recipe;
    }

    static void save(RecipeOutput output, JsonObject recipe) {
        output.accept(Identifier.parse(recipe.getAsJsonObject("result").get("id").getAsString()), recipe);
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput packOutput;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            this.packOutput = packOutput;
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        @Override
        public CompletableFuture<?> run() {
            // A second recipe with the same id overwrites the first file, and no advancements are
            // written; Minecraft's Runner throws on duplicate ids and saves unlock advancements.
            return registries.thenAccept(provider -> createRecipeProvider(provider,
                    (id, recipe) -> DataProvider.saveStable(recipe, packOutput.json(PackOutput.Target.DATA_PACK, "recipe", id))).buildRecipes());
        }
    }
}
