/*
 * Runestone monolith block: every pillar behaviour (server-side ticker, fragment use, dropping the
 * store on break) is inherited, and only the created block entity differs.
 */
package net.dalvonix.timewarpedcivs.blockentity.variants;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Runestone monolith: the pillar's behaviour with the runestone's square capture.
 */
public class WarpedRunestone extends WarpedPillar {

    public WarpedRunestone(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This must be a MonolithBlockEntity, because the inherited ticker casts to it without a
        // check.
        return new WarpedRunestoneEntity(pos, state);
    }
}
