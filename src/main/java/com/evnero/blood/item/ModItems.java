/*
 * Declares every item of the "p1v_blood" namespace through a deferred item register. It covers
 * plain items, the two foods from ModFoods, a fuel item, a sword, an axe and a gun, with
 * properties set in each factory. ModCreativeModeTabs shows these holders, so names added here
 * also need a tab entry to appear there.
 */
package com.evnero.blood.item;

import com.evnero.blood.item.custom.ModFuelItem;
import com.evnero.blood.item.custom.tools.BloodAxeItem;
import com.evnero.blood.item.custom.weapons.BloodSwordItem;
import com.evnero.blood.item.custom.weapons.SnowBallGun;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("p1v_blood");

    public static final DeferredItem<Item> BLOOD_DRIP =
            ITEMS.registerSimpleItem("blood_drip");

    public static final DeferredItem<Item> BLOOD_DRIP2 =
            ITEMS.registerSimpleItem("blood_drip2");

    /**
     * The registry path contains a slash, so the item id is "p1v_blood:material/cardboard".
     */
    public static final DeferredItem<Item> CARDBOARD =
            ITEMS.registerSimpleItem("material/cardboard");

    public static final DeferredItem<Item> NUFC =
            ITEMS.registerSimpleItem("nufc");

    public static final DeferredItem<Item> CORN =
            ITEMS.registerSimpleItem("corn", props -> props.food(ModFoods.CORN));

    /**
     * Takes both the nutrition values and the consumable from ModFoods, which adds the Speed
     * effect on eating.
     */
    public static final DeferredItem<Item> PINEAPPLE =
            ITEMS.registerSimpleItem("pineapple", props -> props.food(ModFoods.PINEAPPLE, ModFoods.PINEAPPLE_CONSUMABLE));

    /**
     * Registered under the id "fuel", not "blood_fuel". The 200 is passed to ModFuelItem's
     * constructor.
     */
    public static final DeferredItem<Item> BLOOD_FUEL =
            ITEMS.registerItem("fuel", props -> new ModFuelItem(props, 200));

    /**
     * Sword properties use diamond tool material with 3.0 attack damage and -2.4 attack speed.
     */
    public static final DeferredItem<Item> BLOOD_SWORD =
            ITEMS.registerItem("blood_sword",
                    props -> new BloodSwordItem(
                            props.sword(ToolMaterial.DIAMOND, 3.0f, -2.4f)));

    public static final DeferredItem<Item> BLOOD_AXE =
            ITEMS.registerItem("blood_axe",
                    props -> new BloodAxeItem(
                            ToolMaterial.IRON,
                            4.5F,
                            -3.0F,
                            props
                    ));
    /**
     * Limited to one per stack.
     */
    public static final DeferredItem<Item> SNOWBALL_GUN =
            ITEMS.registerItem("snowball_gun",
                    props -> new SnowBallGun(props.stacksTo(1)));

    /**
     * Must be called with the mod event bus before any DeferredItem here is read.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
