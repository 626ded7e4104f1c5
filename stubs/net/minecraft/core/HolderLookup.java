// Stand-in for Minecraft's HolderLookup: reading registered values by id.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {

    interface RegistryLookup<T> extends HolderLookup<T> {
        /** The value under the id, or null when nothing is registered there. */
        T getValue(Identifier id);
    }

    interface Provider {
        <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey);
    }
}
