// Stand-in for Minecraft's SavedDataType: a kind of saved data, its file id, constructor and codec.
package net.minecraft.world.level.saveddata;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

/** dataFixType names the game's data upgrade for old files; the stand-in upgrades nothing. */
public record SavedDataType<T extends SavedData>(Identifier id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
}
