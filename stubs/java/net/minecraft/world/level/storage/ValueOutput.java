// Stands in for Minecraft's ValueOutput: entity data being saved.
package net.minecraft.world.level.storage;

public interface ValueOutput {
}
