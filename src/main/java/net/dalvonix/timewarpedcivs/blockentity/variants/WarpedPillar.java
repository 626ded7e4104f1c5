package net.dalvonix.timewarpedcivs.blockentity.variants;

import net.dalvonix.timewarpedcivs.blockentity.MonolithBlockEntity;
import net.dalvonix.timewarpedcivs.platform.Services;
import net.dalvonix.timewarpedcivs.swapping.MonolithSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Pillar monolith block; the other monoliths extend it and only change their block entity.
 */
public class WarpedPillar extends Block implements EntityBlock {

    public WarpedPillar(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WarpedPillarEntity(pos, state);
    }

    /**
     * Swaps run on the server only, so the client gets no ticker.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null leaves client copies of the block entity untouched, and lets the ticker
        // below cast its level to ServerLevel.
        if (level.isClientSide()) return null;
        // The ticker ignores the type argument, so every entity this block or a subclass makes
        // must be a MonolithBlockEntity, or this cast fails on the first tick.
        return (tickLevel, pos, tickState, blockEntity) ->
                ((MonolithBlockEntity) blockEntity).serverTick((ServerLevel) tickLevel, pos, tickState);
    }

    /**
     * Only the warped fragment starts a swap; any other item passes.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        // PASS lets the held item's own use and any other handlers still run.
        if (!stack.is(Services.PLATFORM.getWarpedFragment())) {
            return InteractionResult.PASS;
        }
        // On the client nothing starts here, yet SUCCESS is still returned; the swap begins only
        // on the server.
        if (level instanceof ServerLevel serverLevel && level.getBlockEntity(pos) instanceof MonolithBlockEntity monolith) {
            monolith.beginSwap(serverLevel);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The stored snapshots belong to this position, so breaking the block drops them and a new
     * monolith here starts from an empty store.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (level instanceof ServerLevel serverLevel) {
            // Only a player's break calls this, so this is the only way the store gets cleared.
            MonolithSavedData.get(serverLevel).remove(pos);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
