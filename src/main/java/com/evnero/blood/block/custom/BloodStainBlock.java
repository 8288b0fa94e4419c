package com.evnero.blood.block.custom;

import com.evnero.blood.p1vsBloodMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A blood stain on the floor. VARIANT picks one of three sizes; it ages like the wall stain, except
 * while a foot stain on it is still being refreshed.
 */
public class BloodStainBlock extends Block {
    public static final EnumProperty<Direction> FACING = BloodWallStainBlock.FACING;
    public static final IntegerProperty VARIANT = IntegerProperty.create("variant", 0, 2);
    public static final IntegerProperty AGE = BloodWallStainBlock.AGE;

    public BloodStainBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, VARIANT, AGE);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A foot stain still being refreshed keeps its age and checks again later.
        if (p1vsBloodMod.shouldKeepFootBloodStainFresh(level, pos)) {
            level.scheduleTick(pos, this, BloodWallStainBlock.AGE_TICKS);
            return;
        }

        BloodWallStainBlock.ageOrRemove(state, level, pos);
    }
}
