/*
 * Copies a region of a server level into memory a slice at a time and later writes it back the
 * same way. beginCaptureRect or beginCaptureCylinder creates a CaptureTask. Calling step once per
 * tick walks the blocks in cursor order, then saves and removes non-player entities, and build
 * turns the finished task into a snapshot. beginPlace returns a PlaceTask that reads this
 * snapshot's palette, indices and saved tags; it sets blocks first, then reloads block entity
 * data, then spawns entities. toNbt and fromNbt store one snapshot as a single tag.
 */
package net.dalvonix.timewarpedcivs.swapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntitySpawnRequest;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;

/**
 * Snapshot of a block region: palette-compressed block states plus block entity and entity NBT. */
public class ChunkSnapshot {
    /**
     * Lowest corner of the region; local coordinates are offsets from here.
     */
    public final BlockPos origin;
    /**
     * Dimensions in blocks; indices holds sizeX*sizeY*sizeZ entries, ordered with x fastest, then
     * z, then y.
     */
    public final int sizeX, sizeY, sizeZ;
    /** Flat index per block into {@link #palette}; -1 = skip (outside cylinder radius). */
    public final short[] indices;
    /**
     * Each distinct block state appears once; its position in this list is the value stored in
     * indices.
     */
    public final List<BlockState> palette;
    /**
     * Absolute (not origin-relative) positions paired with the block entity's full saved data.
     */
    public final List<Map.Entry<BlockPos, CompoundTag>> blockEntities;
    public final List<CompoundTag> entities;

    private ChunkSnapshot(BlockPos origin, int sizeX, int sizeY, int sizeZ, List<BlockState> palette,
                          short[] indices, List<Map.Entry<BlockPos, CompoundTag>> blockEntities, List<CompoundTag> entities) {
        this.origin = origin;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.palette = palette;
        this.indices = indices;
        this.blockEntities = blockEntities;
        this.entities = entities;
    }


    /**
     * Shifting right by 4 is floor division by 16, so negative coordinates map correctly, e.g.
     * origin x -1 gives chunk x -1. For a rectangle not aligned to chunks, this is the chunk
     * holding the origin corner.
     */
    public ChunkPos chunkPos() {
        return new ChunkPos(origin.getX() >> 4, origin.getZ() >> 4);
    }

    /**
     * Capture state machine — {@code step(maxBlocks)} per tick, {@link #build()} creates the snapshot.
     */
    public static final class CaptureTask {
        private final ServerLevel level;
        private final BlockPos origin;
        private final int sizeX, sizeY, sizeZ;
        private final int baseX, baseY, baseZ, total;
        // null + radiusSq=-1 => rectangle, non-null => cylinder
        private final BlockPos center;
        private final double radiusSq;

        private final List<BlockState> palette = new ArrayList<>();
        private final Map<BlockState, Short> paletteIndex = new HashMap<>();
        private final short[] indices;
        private final List<Map.Entry<BlockPos, CompoundTag>> blockEntities = new ArrayList<>();
        private final List<CompoundTag> entities = new ArrayList<>();

        /**
         * Next flat index to visit; it persists across step calls so each tick resumes where the
         * last one stopped.
         */
        private int cursor = 0;
        private boolean blocksDone = false;
        private boolean entitiesDone = false;

        private CaptureTask(ServerLevel level, BlockPos origin, int sizeX, int sizeY, int sizeZ, BlockPos center, double radiusSq) {
            this.level = level;
            this.origin = origin;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
            this.baseX = origin.getX();
            this.baseY = origin.getY();
            this.baseZ = origin.getZ();
            this.center = center;
            this.radiusSq = radiusSq;
            this.total = sizeX * sizeY * sizeZ;
            this.indices = new short[total];
        }

        public boolean isDone() {
            return blocksDone && entitiesDone;
        }

        /**
         * Processes a maximum of maxBlocks block positions this tick. Once block cursor reaches the end, entities are collected in the same step.
         *
         * @return true when fully completed
         */
        public boolean step(int maxBlocks) {
            // Blocks must finish before entities are touched; a call that leaves blocks unfinished
            // returns false without capturing entities.
            if (!blocksDone) {
                // Clamping to 1 guarantees progress even when a caller passes zero or a negative
                // budget.
                stepBlocks(Math.max(1, maxBlocks));
                if (!blocksDone) return false;
            }
            if (!entitiesDone) {
                captureEntities();
            }
            return isDone();
        }

