// Stands in for Minecraft's RecipeCategory, with the crafting book category each maps to.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"), MISC("misc");

    final String bookCategory;

    RecipeCategory(String bookCategory) {
        this.bookCategory = bookCategory;
    }
}
