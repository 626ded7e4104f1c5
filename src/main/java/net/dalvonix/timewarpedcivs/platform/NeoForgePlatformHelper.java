/*
 * Supplies the NeoForge answers to the shared platform-helper interface: the loader's name,
 * whether a given mod is loaded, whether the game is running in development, and the mod's warped
 * item, blocks and block entity types. Loader queries go through ModList and FMLLoader. The game
 * objects are read straight from the mod's registry holder classes, so no state is kept here.
 */
package net.dalvonix.timewarpedcivs.platform;

import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedPillarEntity;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedRunestoneEntity;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedSarcophagusEntity;
import net.dalvonix.timewarpedcivs.platform.services.IPlatformHelper;
import net.dalvonix.timewarpedcivs.registerable.ModBlockEntities;
import net.dalvonix.timewarpedcivs.registerable.ModBlocks;
import net.dalvonix.timewarpedcivs.registerable.ModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;

import org.jetbrains.annotations.NotNull;

public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        // The lookup covers every mod NeoForge has loaded, not only this one, and matches on the
        // id string as given.
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // isProduction is true in a shipped game, so negating it yields true only when running
        // from a development setup.
        return !FMLLoader.getCurrent().isProduction();
    }

    /**
     * The registered objects are plain fields; reading one initializes its class, which registers
     * it.
     */
    @Override
    public Item getWarpedFragment() {
        return ModItems.WARPED_FRAGMENT;
    }

    @Override
    public Block getWarpedPillarBlock() {
        return ModBlocks.WARPED_PILLAR;
    }

    @Override
    public Block getWarpedSarcophagusBlock() {
        return ModBlocks.WARPED_SARCOPHAGUS;
    }

    @Override
    public Block getWarpedRunestoneBlock() {
        return ModBlocks.WARPED_RUNESTONE;
    }

    @Override
    public BlockEntityType<@NotNull WarpedPillarEntity> getWarpedPillarEntity() {
        // Each block entity type is parameterised by its own entity class, so callers get a type
        // matching that entity without a cast.
        return ModBlockEntities.WARPED_PILLAR_BE;
    }

    @Override
    public BlockEntityType<@NotNull WarpedSarcophagusEntity> getWarpedSarcophagusEntity() {
        return ModBlockEntities.WARPED_SARCOPHAGUS_BE;
    }

    @Override
    public BlockEntityType<@NotNull WarpedRunestoneEntity> getWarpedRunestoneEntity() {
        return ModBlockEntities.WARPED_RUNESTONE_BE;
    }
}
