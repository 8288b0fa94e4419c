// Stands in for Minecraft's Level: block states by position (air elsewhere), game time and ray casts.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /** Every level reads the server's one clock. */
    protected static long gameTime;

    public abstract boolean isClientSide();

    public long getGameTime() {
        return gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Walks the ray block by block and reports the first block with collision it enters, and the face it enters by. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 ray = context.getTo().subtract(from);
        double[] start = {from.x, from.y, from.z};
        double[] delta = {ray.x, ray.y, ray.z};
        int[] cell = new int[3];
        double[] next = new double[3];
        double[] step = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(start[axis]);
            step[axis] = 1.0 / Math.abs(delta[axis]);
            double toEdge = delta[axis] > 0 ? cell[axis] + 1 - start[axis] : start[axis] - cell[axis];
            next[axis] = delta[axis] == 0 ? Double.POSITIVE_INFINITY : toEdge * step[axis];
        }
        // The loop steps into the next cell before testing it, so the cell the ray starts in is
        // never checked. Minecraft's clip checks that starting block first.
        while (true) {
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            double t = next[axis];
            if (t > 1.0) {
                // A miss always reports UP here. Minecraft takes the miss direction from the ray.
                return BlockHitResult.miss(context.getTo(), Direction.UP, BlockPos.containing(context.getTo()));
            }
            boolean positive = delta[axis] > 0;
            cell[axis] += positive ? 1 : -1;
            next[axis] += step[axis];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!getBlockState(pos).getCollisionShape(this, pos).isEmpty()) {
                Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
                // The hit point lies on the block's boundary here. Minecraft traces into the
                // block's collision shape to find it.
                return new BlockHitResult(from.add(ray.scale(t)), faces[axis][positive ? 1 : 0], pos, false);
            }
        }
    }
}
