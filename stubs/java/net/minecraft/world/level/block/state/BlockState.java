// Stands in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + getBlock);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + getBlock);
        }
        // Each call yields a new record, so equal states need not be the same object, as they are
        // in Minecraft.
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return new BlockState(getBlock, next);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + getBlock);
        }
        return property.getValueClass().cast(values.get(property));
    }

    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    /** A face is sturdy where the block has collision. */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction direction) {
        return getBlock.properties.hasCollision;
    }

    /**
     * Empty or full cube only, from the noCollision flag, unlike Minecraft's per-block shapes.
     */
    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        return new VoxelShape(!getBlock.properties.hasCollision);
    }

    public boolean requiresCorrectToolForDrops() {
        return getBlock.properties.requiresCorrectToolForDrops;
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        getBlock.tick(this, level, pos, random);
    }
}
