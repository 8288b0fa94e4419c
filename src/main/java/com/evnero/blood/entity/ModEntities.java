/*
 * Registers the mod's three entity types (decal, drop and pool) under the "p1v_blood" namespace
 * through a deferred register. Each type is misc-category, is left out of world saves and of the
 * summon command, and has its own hitbox and position-sync interval.
 */
package com.evnero.blood.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "p1v_blood");

    /**
     * The id passed to build must match the registered name, or the key given to the type will
     * differ from its registry entry.
     */
    public static final Supplier<EntityType<BloodDecalEntity>> BLOOD_DECAL =
            ENTITY_TYPES.register("blood_decal", () -> EntityType.Builder.of(BloodDecalEntity::new, MobCategory.MISC)
                    .sized(0.9F, 0.02F)
                    .clientTrackingRange(64)
                    .updateInterval(20)
                    .noSave()
                    .noSummon()
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("p1v_blood", "blood_decal")
                    )));
    /**
     * Small and synced every tick, since drops fly through the air and their motion must look
     * smooth.
     */
    public static final Supplier<EntityType<BloodDropEntity>> BLOOD_DROP =
            ENTITY_TYPES.register("blood_drop", () -> EntityType.Builder.of(BloodDropEntity::new, MobCategory.MISC)
                    .sized(0.12F, 0.12F)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .noSave()
                    .noSummon()
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("p1v_blood", "blood_drop")
                    )));
    /**
     * A wide, thin box for the ground pool. Position syncs every 5 ticks, since the pool doesn't
     * move.
     */
    public static final Supplier<EntityType<BloodPoolEntity>> BLOOD_POOL =
            ENTITY_TYPES.register("blood_pool", () -> EntityType.Builder.of(BloodPoolEntity::new, MobCategory.MISC)
                    .sized(2.4F, 0.02F)
                    .clientTrackingRange(64)
                    .updateInterval(5)
                    .noSave()
                    .noSummon()
                    .build(ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("p1v_blood", "blood_pool")
                    )));

    /**
     * Must be called with the mod event bus, or none of the suppliers above can be resolved.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
