package com.evnero.blood.item.custom.weapons;

import net.minecraft.world.item.Item;

/**
 * The blood sword; its material and attack stats come from props.sword(...) in ModItems.
 */
public class BloodSwordItem extends Item {
    public BloodSwordItem(Properties properties) {
        super(properties);
    }
}
