// Stand-in for Minecraft's NBT Tag: a value that can be copied and written to disk.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    Tag copy();
}
