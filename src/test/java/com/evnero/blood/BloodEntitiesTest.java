/*
 * Runs the blood entities in test levels and checks their timing and geometry: a falling drop
 * turns into a decal on the face it hits, a face takes decals only so often, a drop that hits
 * nothing times out, decals and pools expire or break into drops when their block goes, and a
 * mob's death leaves a pool after 100 ticks only for a blooded type whose body remains.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnero.blood.entity.BloodDecalEntity;
import com.evnero.blood.entity.BloodDropEntity;
import com.evnero.blood.entity.BloodPoolEntity;
import com.evnero.blood.entity.BloodType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class BloodEntitiesTest {
    /**
     * Adds a drop moving only vertically at ySpeed, so each test controls where it lands.
     */
    private static BloodDropEntity drop(ServerLevel level, double x, double y, double z, double ySpeed) {
        BloodDropEntity drop = new BloodDropEntity(level, x, y, z);
        drop.setDeltaMovement(0.0, ySpeed, 0.0);
        level.addFreshEntity(drop);
        return drop;
    }

    @Test
    void aDropFallsUnderGravityAndFrictionAndBecomesADecalOnTheFaceItHits() {
        ServerLevel level = World.flat();
        BloodDropEntity drop = drop(level, 3.5, 66.0, 3.5, 0.0);
        level.tick();
        // One tick from rest applies 0.07 of downward pull and then the 0.92 drag: -0.07 × 0.92 =
        // -0.0644.
        assertEquals(-0.07 * 0.92, drop.getDeltaMovement().y, 1.0E-9);
        World.tick(level, 20);
        assertTrue(drop.isRemoved());
        BloodDecalEntity decal = World.all(level, BloodDecalEntity.class).get(0);
        assertEquals(Direction.UP, decal.getFacing());
        // The ground block is at y 63, so the decal is attached to it and rests on its top face at
        // y 64.
        assertEquals(new BlockPos(3, 63, 3), decal.getAttachedBlockPos());
        assertEquals(64.0, decal.getY(), 1.0E-9);
    }

    @Test
    void aFaceTakesOneDecalPer100TicksAndAnUndersideNone() {
        ServerLevel level = World.flat();
        level.setBlock(new BlockPos(6, 66, 6), Blocks.STONE.defaultBlockState(), 3);
        BloodDropEntity upward = drop(level, 6.5, 65.5, 6.5, 0.3);
        World.tick(level, 3);
        assertTrue(upward.isRemoved());
        // Launched at 0.3 upward from 65.5, the drop hits the underside of the stone at y 66
        // within three ticks and leaves no decal.
        assertTrue(World.all(level, BloodDecalEntity.class).isEmpty());
        // Drops are released onto one ground face at ticks 0, 10 and 100: the second lands inside
        // the first decal's 100-tick window and is refused, the third lands after it.
        for (int ticks : new int[] {10, 90, 10}) {
            drop(level, -6.5, 64.5, -6.5, -0.1);
            World.tick(level, ticks);
        }
        assertEquals(2, World.all(level, BloodDecalEntity.class).size());
    }

    @Test
    void aDropThatHitsNothingVanishesAfter60Ticks() {
        // A bare level has no blocks, so this drop never hits anything.
        ServerLevel level = new ServerLevel();
        BloodDropEntity drop = drop(level, 0.0, 100.0, 0.0, 0.0);
        World.tick(level, 59);
        assertFalse(drop.isRemoved());
        level.tick();
        assertTrue(drop.isRemoved());
        assertTrue(World.all(level, BloodDecalEntity.class).isEmpty());
    }

    @Test
    void aDecalExpiresAtItsLifetimeAndFallsOffAsDropsWhenItsFaceGoes() {
        ServerLevel level = World.flat();
        BloodDecalEntity decal = new BloodDecalEntity(level, 0.5, 64.0, 0.5);
        decal.setDecalData(1.2F, 0.0F, 40, 0, Direction.UP);
        BloodDecalEntity green = new BloodDecalEntity(level, 2.5, 64.0, 2.5);
        green.setDecalData(1.2F, 0.0F, 400, 0, Direction.UP, 0.012F, new BlockPos(2, 63, 2), BloodType.GREEN);
        level.addFreshEntity(decal);
        level.addFreshEntity(green);
        World.tick(level, 39);
        assertFalse(decal.isRemoved());
        // Removing the green decal's block on the 40th tick makes it fall off as three drops of
        // its blood type, while the red decal expires that tick at its lifetime and sheds nothing.
        level.removeBlock(new BlockPos(2, 63, 2), false);
        level.tick();
        assertTrue(decal.isRemoved());
        assertTrue(green.isRemoved());
        List<BloodDropEntity> drops = World.all(level, BloodDropEntity.class);
        assertEquals(3, drops.size());
        assertTrue(drops.stream().allMatch(drop -> drop.getBloodType() == BloodType.GREEN));
    }

    @Test
    void aPoolGrowsToItsTargetExpiresAndShedsDropsWhenItsGroundGoes() {
        ServerLevel level = World.flat();
        BloodPoolEntity pool = new BloodPoolEntity(level, 0.5, 64.0, 0.5);
        pool.setPoolData(0.3F, 2.0F, 10, 100, 0.0F, 0.02F);
        BloodPoolEntity shed = new BloodPoolEntity(level, 3.5, 64.0, 3.5);
        shed.setPoolData(2.0F, 2.0F, 10, 100, 0.0F, 0.02F);
        level.addFreshEntity(pool);
        level.addFreshEntity(shed);
        World.tick(level, 5);
        // Growth is linear over 10 ticks: 0.3 + (2.0 - 0.3) × 5 / 10 = 1.15 after five ticks.
        assertEquals(1.15F, pool.getPoolSize(), 1.0E-5F);
        World.tick(level, 10);
        assertEquals(2.0F, pool.getPoolSize(), 1.0E-5F);
        level.removeBlock(new BlockPos(3, 63, 3), false);
        World.tick(level, 5);
        assertTrue(shed.isRemoved());
        // Only the full-size pool lost its ground, and it broke into eight drops.
        assertEquals(8, World.all(level, BloodDropEntity.class).size());
        // The first pool has now lived 99 ticks, one short of its lifetime of 100.
        World.tick(level, 79);
        assertFalse(pool.isRemoved());
        level.tick();
        assertTrue(pool.isRemoved());
    }

    /** The pools on the ground 100 ticks after a mob of this type dies at the origin. */
    private static List<BloodPoolEntity> poolsAfterDeath(EntityType<LivingEntity> type, boolean bodyGoes) {
        ServerLevel level = World.flat();
        LivingEntity mob = World.spawn(level, type, 0.5, 0.5);
        mob.hurtServer(level, new DamageSource(null), 1000.0F);
        // No pool may appear before the 100th tick; discarding the body first shows the pool needs
        // the body still present then.
        World.tick(level, 99);
        assertTrue(World.all(level, BloodPoolEntity.class).isEmpty());
        if (bodyGoes) {
            mob.discard();
        }
        level.tick();
        return World.all(level, BloodPoolEntity.class);
    }

    @Test
    void aPoolAppears100TicksAfterARedOrGreenDeathOnTheGroundBelow() {
        for (EntityType<LivingEntity> type : List.of(EntityType.COW, EntityType.ZOMBIE)) {
            BloodPoolEntity pool = poolsAfterDeath(type, false).get(0);
            assertEquals(type == EntityType.COW ? BloodType.RED : BloodType.GREEN, pool.getBloodType());
            assertEquals(new BlockPos(0, 63, 0), pool.getAttachedBlockPos());
            assertEquals(64.0, pool.getY(), 1.0E-9);
        }
    }

    @Test
    void noPoolForABloodlessTypeOrABodyThatIsGone() {
        assertTrue(poolsAfterDeath(EntityType.SKELETON, false).isEmpty());
        assertTrue(poolsAfterDeath(EntityType.COW, true).isEmpty());
    }
}
