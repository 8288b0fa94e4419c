// Stands in for Minecraft's Criterion: the condition that unlocks a recipe.
package net.minecraft.advancements;

public record Criterion() {
}
