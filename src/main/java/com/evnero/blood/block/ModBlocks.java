/*
 * Declares the mod's blocks in a deferred register under the p1v_blood namespace. Each static
 * field is a handle that resolves only after register has attached BLOCKS to the mod event bus.
 * Both helpers create a plain block with destroy time 1.5 and explosion resistance 6.0 and also
 * register a block item with the same name in ModItems.ITEMS; the second helper also requires the
 * correct tool for drops. The two stain blocks get no item, break instantly, have no collision,
 * occlusion or loot table, and can be replaced by placement.
 */
package com.evnero.blood.block;

import com.evnero.blood.block.custom.BloodStainBlock;
import com.evnero.blood.block.custom.BloodWallStainBlock;
import com.evnero.blood.item.ModItems;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("p1v_blood");

    public static final DeferredBlock<Block> BLOOD_BLOCK1 = registerBlock("blood_block1");
    public static final DeferredBlock<Block> BLOOD_BLOCK2 = registerBlock("blood_block2");
    /**
     * The field name differs from its registry id, so the id amethyst_ore is what data files and
     * commands see.
     */
    public static final DeferredBlock<Block> BLOOD_AMETHYST = registerBlockWithCorrectTool("amethyst_ore");
    public static final DeferredBlock<Block> BLOOD_STAIN = BLOCKS.registerBlock(
        "blood_stain",
        properties -> new BloodStainBlock(properties.instabreak().noCollision().noOcclusion().noLootTable().replaceable())
    );
    public static final DeferredBlock<Block> BLOOD_WALL_STAIN = BLOCKS.registerBlock(
        "blood_wall_stain",
        properties -> new BloodWallStainBlock(properties.instabreak().noCollision().noOcclusion().noLootTable().replaceable())
    );

    private static DeferredBlock<Block> registerBlock(String name) {
        DeferredBlock<Block> block = BLOCKS.registerSimpleBlock(
            name,
            properties -> properties.strength(1.5f, 6.0f)
        );
        // The item only appears if ModItems.ITEMS is also registered on the mod bus.
        ModItems.ITEMS.registerSimpleBlockItem(name, block);
        return block;
    }

    private static DeferredBlock<Block> registerBlockWithCorrectTool(String name) {
        DeferredBlock<Block> block = BLOCKS.registerSimpleBlock(
            name,
            properties -> properties.strength(1.5f, 6.0f).requiresCorrectToolForDrops()
        );
        ModItems.ITEMS.registerSimpleBlockItem(name, block);
        return block;
    }

    /**
     * This must run during mod construction, before the registry events fire, or none of the
     * handles above will resolve.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
