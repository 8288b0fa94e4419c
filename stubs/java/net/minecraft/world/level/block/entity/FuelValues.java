// Stands in for Minecraft's FuelValues: the vanilla fuel table, which holds none of the mod's items.
package net.minecraft.world.level.block.entity;

public class FuelValues {
}