        private void stepBlocks(int maxBlocks) {
            BlockPos.MutableBlockPos cursorPos = new BlockPos.MutableBlockPos();
            // Cells per y layer; dividing the flat cursor by it gives the layer, and the remainder
            // splits into z and x. For a 16 by 16 region, cursor 300 gives ly 1, remainder 44, lz
            // 2, lx 12.
            int plane = sizeX * sizeZ;
            for (int processed = 0; cursor < total && processed < maxBlocks; processed++) {
                int ly = cursor / plane;
                int rem = cursor % plane;
                int lz = rem / sizeX;
                int lx = rem % sizeX;
                int wx = baseX + lx, wy = baseY + ly, wz = baseZ + lz;

                boolean include = true;
                // Only cylinder tasks have a radiusSq of zero or more; rectangles pass -1 and
                // include every cell. The test measures from the block's centre: with centre x and
                // z at 8 and radius 5 (radiusSq 25), the block at x 12, z 8 gives 4.5²+0.5² = 20.5
                // and is kept, while x 13 gives 30.5 and is skipped.
                if (radiusSq >= 0) {
                    double dx = wx + 0.5 - center.getX();
                    double dz = wz + 0.5 - center.getZ();
                    include = dx * dx + dz * dz <= radiusSq;
                }
                if (!include) {
                    indices[cursor] = -1;
                } else {
                    cursorPos.set(wx, wy, wz);
                    BlockState blockState = level.getBlockState(cursorPos);
                    // New states are appended to palette and get the next id, so ids run 0, 1, 2
                    // in order of first sight.
                    short id = paletteIndex.computeIfAbsent(blockState, s -> {
                        palette.add(s);
                        return (short) (palette.size() - 1);
                    });
                    indices[cursor] = id;

                    BlockEntity be = level.getBlockEntity(cursorPos);
                    if (be != null) {
                        // cursorPos is reused for every cell, so a fixed copy is stored as the
                        // key.
                        blockEntities.add(Map.entry(cursorPos.immutable(), be.saveWithFullMetadata(level.registryAccess())));
                    }
                }
                cursor++;
            }
            if (cursor >= total) blocksDone = true;
        }

        private void captureEntities() {
            AABB box = new AABB(baseX, baseY, baseZ, baseX + sizeX, baseY + sizeY, baseZ + sizeZ);
            // Players are never captured, so they stay in the world while the region around them
            // is copied.
            for (Entity e : level.getEntitiesOfClass(Entity.class, box, ent -> !(ent instanceof Player))) {
                // Entity positions are already continuous, so no half-block offset is added as it
                // is for blocks.
                if (radiusSq >= 0) {
                    // Like blocks, entities are tested in the horizontal plane only, so the whole
                    // height of the cylinder goes with the blocks around it.
                    double dx = e.getX() - center.getX();
                    double dz = e.getZ() - center.getZ();
                    if (dx * dx + dz * dz > radiusSq) continue;
                }
                TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
                e.save(output);
                entities.add(output.buildResult());
                // The entity is removed from the world once its data is stored, so capturing takes
                // it out of the region.
                e.discard();
            }
            entitiesDone = true;
        }

        public ChunkSnapshot build() {
            // Handing over an unfinished task would leave indices partly filled, so build refuses
            // until both phases are done; the task's own lists and array become the snapshot's
            // fields.
            if (!isDone()) throw new IllegalStateException("CaptureTask has not finished yet");
            return new ChunkSnapshot(origin, sizeX, sizeY, sizeZ, palette, indices, blockEntities, entities);
        }
    }

