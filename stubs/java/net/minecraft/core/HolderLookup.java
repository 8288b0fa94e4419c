// Stands in for Minecraft's HolderLookup: the registries handed to data providers.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
