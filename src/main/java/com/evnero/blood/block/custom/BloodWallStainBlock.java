package com.evnero.blood.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A blood stain on the side of a wall. It is placed with AGE 0 and a tick 200 ticks ahead, ages one
 * step per tick and is removed after its last age.
 */
public class BloodWallStainBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;
    static final int AGE_TICKS = 200;

    public BloodWallStainBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, AGE);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        ageOrRemove(state, level, pos);
    }

    /**
     * Shared by both stains: ages 0 to 3 are 200 ticks each, so a stain lasts 800 ticks.
     */
    static void ageOrRemove(BlockState state, ServerLevel level, BlockPos pos) {
        int age = state.getValue(AGE);
        if (age >= 3) {
            level.removeBlock(pos, false);
            return;
        }

        level.setBlock(pos, state.setValue(AGE, age + 1), 3);
        level.scheduleTick(pos, state.getBlock(), AGE_TICKS);
    }
}
