/*
 * Item tag keys in the "p1v_blood" namespace; which items belong to each tag is defined by data
 * files.
 */
package com.evnero.blood.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {
    public static final TagKey<Item> TAG_BLOOD_DRIP = bind("blood_drip");
    public static final TagKey<Item> TAG_BLOOD_WEAPON = bind("blood_weapon");

    /**
     * Builds a tag key in the item registry.
     */
    private static TagKey<Item> bind(String path) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("p1v_blood", path));
    }
}
