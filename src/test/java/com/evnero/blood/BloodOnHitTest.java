/*
 * Checks the blood one hit makes: a mob at the origin is hurt by a player two blocks west, then
 * the particle packets the level recorded and the drop entities it holds are compared by count,
 * kind, colour and direction.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnero.blood.entity.BloodDropEntity;
import com.evnero.blood.entity.BloodType;
import com.evnero.blood.particle.ModParticles;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerLevel.SentParticles;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class BloodOnHitTest {
    /** A mob at the origin hit by a player two blocks to its west. */
    private static ServerLevel hit(EntityType<LivingEntity> type, float damage) {
        ServerLevel level = World.flat();
        LivingEntity attacker = World.spawn(level, EntityType.PLAYER, -1.5, 0.5);
        World.spawn(level, type, 0.5, 0.5).hurtServer(level, new DamageSource(attacker), damage);
        return level;
    }

    @Test
    void aRedHitSendsTwoMistBurstsAJetTowardTheAttackerAndDropsAwayFromIt() {
        ServerLevel level = hit(EntityType.COW, 1.0F);
        List<SentParticles> sent = level.sentParticles;
        // The red mist goes out as two bursts, 192 particles and then 128.
        assertEquals(List.of(192, 128), sent.stream().filter(p -> p.type() == ModParticles.BLOOD_RED_MIST.get()).map(SentParticles::count).toList());
        List<SentParticles> jet = sent.stream().filter(p -> p.type() == ModParticles.BLOOD_RED_JET.get()).toList();
        assertEquals(32, jet.size());
        // With a count of 0 the offsets carry the velocity: back toward the attacker on -x.
        assertTrue(jet.stream().allMatch(p -> p.count() == 0 && p.xDist() < 0 && p.yDist() > 0));
        // The two mist bursts and 32 jet packets are everything sent, so no other particle kind is
        // used.
        assertEquals(34, sent.size());
        List<BloodDropEntity> drops = World.all(level, BloodDropEntity.class);
        assertEquals(7, drops.size());
        // The attacker is on the west, so all seven drops fly toward +x, away from it.
        assertTrue(drops.stream().allMatch(drop -> drop.getDeltaMovement().x > 0 && drop.getBloodType() == BloodType.RED));
    }

    @Test
    void greenBloodedTypesBleedGreen() {
        ServerLevel level = hit(EntityType.ZOMBIE, 1.0F);
        assertTrue(level.sentParticles.stream().allMatch(p -> p.type() == ModParticles.BLOOD_GREEN_MIST.get() || p.type() == ModParticles.BLOOD_GREEN_JET.get()));
        // Green blood sends the same number of packets as red, only in the green types.
        assertEquals(34, level.sentParticles.size());
        assertTrue(World.all(level, BloodDropEntity.class).stream().allMatch(drop -> drop.getBloodType() == BloodType.GREEN));
    }

    @Test
    void bloodlessTypesAndZeroDamageMakeNoBlood() {
        // Both a bloodless type and a hit of zero damage must send no particle and spawn no drop.
        for (ServerLevel level : List.of(hit(EntityType.SKELETON, 5.0F), hit(EntityType.COW, 0.0F))) {
            assertTrue(level.sentParticles.isEmpty());
            assertTrue(World.all(level, BloodDropEntity.class).isEmpty());
        }
    }
}
