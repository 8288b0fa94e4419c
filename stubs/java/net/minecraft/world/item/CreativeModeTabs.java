// Stands in for Minecraft's CreativeModeTabs: the vanilla Ingredients tab and the building of every tab's contents.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"));

    static {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, INGREDIENTS.identifier(), CreativeModeTab.builder().title(Component.translatable("itemGroup.ingredients")).build());
    }

    /** Builds every registered tab, posting BuildCreativeModeTabContentsEvent to the mods for each. */
    public static void tryRebuildTabContents(CreativeModeTab.ItemDisplayParameters parameters) {
        // Each call rebuilds every tab here. Minecraft skips the rebuild when the parameters have
        // not changed, and it reports whether it rebuilt.
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
            tab.buildContents(parameters, output -> ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(key, output)));
        }
    }
}
