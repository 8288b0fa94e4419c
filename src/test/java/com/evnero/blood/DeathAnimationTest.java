/*
 * Measures how many server ticks a killed mob's body stays before removal and compares that with
 * the extended death animation options.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class DeathAnimationTest {
    /**
     * Kills the mob with 1000 damage from a source with no entity, then ticks until it is removed;
     * the 2000 cap ends the loop, so a body that never goes reads as 2000.
     */
    private static int ticksUntilTheBodyGoes(EntityType<LivingEntity> type) {
        ServerLevel level = World.flat();
        LivingEntity mob = World.spawn(level, type, 0.5, 0.5);
        mob.hurtServer(level, new DamageSource(null), 1000.0F);
        int ticks = 0;
        while (!mob.isRemoved() && ticks < 2000) {
            level.tick();
            ticks++;
        }
        return ticks;
    }

    @Test
    void aDeadBodyStaysForTheConfiguredTicksWhileListedTypesKeep20() {
        // The default must exceed 100 so the body outlasts the wait before its blood pool appears.
        assertTrue(Config.EXTENDED_DEATH_ANIMATION_TICKS.getDefault() > 100);
        assertEquals(Config.EXTENDED_DEATH_ANIMATION_TICKS.get(), ticksUntilTheBodyGoes(EntityType.ZOMBIE));
        // Slimes keep the vanilla 20 ticks even with the option on.
        assertEquals(20, ticksUntilTheBodyGoes(EntityType.SLIME));
    }

    @Test
    void withTheOptionOffEveryTypeKeeps20() {
        // Config values are static and shared by all tests, so the finally block restores the
        // option even when the assertion fails.
        Config.ENABLE_EXTENDED_DEATH_ANIMATION.set(false);
        try {
            assertEquals(20, ticksUntilTheBodyGoes(EntityType.ZOMBIE));
        } finally {
            Config.ENABLE_EXTENDED_DEATH_ANIMATION.set(true);
        }
    }
}
