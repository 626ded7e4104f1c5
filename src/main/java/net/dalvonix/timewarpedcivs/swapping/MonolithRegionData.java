/*
 * Holds the two alternative region states kept for one monolith, each a map from chunk position to
 * snapshot, plus a flag for which one is active, and converts them to and from NBT. Map keys are
 * not written; on load each key is rebuilt from the snapshot's own origin.
 */
package net.dalvonix.timewarpedcivs.swapping;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.ChunkPos;

/**
 * Persisted data for ONE monolith: two payloads (slots) + active flag.
 */
public class MonolithRegionData {
    public Map<ChunkPos, ChunkSnapshot> slotA = new HashMap<>();
    public Map<ChunkPos, ChunkSnapshot> slotB = new HashMap<>();
    public boolean aActive = true;

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("AActive", aActive);
        tag.put("SlotA", writeSlot(slotA));
        tag.put("SlotB", writeSlot(slotB));
        return tag;
    }

    private static ListTag writeSlot(Map<ChunkPos, ChunkSnapshot> slot) {
        ListTag list = new ListTag();
        for (ChunkSnapshot snap : slot.values()) list.add(snap.toNbt());
        return list;
    }

    public static MonolithRegionData fromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        MonolithRegionData data = new MonolithRegionData();
        // A tag without AActive reads as false, so slot B counts as active.
        data.aActive = tag.getBooleanOr("AActive", false);
        data.slotA = readSlot(tag.getListOrEmpty("SlotA"), registries);
        data.slotB = readSlot(tag.getListOrEmpty("SlotB"), registries);
        return data;
    }

    private static Map<ChunkPos, ChunkSnapshot> readSlot(ListTag list, HolderLookup.Provider registries) {
        Map<ChunkPos, ChunkSnapshot> slot = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ChunkSnapshot snap = ChunkSnapshot.fromNbt(list.getCompoundOrEmpty(i), registries);
            // Snapshots whose origins fall in the same chunk share a key, so a later one in the
            // list replaces an earlier one.
            slot.put(snap.chunkPos(), snap);
        }
        return slot;
    }
}
