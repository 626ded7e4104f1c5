/*
 * Keeps per-monolith region data for a server level as a map from block position to a stored NBT
 * compound, and decodes it into MonolithRegionData only when a caller asks. get fetches or creates
 * the level's single instance through its data storage using TYPE, whose codec converts through
 * toRawNbt and fromRawNbt. Callers read with getOrCreate and write back with put. Put and a
 * successful remove mark the data dirty so it gets saved.
 */
package net.dalvonix.timewarpedcivs.swapping;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.dalvonix.timewarpedcivs.Constants;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * World-scoped persisted monolith structure data.
 *
 * <p>Uses {@link MonolithRegionData} internally but keys by monolith block position.
 *
 * <p>Key API:
 * <ul>
 *   <li>{@link #get(ServerLevel)} → world-scoped instance</li>
 *   <li>{@link #getOrCreate(ServerLevel, BlockPos)}</li>
 *   <li>{@link #put(ServerLevel, BlockPos, MonolithRegionData)} marks dirty</li>
 *   <li>{@link #remove(BlockPos)}</li>
 * </ul>
 */
public class MonolithSavedData extends SavedData {

    /**
     * The whole saved state is one compound tag, so every load and save passes through fromRawNbt
     * and toRawNbt.
     */
    public static final Codec<MonolithSavedData> CODEC = CompoundTag.CODEC
            .xmap(MonolithSavedData::fromRawNbt, MonolithSavedData::toRawNbt);

    /**
     * The world data type descriptor.
     */
    public static final SavedDataType<MonolithSavedData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "monolith_regions"),
            MonolithSavedData::new,
            CODEC,
            null
    );

    /** block pos key -> saved region nbt */
    private final Map<BlockPos, CompoundTag> regions = new HashMap<>();

    public static MonolithSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public MonolithRegionData getOrCreate(ServerLevel level, BlockPos monolithPos) {
        CompoundTag tag = regions.get(monolithPos.immutable());
        // An unknown position gives a new empty object that is not stored; it is only kept once
        // passed to put.
        if (tag == null) return new MonolithRegionData();
        return MonolithRegionData.fromNbt(tag, level.registryAccess());
    }

    public void put(ServerLevel level, BlockPos monolithPos, MonolithRegionData data) {
        // The immutable copy stops a caller's mutable position from later changing a map key.
        regions.put(monolithPos.immutable(), data.toNbt());
        setDirty();
    }

    public void remove(BlockPos monolithPos) {
        // Only marks dirty when an entry existed, so removing an unknown position causes no save.
        if (regions.remove(monolithPos) != null) {
            setDirty();
        }
    }

    private CompoundTag toRawNbt() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        // Each entry becomes one list element; order follows HashMap iteration.
        for (var e : regions.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putInt("X", e.getKey().getX());
            entry.putInt("Y", e.getKey().getY());
            entry.putInt("Z", e.getKey().getZ());
            entry.put("Data", e.getValue());
            list.add(entry);
        }
        tag.put("Monoliths", list);
        return tag;
    }

    private static MonolithSavedData fromRawNbt(CompoundTag tag) {
        MonolithSavedData data = new MonolithSavedData();
        ListTag list = tag.getListOrEmpty("Monoliths");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompoundOrEmpty(i);
            // Missing coordinates default to 0. If two entries have the same coordinates, the
            // later one replaces the earlier.
            BlockPos pos = new BlockPos(entry.getIntOr("X", 0), entry.getIntOr("Y", 0), entry.getIntOr("Z", 0));
            data.regions.put(pos, entry.getCompoundOrEmpty("Data"));
        }
        return data;
    }
}
