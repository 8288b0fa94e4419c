// Stands in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * As a record, a position prints as BlockPos[x=…, y=…, z=…], whereas Minecraft's BlockPos prints
 * as BlockPos{x=…, y=…, z=…}.
 */
public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(Vec3 position) {
        return containing(position.x, position.y, position.z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
    }

    public BlockPos below() {
        return below(1);
    }

    public BlockPos below(int distance) {
        return new BlockPos(x, y - distance, z);
    }

    public BlockPos above() {
        return new BlockPos(x, y + 1, z);
    }

    public BlockPos immutable() {
        return this;
    }
}
