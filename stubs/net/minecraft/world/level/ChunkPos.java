// Stand-in for Minecraft's ChunkPos: a 16 by 16 column of blocks.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public int getMinBlockX() { return x << 4; }
    public int getMaxBlockX() { return (x << 4) + 15; }
    public int getMinBlockZ() { return z << 4; }
    public int getMaxBlockZ() { return (z << 4) + 15; }
}
