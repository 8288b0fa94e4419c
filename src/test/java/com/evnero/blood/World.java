/*
 * Test helpers that build a flat server level, stand living entities on its floor, advance it a
 * number of ticks and collect its entities by class.
 */
package com.evnero.blood;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;

/** A small world for the tests: a stone floor whose top is at y=64. */
final class World {
    static ServerLevel flat() {
        ServerLevel level = new ServerLevel();
        // Stone covers x and z from -8 to 8 at y 63, so test positions must stay inside that 17 by
        // 17 square to have ground under them.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        return level;
    }

    static <T extends LivingEntity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        // A y of 64 stands the entity on the top of the stone floor.
        entity.setPos(x, 64.0, z);
        level.addFreshEntity(entity);
        return entity;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    static <T> List<T> all(ServerLevel level, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Filters with isInstance, so subclasses count too, and keeps the order in which the level
        // yields its entities.
        level.getAllEntities().forEach(entity -> {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        });
        return found;
    }
}
