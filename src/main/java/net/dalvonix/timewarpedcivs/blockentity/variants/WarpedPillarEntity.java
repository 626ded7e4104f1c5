/*
 * Warped pillar monolith that keeps the base class's circular capture and default sizes. It places
 * a named structure at the pillar when the first swap ends, and while idle with slot B active it
 * scatters portal particles through a ball around the block.
 */
package net.dalvonix.timewarpedcivs.blockentity.variants;

import net.dalvonix.timewarpedcivs.blockentity.MonolithBlockEntity;
import net.dalvonix.timewarpedcivs.platform.Services;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class WarpedPillarEntity extends MonolithBlockEntity {
    public WarpedPillarEntity(BlockPos pos, BlockState state) {
        super(Services.PLATFORM.getWarpedPillarEntity(), pos, state);
    }
    /**
     * After placing, every dropped item in a cube reaching verticalRadius blocks out is discarded;
     * 72 gives x-72 up to x+73 on each axis.
     */
    @Override public void generateStructure(ServerLevel world) {
        System.out.println("placing structure");
        BlockPos p = getBlockPos();
        var server = world.getServer();
        // The position makes the ~ ~ ~ in the command resolve to this block's centre.
        var stack = server.createCommandSourceStack()
                .withLevel(world)
                .withPosition(net.minecraft.world.phys.Vec3.atCenterOf(p))
                .withSuppressedOutput();

        server.getCommands().performPrefixedCommand(stack, "place structure timewarpedcivs:forbidden_city ~ ~ ~");
        // delete items lying around the placed structure
        var area = new net.minecraft.world.phys.AABB(
                p.getX() - verticalRadius(),
                p.getY() - verticalRadius(),
                p.getZ() - verticalRadius(),
                p.getX() + verticalRadius() + 1,
                p.getY() + verticalRadius() + 1,
                p.getZ() + verticalRadius() + 1);
        for (var item : world.getEntitiesOfClass(net.minecraft.world.entity.item.ItemEntity.class, area)) {
            item.discard();
        }

    }


    @Override
    public void swapParticles(ServerLevel level, BlockPos center, double radius) {
        var rand = RandomSource.create();
        int count = 40;

        // Each of the 40 points is spread evenly through the ball: theta picks a longitude, and
        // acos(2u-1) spreads the polar angle so directions are uniform; the radius passed in is
        // the vertical radius from serverTick.
        for (int i = 0; i < count; i++) {
            // random sphere position
            double theta = rand.nextDouble() * 2.0 * Math.PI;
            double phi = Math.acos(2.0 * rand.nextDouble() - 1.0);
            double r = radius * Math.cbrt(rand.nextDouble()); // cube-root for uniform volume

            double x = center.getX() + 0.5 + r * Math.sin(phi) * Math.cos(theta);
            double y = center.getY() + 0.5 + r * Math.cos(phi);
            double z = center.getZ() + 0.5 + r * Math.sin(phi) * Math.sin(theta);

            // Each call sends 20 particles around the point, spread by offsets 3, -3 and 3 with
            // speed 0.
            level.sendParticles(
                    ParticleTypes.REVERSE_PORTAL,
                    x,
                    y,
                    z,
                    20,
                    3,
                    -3,
                    3,
                    0);
        }
    }
}
