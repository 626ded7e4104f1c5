/*
 * Drives a TestWorld through console lines to check monolith swaps: the pillar's region going back
 * and forth with its structure placed only the first time, the runestone's and sarcophagus's
 * region bounds, and item entities taken away and restored. Printed console output is counted to
 * see starts, finishes and structure placement.
 */
package net.dalvonix.timewarpedcivs;

import static net.dalvonix.timewarpedcivs.TestWorld.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.dalvonix.timewarpedcivs.registerable.ModItems;
import net.dalvonix.timewarpedcivs.swapping.MonolithSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MonolithSwapTest {
    /**
     * Each run of this line uses the fragment on the monolith at 0 64 0.
     */
    private static final String USE = "use 0 64 0 timewarpedcivs:warped_fragment";

    @Test
    void pillarSwapsTheRegionBackAndForthAndPlacesItsStructureOnlyFirst(@TempDir Path folder) throws Exception {
        TestWorld world = new TestWorld(folder);
        // Using the pillar item itself passes, and the second fragment use comes before any tick,
        // yet only one swap starts.
        String first = world.run("place minecraft:stone 70 64 0", "place minecraft:stone 73 64 0",
                "place timewarpedcivs:warped_pillar 0 64 0", "use 0 64 0 timewarpedcivs:warped_pillar", USE, USE, "tick 2");
        assertEquals(1, count(first, "STARTING A SWAP"));
        assertEquals(1, count(first, "FINISHING SWAP"));
        // The structure command runs at the block centre, 0.5 64.5 0.5, for a pillar at 0 64 0.
        assertEquals(1, count(first, "/place structure timewarpedcivs:forbidden_city ~ ~ ~ at 0.5 64.5 0.5"));

        String second = world.run("break 70 64 0", "break 73 64 0", "place minecraft:stone 5 64 5", USE, "tick 2");
        assertEquals(0, count(second, "place structure"));
        // x 70 lies inside the region and comes back from the snapshot, x 73 lies outside and
        // stays broken, and the new stone at 5 64 5 is stored away, leaving air.
        assertEquals("minecraft:stone", world.block(70, 64, 0));
        assertEquals("minecraft:air", world.block(73, 64, 0));
        assertEquals("minecraft:air", world.block(5, 64, 5));

        // The third swap reverses again: the broken 70 returns as air and 5 64 5 as stone, with
        // the monolith still in place.
        world.run(USE, "tick 2");
        assertEquals("minecraft:air", world.block(70, 64, 0));
        assertEquals("minecraft:stone", world.block(5, 64, 5));
        assertEquals("timewarpedcivs:warped_pillar", world.block(0, 64, 0));

        world.run("break 0 64 0");
        // Breaking the pillar removed its store, so the record returned for 0 64 0 has an empty
        // slotA.
        assertTrue(MonolithSavedData.get(world.level).getOrCreate(world.level, new BlockPos(0, 64, 0)).slotA.isEmpty());
    }

    @Test
    void runestoneSwapsItsSquareUpToTheEdges(@TempDir Path folder) throws Exception {
        TestWorld world = new TestWorld(folder);
        // Inside are x -57 and 56 and y 16 and 112 along the monolith's lines; one block past each
        // (-58, 57, 15, 113) stays air after the swap back.
        String printed = swapBack(world, "place timewarpedcivs:warped_runestone 0 64 0",
                "-57 64 0", "56 64 0", "0 16 0", "0 112 0", "-58 64 0", "57 64 0", "0 15 0", "0 113 0");
        assertEquals(1, count(printed, "/place structure timewarpedcivs:bastion_in_the_pale ~ ~ ~ at 0.5 64.5 0.5"));
        assertEquals("minecraft:stone minecraft:stone minecraft:stone minecraft:stone", blocks(world, "-57 64 0", "56 64 0", "0 16 0", "0 112 0"));
        assertEquals("minecraft:air minecraft:air minecraft:air minecraft:air", blocks(world, "-58 64 0", "57 64 0", "0 15 0", "0 113 0"));
    }

    @Test
    void sarcophagusTurnsItsLongSideAndStructureWithItsFacing(@TempDir Path folder) throws Exception {
        TestWorld east = new TestWorld(folder.resolve("east"));
        // Facing east, z 58 is inside and x 58 outside; facing north it is the reverse. The
        // structure goes at the head's centre: x 1.5 for east, z -0.5 for north.
        String printed = swapBack(east, "place timewarpedcivs:warped_sarcophagus 0 64 0 east", "0 64 58", "58 64 0");
        assertEquals(1, count(printed, "/place structure timewarpedcivs:buried_capital ~ ~ ~ at 1.5 64.5 0.5"));
        assertEquals("minecraft:stone minecraft:air", blocks(east, "0 64 58", "58 64 0"));

        TestWorld north = new TestWorld(folder.resolve("north"));
        printed = swapBack(north, "place timewarpedcivs:warped_sarcophagus 0 64 0 north", "0 64 58", "58 64 0");
        assertEquals(1, count(printed, "/place structure timewarpedcivs:buried_capital ~ ~ ~ at 0.5 64.5 -0.5"));
        assertEquals("minecraft:air minecraft:stone", blocks(north, "0 64 58", "58 64 0"));
    }

    @Test
    void itemEntitiesAreTakenAwayAndComeBackWithANewUuid(@TempDir Path folder) throws Exception {
        TestWorld world = new TestWorld(folder);
        ItemEntity item = new ItemEntity(world.level, 3.5, 64, 3.5, new ItemStack(ModItems.WARPED_FRAGMENT));
        world.level.addFreshEntity(item);
        // Inside the pillar's radius horizontally, but more than the radius from its centre.
        world.level.addFreshEntity(new ItemEntity(world.level, 50.5, 120, 0.5, new ItemStack(ModItems.WARPED_FRAGMENT)));
        // The box reaches 100 blocks each way from 0 64 0, so it holds both items and the player.
        AABB around = new AABB(new BlockPos(0, 64, 0)).inflate(100);

        world.run("place timewarpedcivs:warped_pillar 0 64 0", USE, "tick 2");
        // Both items are gone, the one at y 120 too, so capture goes by horizontal distance; the
        // player is not taken.
        assertTrue(world.level.getEntitiesOfClass(ItemEntity.class, around).isEmpty());
        assertEquals(1, world.level.getEntitiesOfClass(ServerPlayer.class, around).size());

        world.run(USE, "tick 2");
        List<ItemEntity> back = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(new BlockPos(3, 64, 3)));
        assertEquals(1, back.size());
        assertEquals(1, world.level.getEntitiesOfClass(ItemEntity.class, new AABB(new BlockPos(50, 120, 0))).size());
        // The returned item is a new entity with a new UUID, but keeps its position and item.
        assertNotEquals(item.getUUID(), back.get(0).getUUID());
        assertEquals(3.5, back.get(0).getZ());
        assertSame(ModItems.WARPED_FRAGMENT, back.get(0).getItem().getItem());
        assertEquals(1, world.level.getEntitiesOfClass(ServerPlayer.class, around).size());
    }

    /** Stone at each position, the monolith placed and swapped, the stones broken, swapped back. */
    private static String swapBack(TestWorld world, String placeMonolith, String... stones) throws Exception {
        // Stones go in before the monolith, so the first swap stores them.
        for (String at : stones) world.run("place minecraft:stone " + at);
        String printed = world.run(placeMonolith, USE, "tick 2");
        for (String at : stones) world.run("break " + at);
        // Output of both swaps is joined, so callers count the structure command across the pair.
        return printed + world.run(USE, "tick 2");
    }

    private static String blocks(TestWorld world, String... positions) throws Exception {
        StringBuilder names = new StringBuilder();
        // Names are joined with single spaces, e.g. "minecraft:stone minecraft:air" for two
        // positions.
        for (String at : positions) names.append(names.length() > 0 ? " " : "").append(world.run("block " + at).trim());
        return names.toString();
    }
}
