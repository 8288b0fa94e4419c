/*
 * Defines two creative inventory tabs through a deferred register: one for the blood, food, tool
 * and weapon items and one for materials and blood blocks. Entries are listed from the ModItems
 * and ModBlocks holders, so the tabs depend on those registers being registered too.
 */
package com.evnero.blood.item;

import com.evnero.blood.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "p1v_blood");

    /**
     * The icon is built inside a supplier, so the item holder is read only when the tab is drawn,
     * after registration.
     */
    public static final Supplier<CreativeModeTab> BLOOD_TAB = CREATIVE_MODE_TABS.register("blood_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.BLOOD_DRIP2.get()))
                    .title(Component.translatable("itemGroup.blood_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Items show in the tab in the order they are accepted here.
                        output.accept(ModItems.BLOOD_DRIP);
                        output.accept(ModItems.BLOOD_DRIP2);
                        output.accept(ModItems.NUFC);
                        output.accept(ModItems.PINEAPPLE);
                        output.accept(ModItems.CORN);
                        output.accept(ModItems.BLOOD_FUEL);
                        output.accept(ModItems.BLOOD_SWORD);
                        output.accept(ModItems.BLOOD_AXE);
                        output.accept(ModItems.SNOWBALL_GUN);

                    }).build());

    /**
     * Material tab, with the cardboard item as its icon.
     */
    public static final Supplier<CreativeModeTab> MATERIAL = CREATIVE_MODE_TABS.register("material",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.CARDBOARD.get()))
                    .title(Component.translatable("itemGroup.material"))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept(ModItems.CARDBOARD);
                        // Block holders from ModBlocks are listed next to items, so blocks and
                        // items share this tab.
                        output.accept(ModBlocks.BLOOD_BLOCK1);
                        output.accept(ModBlocks.BLOOD_BLOCK2);
                        output.accept(ModBlocks.BLOOD_AMETHYST);


                    }).build());

    /**
     * Registers both tabs on the given event bus; until this runs, neither supplier can be
     * resolved.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
