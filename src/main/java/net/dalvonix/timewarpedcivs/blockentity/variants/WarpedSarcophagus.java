/*
 * Sarcophagus monolith block: a pillar variant that stores the placer's horizontal look as FACING,
 * creates its own block entity, and derives a head position from FACING.
 */
package net.dalvonix.timewarpedcivs.blockentity.variants;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Sarcophagus monolith: faces the way its placer faced, which turns its capture rectangle.
 */
public class WarpedSarcophagus extends WarpedPillar {
    /**
     * HORIZONTAL_FACING holds only the four compass sides, so the head is never above or below
     * pos.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public WarpedSarcophagus(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH stays until placement sets FACING; the Block constructor has already called
        // createBlockStateDefinition, so FACING exists here.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Pitch is ignored; only the horizontal look sets FACING.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WarpedSarcophagusEntity(pos, state);
    }

    /**
     * The head lies one block from pos in FACING, as a bed's head lies from its foot.
     */
    public BlockPos getHeadPos(BlockState state, BlockPos pos) {
        // Facing east from 0 64 0 gives 1 64 0; facing north gives 0 64 -1.
        return pos.relative(state.getValue(FACING));
    }
}
