/*
 * Declares six particle types under the "p1v_blood" namespace, one red and one green variant for
 * each of mist, jet and spray. They are queued on a NeoForge DeferredRegister, so they exist only
 * after PARTICLE_TYPES is registered to the mod event bus. Each Supplier must not be read before
 * registration has finished.
 */
package com.evnero.blood.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "p1v_blood");

    /**
     * The false argument means these particles do not override the client's particle-count limit.
     */
    public static final Supplier<SimpleParticleType> BLOOD_RED_MIST =
            PARTICLE_TYPES.register("blood_red_mist", () -> new SimpleParticleType(false));
    public static final Supplier<SimpleParticleType> BLOOD_RED_JET =
            PARTICLE_TYPES.register("blood_red_jet", () -> new SimpleParticleType(false));
    public static final Supplier<SimpleParticleType> BLOOD_RED_SPRAY =
            PARTICLE_TYPES.register("blood_red_spray", () -> new SimpleParticleType(false));
    public static final Supplier<SimpleParticleType> BLOOD_GREEN_MIST =
            PARTICLE_TYPES.register("blood_green_mist", () -> new SimpleParticleType(false));
    public static final Supplier<SimpleParticleType> BLOOD_GREEN_JET =
            PARTICLE_TYPES.register("blood_green_jet", () -> new SimpleParticleType(false));
    public static final Supplier<SimpleParticleType> BLOOD_GREEN_SPRAY =
            PARTICLE_TYPES.register("blood_green_spray", () -> new SimpleParticleType(false));
}