    /**
     * Cylindrical region above a chunk (world height minY..maxY, radius radius around center).
     */
    public static CaptureTask beginCaptureCylinder(ServerLevel level, ChunkPos chunkPos, int minY, int maxY, BlockPos center, double radius) {
        int baseX = chunkPos.getMinBlockX();
        int baseZ = chunkPos.getMinBlockZ();
        int sizeY = maxY - minY + 1;
        BlockPos origin = new BlockPos(baseX, minY, baseZ);
        // Always one full chunk wide in x and z; the cylinder test then marks cells outside the
        // radius as skipped.
        return new CaptureTask(level, origin, 16, sizeY, 16, center, radius * radius);
    }

    /**
     * Cuboid region between two corners — no cylinder.
     */
    public static CaptureTask beginCaptureRect(ServerLevel level, BlockPos corner1, BlockPos corner2) {
        // Corners may be given in any order; min and max normalize them per axis.
        BlockPos min = new BlockPos(Math.min(corner1.getX(), corner2.getX()),
                Math.min(corner1.getY(), corner2.getY()),
                Math.min(corner1.getZ(), corner2.getZ()));
        BlockPos max = new BlockPos(Math.max(corner1.getX(), corner2.getX()),
                Math.max(corner1.getY(), corner2.getY()),
                Math.max(corner1.getZ(), corner2.getZ()));
        // Both corners are inclusive, so corners at x 2 and x 5 give sizeX 4.
        int sizeX = max.getX() - min.getX() + 1;
        int sizeY = max.getY() - min.getY() + 1;
        int sizeZ = max.getZ() - min.getZ() + 1;
        return new CaptureTask(level, min, sizeX, sizeY, sizeZ, null, -1);
    }

    /**
     * Writeback — analogous structure to the capture machine, setBlock instead of getBlockState.
     */
    public final class PlaceTask {
        private final ServerLevel level;
        private final BlockPos.MutableBlockPos cursorPos = new BlockPos.MutableBlockPos();
        /**
         * Same flat index order as capture, so cell i goes back where it was read from.
         */
        private int cursor = 0;
        private boolean blocksDone = false;
        private boolean blockEntitiesDone = false;
        private boolean entitiesDone = false;

        private PlaceTask(ServerLevel level) {
            this.level = level;
        }

        public boolean isDone() {
            return blocksDone && blockEntitiesDone && entitiesDone;
        }

        public boolean step(int maxBlocks) {
            if (!blocksDone) {
                stepBlocks(Math.max(1, maxBlocks));
                if (!blocksDone) return false;
            }
            // Block entity data is applied only after every block is set, because it is loaded
            // into whatever block entity exists at each saved position.
            if (!blockEntitiesDone) {
                placeBlockEntities();
            }
            if (!entitiesDone) {
                placeEntities(level);
                entitiesDone = true;
            }
            return isDone();
        }

        private void stepBlocks(int maxBlocks) {
            int baseX = origin.getX(), baseY = origin.getY(), baseZ = origin.getZ();
            int plane = sizeX * sizeZ, total = sizeX * sizeY * sizeZ;
            for (int processed = 0; cursor < total && processed < maxBlocks; processed++) {
                int ly = cursor / plane;
                int rem = cursor % plane;
                int lz = rem / sizeX;
                int lx = rem % sizeX;
                short paletteId = indices[cursor];
                // Cells marked -1 outside the cylinder are left untouched in the world.
                if (paletteId >= 0) {
                    cursorPos.set(baseX + lx, baseY + ly, baseZ + lz);
                    level.setBlock(cursorPos, palette.get(paletteId), 818);
                }
                cursor++;
            }
            if (cursor >= total) blocksDone = true;
        }

