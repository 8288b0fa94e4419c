/*
 * Holds the mod's deferred mob effect registry, with one entry: the bleeding effect, built by
 * BleedingMobEffect's constructor.
 */
package com.evnero.blood.effect;

import com.evnero.blood.effect.custom.BleedingMobEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "p1v_blood");

    public static final DeferredHolder<MobEffect, MobEffect> BLEEDING =
            MOB_EFFECTS.register("bleeding", BleedingMobEffect::new);

    /**
     * Must be called with the mod event bus during setup, so the deferred entries are registered.
     * BLEEDING can only be resolved after that.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
