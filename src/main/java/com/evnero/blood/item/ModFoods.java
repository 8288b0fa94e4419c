/*
 * Holds the food values used by the corn and pineapple items in ModItems. Eating pineapple also
 * grants a short Speed effect.
 */
package com.evnero.blood.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public class ModFoods {

    public static final FoodProperties CORN = new FoodProperties.Builder().nutrition(5).saturationModifier(1.0f).build();

    public static final FoodProperties PINEAPPLE = new FoodProperties.Builder().nutrition(3).saturationModifier(1.0f).build();

    /**
     * Standard eating behaviour plus Speed at amplifier 0 (level I) for 200 ticks, applied with
     * probability 1, so on every bite.
     */
    public static final Consumable PINEAPPLE_CONSUMABLE = Consumables
            .defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.SPEED, 20 * 10, 0), 1F))
            .build();
}