        private void placeBlockEntities() {
            for (Map.Entry<BlockPos, CompoundTag> entry : blockEntities) {
                // If the placed block has no block entity at that position, its saved data is
                // dropped.
                BlockEntity be = level.getBlockEntity(entry.getKey());
                if (be != null) {
                    ValueInput input = TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), entry.getValue());
                    be.loadWithComponents(input);
                }
            }
            blockEntitiesDone = true;
        }
    }

    /**
     * Each call returns a new task with its own cursor, so the snapshot can be placed more than
     * once.
     */
    public PlaceTask beginPlace(ServerLevel level) {
        return new PlaceTask(level);
    }

    private void placeEntities(ServerLevel level) {
        for (CompoundTag entTag : entities) {
            CompoundTag copy = entTag.copy();
            // Working on a copy keeps the stored tag intact. Removing UUID means the spawned
            // entity keeps the fresh id it was created with, and placing the snapshot again does
            // not reuse the captured one.
            copy.remove("UUID");
            ValueInput input = TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), copy);
            Optional<Entity> entity = EntityType.create(input, level,
                    new EntitySpawnRequest(EntitySpawnReason.CHUNK_GENERATION, true));
            // An entity whose type cannot be read yields an empty result and is skipped.
            entity.ifPresent(level::addFreshEntity);
        }
    }

    // ===== Persistence (one tag per snapshot) =====

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("OriginX", origin.getX());
        tag.putInt("OriginY", origin.getY());
        tag.putInt("OriginZ", origin.getZ());
        tag.putInt("SizeX", sizeX);
        tag.putInt("SizeY", sizeY);
        tag.putInt("SizeZ", sizeZ);

        ListTag paletteTag = new ListTag();
        for (BlockState s : palette) paletteTag.add(NbtUtils.writeBlockState(s));
        tag.put("Palette", paletteTag);

        // NBT has no short-array type, so ids are widened to ints; -1 stays -1 and narrows back
        // unchanged in fromNbt.
        int[] widened = new int[indices.length];
        for (int i = 0; i < indices.length; i++) widened[i] = indices[i];
        tag.putIntArray("Indices", widened);

        ListTag beList = new ListTag();
        for (Map.Entry<BlockPos, CompoundTag> e : blockEntities) {
            CompoundTag beTag = new CompoundTag();
            beTag.putInt("X", e.getKey().getX());
            beTag.putInt("Y", e.getKey().getY());
            beTag.putInt("Z", e.getKey().getZ());
            beTag.put("Data", e.getValue());
            beList.add(beTag);
        }
        tag.put("BlockEntities", beList);

        ListTag entityList = new ListTag();
        entityList.addAll(entities);
        tag.put("Entities", entityList);
        return tag;
    }

    public static ChunkSnapshot fromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        HolderLookup.RegistryLookup<net.minecraft.world.level.block.Block> lookup =
                registries.lookupOrThrow(Registries.BLOCK);

        // Missing keys fall back to origin 0,0,0 and a 16 by 1 by 16 size.
        BlockPos origin = new BlockPos(
                tag.getIntOr("OriginX", 0), tag.getIntOr("OriginY", 0), tag.getIntOr("OriginZ", 0));
        int sizeX = tag.getIntOr("SizeX", 16);
        int sizeY = tag.getIntOr("SizeY", 1);
        int sizeZ = tag.getIntOr("SizeZ", 16);

        List<BlockState> palette = new ArrayList<>();
        ListTag paletteTag = tag.getListOrEmpty("Palette");
        for (int i = 0; i < paletteTag.size(); i++) {
            // Palette order is preserved, so the stored indices still point at the same states.
            palette.add(NbtUtils.readBlockState(lookup, paletteTag.getCompoundOrEmpty(i)));
        }

        int[] widened = tag.getIntArray("Indices").orElse(new int[0]);
        short[] indices = new short[widened.length];
        for (int i = 0; i < widened.length; i++) indices[i] = (short) widened[i];

        List<Map.Entry<BlockPos, CompoundTag>> blockEntities = new ArrayList<>();
        ListTag beList = tag.getListOrEmpty("BlockEntities");
        for (int i = 0; i < beList.size(); i++) {
            CompoundTag beTag = beList.getCompoundOrEmpty(i);
            BlockPos pos = new BlockPos(beTag.getIntOr("X", 0), beTag.getIntOr("Y", 0), beTag.getIntOr("Z", 0));
            blockEntities.add(Map.entry(pos, beTag.getCompoundOrEmpty("Data")));
        }

        List<CompoundTag> entities = new ArrayList<>();
        ListTag entityList = tag.getListOrEmpty("Entities");
        for (int i = 0; i < entityList.size(); i++) {
            entities.add(entityList.getCompoundOrEmpty(i));
        }

        return new ChunkSnapshot(origin, sizeX, sizeY, sizeZ, palette, indices, blockEntities, entities);
    }
}
