// Stands in for Minecraft's Items: the vanilla items the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, "air", new Item(new Item.Properties()));
    public static final Item SNOWBALL = Registry.register(BuiltInRegistries.ITEM, "snowball", new Item(new Item.Properties()));
}
