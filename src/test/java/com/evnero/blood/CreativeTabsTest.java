/*
 * Checks, through each tab's display list, that the mod's two creative tabs hold their entries in
 * a fixed order and that the vanilla ingredients tab gains exactly the two drips and the
 * cardboard.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.item.ModCreativeModeTabs;
import com.evnero.blood.item.ModItems;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.Test;

class CreativeTabsTest {
    /**
     * Reduces each shown stack to its item, so stack counts play no part and only the items and
     * their order are compared.
     */
    private static List<Item> shown(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
    }

    @SafeVarargs
    private static List<Item> items(Supplier<? extends ItemLike>... entries) {
        // Resolves each registry supplier only when called, and asItem turns block entries into
        // their block items, so blocks and items compare in one list.
        return Stream.of(entries).map(entry -> entry.get().asItem()).toList();
    }

    @Test
    void theTabsListTheirEntriesInOrderAndIngredientsGetsTheDripsAndCardboard() {
        assertEquals(items(ModItems.BLOOD_DRIP, ModItems.BLOOD_DRIP2, ModItems.NUFC, ModItems.PINEAPPLE, ModItems.CORN, ModItems.BLOOD_FUEL,
                ModItems.BLOOD_SWORD, ModItems.BLOOD_AXE, ModItems.SNOWBALL_GUN), shown(ModCreativeModeTabs.BLOOD_TAB.get()));
        assertEquals(items(ModItems.CARDBOARD, ModBlocks.BLOOD_BLOCK1, ModBlocks.BLOOD_BLOCK2, ModBlocks.BLOOD_AMETHYST), shown(ModCreativeModeTabs.MATERIAL.get()));
        // The ingredients tab is fetched from the built-in registry by its key; since whole lists
        // are compared, this holds only if nothing else shows in that tab.
        assertEquals(items(ModItems.BLOOD_DRIP, ModItems.BLOOD_DRIP2, ModItems.CARDBOARD),
                shown(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.INGREDIENTS.identifier())));
    }
}
