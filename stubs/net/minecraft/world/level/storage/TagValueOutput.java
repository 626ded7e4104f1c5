// Stand-in for Minecraft's TagValueOutput: named values written into a compound tag.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput {
    private final CompoundTag tag = new CompoundTag();

    /**
     * The reporter and registries are ignored in this stub, unlike the game's writer.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        return new TagValueOutput();
    }

    public void putString(String key, String value) {
        tag.putString(key, value);
    }

    public void putDouble(String key, double value) {
        tag.putDouble(key, value);
    }

    public CompoundTag buildResult() {
        return tag;
    }
}
