/*
 * Warped runestone monolith that swaps a square 114 blocks across, reaching 48 blocks above and
 * below it. It places a named structure at the block after the first swap, and while idle with
 * slot B active it scatters portal particles through a box around it.
 */
package net.dalvonix.timewarpedcivs.blockentity.variants;

import net.dalvonix.timewarpedcivs.blockentity.MonolithBlockEntity;
import net.dalvonix.timewarpedcivs.platform.Services;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WarpedRunestoneEntity extends MonolithBlockEntity {
    public WarpedRunestoneEntity(BlockPos pos, BlockState state) {
        super(Services.PLATFORM.getWarpedRunestoneEntity(), pos, state);
    }
    @Override protected boolean circularCapture() {return false;}
    @Override protected int rectWidth() {return 114;}
    /**
     * Length mirrors width, so the swapped region is a square.
     */
    @Override protected int rectLength() {return this.rectWidth();}
    @Override protected int verticalRadius() {return 48;}
    @Override public void generateStructure(ServerLevel world) {
        System.out.println("placing structure");
        BlockPos p = getBlockPos();
        var server = world.getServer();
        var stack = server.createCommandSourceStack()
                .withLevel(world)
                .withPosition(net.minecraft.world.phys.Vec3.atCenterOf(p))
                .withSuppressedOutput();

        server.getCommands().performPrefixedCommand(stack, "place structure timewarpedcivs:bastion_in_the_pale ~ ~ ~");
        // The float division keeps the half-size at 57.0, so the cleared box runs from x-57 to
        // x+58, while the swapped X span is x-57..x+56.
        var area = new AABB(
                p.getX() - (float) rectWidth() /2,
                p.getY() - verticalRadius(),
                p.getZ() - (float) rectLength() /2,
                p.getX() + (float) rectWidth() /2 + 1,
                p.getY() + verticalRadius() + 1,
                p.getZ() + (float) rectLength() /2 + 1);
        for (var item : world.getEntitiesOfClass(net.minecraft.world.entity.item.ItemEntity.class, area)) {
            item.discard();
        }
    }
    @Override
    public void swapParticles(ServerLevel level, BlockPos center, double verticalRadius) {
        var rand = RandomSource.create();
        int count = 40;

        // Points are spread evenly through a box 114 blocks wide and long centred on the block;
        // the height factor is the vertical radius itself, so Y varies by up to 24 either way for
        // 48.
        for (int i = 0; i < count; i++) {
            double x = center.getX() + 0.5 + (rand.nextDouble() - 0.5) * rectWidth();
            double y = center.getY() + 0.5 + (rand.nextDouble() - 0.5) * verticalRadius;
            double z = center.getZ() + 0.5 + (rand.nextDouble() - 0.5) * rectLength();
            // Each call sends 20 particles around the point with offsets of 3 on every axis and
            // speed 0.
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
