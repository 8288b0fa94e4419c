// Stands in for Minecraft's VoxelShape: a block's collision shape, either empty or the full cube.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
