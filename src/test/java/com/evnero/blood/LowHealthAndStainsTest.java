/*
 * Follows the low health blood effects tick by tick: a spray particle every tick for a mob at or
 * below 20 percent health, a foot stain every 60 ticks under a bleeding red mob, and the aging of
 * wall and floor stains. lowCow sets a cow to 2 health, which is 20 percent of a cow's 10 maximum,
 * right at the limit.
 */
package com.evnero.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnero.blood.block.ModBlocks;
import com.evnero.blood.block.custom.BloodStainBlock;
import com.evnero.blood.block.custom.BloodWallStainBlock;
import com.evnero.blood.particle.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class LowHealthAndStainsTest {
    private static LivingEntity lowCow(ServerLevel level, double x, double z) {
        LivingEntity cow = World.spawn(level, EntityType.COW, x, z);
        cow.setHealth(2.0F);
        return cow;
    }

    @Test
    void sprayEveryTickAtOrBelow20PercentHealthAndNotAbove() {
        ServerLevel level = World.flat();
        LivingEntity cow = lowCow(level, 0.5, 0.5);
        // 4.5 of a zombie's 20 health is 22.5 percent, just above the limit, so it sends nothing.
        World.spawn(level, EntityType.ZOMBIE, 4.5, 4.5).setHealth(4.5F);
        World.tick(level, 3);
        // Three ticks give exactly three particles, all sprays at the cow's x, so nothing comes
        // from the zombie.
        assertEquals(3, level.sentParticles.size());
        assertTrue(level.sentParticles.stream().allMatch(p -> p.type() == ModParticles.BLOOD_RED_SPRAY.get() && p.x() == cow.getX()));
    }

    @Test
    void aRedMobOnOneBlockLeavesAFootStainEvery60TicksGrowingTo2AndTheCountRestartsOnAnotherBlock() {
        ServerLevel level = World.flat();
        LivingEntity cow = lowCow(level, 0.5, 0.5);
        // The zombie is at low health too, yet its block stays clear below, so low health alone
        // does not leave a foot stain.
        World.spawn(level, EntityType.ZOMBIE, -3.5, -3.5).setHealth(1.0F);
        BlockPos feet = new BlockPos(0, 64, 0);
        // Nothing is placed after 59 ticks; the 60th places variant 0, and each further 60 ticks
        // grows it by one up to 2, where it stays.
        World.tick(level, 59);
        assertTrue(level.getBlockState(feet).isAir());
        for (int variant : new int[] {0, 1, 2, 2}) {
            World.tick(level, variant == 0 ? 1 : 60);
            assertEquals(variant, level.getBlockState(feet).getValue(BloodStainBlock.VARIANT));
        }
        assertTrue(level.getBlockState(new BlockPos(-4, 64, -4)).isAir());
        // Moving the cow restarts the count: after 60 ticks on the new block there is still no
        // stain, and one more tick places a fresh variant 0.
        cow.setPos(3.5, 64.0, 0.5);
        World.tick(level, 60);
        assertTrue(level.getBlockState(new BlockPos(3, 64, 0)).isAir());
        level.tick();
        assertEquals(0, level.getBlockState(new BlockPos(3, 64, 0)).getValue(BloodStainBlock.VARIANT));
    }

    @Test
    void aWallStainAgesEvery200TicksAndGoesAfterItsLastAge() {
        ServerLevel level = World.flat();
        BlockPos pos = new BlockPos(1, 64, 1);
        level.setBlock(pos, ModBlocks.BLOOD_WALL_STAIN.get().defaultBlockState().setValue(BloodWallStainBlock.FACING, Direction.EAST), 3);
        // The first tick is scheduled by hand 200 ticks ahead and each age step schedules the
        // next, so ages 1, 2 and 3 come at ticks 200, 400 and 600, and removal at 800.
        level.scheduleTick(pos, ModBlocks.BLOOD_WALL_STAIN.get(), 200);
        for (int age = 1; age <= 3; age++) {
            World.tick(level, 200);
            assertEquals(age, level.getBlockState(pos).getValue(BloodWallStainBlock.AGE));
        }
        World.tick(level, 200);
        assertTrue(level.getBlockState(pos).isAir());
    }

    @Test
    void aFloorStainAgesUnlessItIsAFootStainStillBeingRefreshed() {
        ServerLevel level = World.flat();
        BlockPos plain = new BlockPos(5, 64, 5);
        level.setBlock(plain, ModBlocks.BLOOD_STAIN.get().defaultBlockState(), 3);
        level.scheduleTick(plain, ModBlocks.BLOOD_STAIN.get(), 200);
        LivingEntity cow = lowCow(level, -2.5, -2.5);
        // By tick 260 the plain stain has aged once, at tick 200.
        World.tick(level, 260);
        assertEquals(1, level.getBlockState(plain).getValue(BloodStainBlock.AGE));
        // The foot stain's tick at 260 comes 20 ticks after its refresh at 240, before the next at 300.
        assertEquals(0, level.getBlockState(new BlockPos(-3, 64, -3)).getValue(BloodStainBlock.AGE));
        // Health 10 is above the limit, so refreshing stops; the stain's tick rescheduled at 260
        // falls 200 ticks later, finds it stale and ages it to 1.
        cow.setHealth(10.0F);
        World.tick(level, 200);
        assertEquals(1, level.getBlockState(new BlockPos(-3, 64, -3)).getValue(BloodStainBlock.AGE));
    }
}
