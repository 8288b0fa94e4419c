// Stands in for Minecraft's LootContextParamSets: the loot table type of each context.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final String BLOCK = "minecraft:block";
}
