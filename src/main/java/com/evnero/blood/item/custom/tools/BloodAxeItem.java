/*
 * A vanilla axe with no behaviour of its own: material, damage, speed and properties go straight
 * to AxeItem.
 */
package com.evnero.blood.item.custom.tools;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ToolMaterial;

public class BloodAxeItem extends AxeItem {
    public BloodAxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }
}
