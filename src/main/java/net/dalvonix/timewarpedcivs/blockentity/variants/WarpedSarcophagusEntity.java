/*
 * Warped sarcophagus monolith that swaps a rectangle 118 blocks across its facing direction and 96
 * along it, reaching 48 blocks above and below. After the first swap it places a named structure
 * at the head position its block returns and clears dropped items there. While idle with slot B
 * active it scatters particles through the rectangle.
 */
package net.dalvonix.timewarpedcivs.blockentity.variants;

import net.dalvonix.timewarpedcivs.blockentity.MonolithBlockEntity;
import net.dalvonix.timewarpedcivs.platform.Services;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WarpedSarcophagusEntity extends MonolithBlockEntity{
    public WarpedSarcophagusEntity(BlockPos pos, BlockState state) {
        super(Services.PLATFORM.getWarpedSarcophagusEntity(), pos, state);
    }
    @Override protected boolean circularCapture() {return false;}
    /**
     * Reading FACING requires the block state to carry that property; north or south gives 118 in
     * X, any other facing gives 96, and rectLength mirrors this.
     */
    @Override protected int rectWidth() {
        Direction direction = this.getBlockState().getValue(WarpedSarcophagus.FACING);
        if (direction == Direction.NORTH || direction == Direction.SOUTH) {
            return 118;
        } else {
            return 96;
        }
    }
    /**
     * Example: facing east, width 96 spans x-48..x+47 and length 118 spans z-59..z+58.
     */
    @Override protected int rectLength() {
        Direction direction = this.getBlockState().getValue(WarpedSarcophagus.FACING);
        if (direction != Direction.NORTH && direction != Direction.SOUTH) {
            return 118;
        } else {
            return 96;
        }
    }
    @Override protected int verticalRadius() {return 48;}
    @Override public void generateStructure(ServerLevel world) {
        System.out.println("placing structure");
        BlockState state = this.getBlockState();
        BlockPos blockPos = this.getBlockPos();
        // The cast requires this entity's block to be a WarpedSarcophagus; the structure and the
        // item clearing both centre on the returned head position, while the swap rectangle
        // centres on this block's own position.
        BlockPos headPos = ((WarpedSarcophagus) state.getBlock()).getHeadPos(state, blockPos);

        var server = world.getServer();
        var stack = server.createCommandSourceStack()
                .withLevel(world)
                .withPosition(net.minecraft.world.phys.Vec3.atCenterOf(headPos))
                .withSuppressedOutput();

        server.getCommands().performPrefixedCommand(stack, "place structure timewarpedcivs:buried_capital ~ ~ ~");
        // The float halves make the cleared box reach half the rectangle size each way plus one
        // block, for example 59.0 for 118.
        var area = new AABB(
                headPos.getX() - (float) rectWidth() /2,
                headPos.getY() - verticalRadius(),
                headPos.getZ() - (float) rectLength() /2,
                headPos.getX() + (float) rectWidth() /2 + 1,
                headPos.getY() + verticalRadius() + 1,
                headPos.getZ() + (float) rectLength() /2 + 1);
        for (var item : world.getEntitiesOfClass(ItemEntity.class, area)) {
            item.discard();
        }
    }
    @Override
    public void swapParticles(ServerLevel level, BlockPos center, double verticalRadius) {
        var rand = RandomSource.create();
        int count = 40;

        // Same box scatter as the runestone, but with the facing-dependent width and length, so
        // the particles follow the rotated rectangle.
        for (int i = 0; i < count; i++) {
            double x = center.getX() + 0.5 + (rand.nextDouble() - 0.5) * rectWidth();
            double y = center.getY() + 0.5 + (rand.nextDouble() - 0.5) * verticalRadius;
            double z = center.getZ() + 0.5 + (rand.nextDouble() - 0.5) * rectLength();
            level.sendParticles(
                    ParticleTypes.REVERSE_PORTAL,
                    x,
                    y,
                    z,
                    20,
                    3,
                    3,
                    3,
                    0);
        }
    }
}
