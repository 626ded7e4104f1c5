// Stand-in for Minecraft's BuiltInRegistries: the item, block and block entity type registries.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    /**
     * getValue of an unknown id gives null here; Minecraft's item and block registries are
     * defaulted and give air instead.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);

    /** What a level's registryAccess() answers: these registries, found by their keys. */
    public static final HolderLookup.Provider ACCESS = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            for (Registry<?> registry : List.of(ITEM, BLOCK, BLOCK_ENTITY_TYPE)) {
                if (registry.key().equals(registryKey)) return (HolderLookup.RegistryLookup<T>) registry;
            }
            throw new IllegalStateException("Missing registry: " + registryKey.location());
        }
    };
}
