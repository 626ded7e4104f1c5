/*
 * Declares what loader-specific code must supply to shared code: the platform's name, whether
 * another mod is loaded, whether it runs in a development environment, and the registered fragment
 * item, three blocks and their block entity types.
 */
package net.dalvonix.timewarpedcivs.platform.services;

import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedPillarEntity;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedRunestoneEntity;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedSarcophagusEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public interface IPlatformHelper {
    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    /**
     * Derived only from isDevelopmentEnvironment, so implementations need not override it.
     */
    default String getEnvironmentName() {
        return isDevelopmentEnvironment() ? "development" : "production";
    }

    Item getWarpedFragment();
    Block getWarpedPillarBlock();
    Block getWarpedSarcophagusBlock();
    Block getWarpedRunestoneBlock();
    BlockEntityType<WarpedPillarEntity> getWarpedPillarEntity();
    BlockEntityType<WarpedSarcophagusEntity> getWarpedSarcophagusEntity();
    BlockEntityType<WarpedRunestoneEntity> getWarpedRunestoneEntity();
}
