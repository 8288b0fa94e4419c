// Stands in for Minecraft's Criterion: the condition that unlocks a recipe, here having an item.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record Criterion(Identifier item) {
}
