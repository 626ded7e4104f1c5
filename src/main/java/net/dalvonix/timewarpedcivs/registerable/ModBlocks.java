/*
 * Creates and registers three stone-sounding blocks that drop only when mined with the correct
 * tool, each paired with a block item of the same name so it can be held and placed. Every block
 * goes through register, which derives a block key and an item key from one path under the mod's
 * namespace, builds the block from its properties, and registers the item and then the block. The
 * work runs in static initializers, so it happens when the class is first initialized.
 */
package net.dalvonix.timewarpedcivs.registerable;

import java.util.function.Function;

import net.dalvonix.timewarpedcivs.Constants;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedPillar;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedRunestone;
import net.dalvonix.timewarpedcivs.blockentity.variants.WarpedSarcophagus;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public class ModBlocks {

    /**
     * Hardness 3.0 and explosion resistance 300; noOcclusion stops the block from hiding the faces
     * of its neighbours. The other two blocks use the same settings.
     */
    public static final Block WARPED_PILLAR = register(
            "warped_pillar",
            WarpedPillar::new,
            BlockBehaviour.Properties.of()
                    .sound(SoundType.STONE)
                    .strength(3.0f, 300f)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()
    );

    public static final Block WARPED_SARCOPHAGUS = register(
            "warped_sarcophagus",
            WarpedSarcophagus::new,
            BlockBehaviour.Properties.of()
                    .sound(SoundType.STONE)
                    .strength(3.0f, 300f)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()
    );

    public static final Block WARPED_RUNESTONE = register(
            "warped_runestone",
            WarpedRunestone::new,
            BlockBehaviour.Properties.of()
                    .sound(SoundType.STONE)
                    .strength(3.0f, 300f)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()
    );

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties properties) {

        ResourceKey<@NotNull Block> blockKey = blockKey(name);
        // The id must be on the properties before the factory runs, because the block is
        // constructed from them.
        Block block = blockFactory.apply(properties.setId(blockKey));
        ResourceKey<@NotNull Item> itemKey = itemKey(name);
        // useBlockDescriptionPrefix makes the item take its display name from the block's
        // translation key rather than from an item key.
        BlockItem blockItem = new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());

        Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
    }

    private static ResourceKey<@NotNull Block> blockKey(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(Constants.MOD_ID, name));
    }

    private static ResourceKey<@NotNull Item> itemKey(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(Constants.MOD_ID, name));
    }


    public static void initialize() {
    }
}
