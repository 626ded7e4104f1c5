/*
 * Registers three block entity types in the built-in registry under the mod's namespace, each
 * bound to exactly one block from ModBlocks. All the work happens in static field initializers, so
 * the types exist once the class is initialized. Reading a ModBlocks field here first initializes
 * ModBlocks, which puts the blocks in the registry before the types that name them.
 */
package net.dalvonix.timewarpedcivs.registerable;

import java.util.Set;

import net.dalvonix.timewarpedcivs.Constants;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedPillarEntity;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedRunestoneEntity;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedSarcophagusEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.NotNull;

public class ModBlockEntities {

    public static final BlockEntityType<@NotNull WarpedPillarEntity> WARPED_PILLAR_BE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "warped_pillar"),
            new BlockEntityType<>(WarpedPillarEntity::new, Set.of(ModBlocks.WARPED_PILLAR))
    );

    public static final BlockEntityType<@NotNull WarpedSarcophagusEntity> WARPED_SARCOPHAGUS_BE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "warped_sarcophagus"),
            new BlockEntityType<>(WarpedSarcophagusEntity::new, Set.of(ModBlocks.WARPED_SARCOPHAGUS))
    );

    public static final BlockEntityType<@NotNull WarpedRunestoneEntity> WARPED_RUNESTONE_BE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "warped_runestone"),
            new BlockEntityType<>(WarpedRunestoneEntity::new, Set.of(ModBlocks.WARPED_RUNESTONE))
    );
    /**
     * Its body is empty; calling it forces class initialization, which runs the three
     * registrations above.
     */
    public static void initialize() {}

}
