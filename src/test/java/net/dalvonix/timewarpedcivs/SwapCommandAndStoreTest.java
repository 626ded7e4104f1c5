/*
 * Checks the spt command's range and permission rules and its effect on swap speed, and that the
 * monolith store saved in the world folder is read back after a server restart.
 */
package net.dalvonix.timewarpedcivs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.dalvonix.timewarpedcivs.swapping.MonolithRegionData;
import net.dalvonix.timewarpedcivs.swapping.MonolithSavedData;
import net.dalvonix.timewarpedcivs.swapping.config.SwapConfig;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SwapCommandAndStoreTest {
    private static final String USE = "use 0 64 0 timewarpedcivs:warped_fragment";

    @Test
    void sptSetsTheSwapSpeedAndRefusesOutOfRange(@TempDir Path folder) throws Exception {
        TestWorld world = new TestWorld(folder);
        try {
            // 8 is accepted and 600 is refused as out of range, leaving 8 in SwapConfig.
            assertTrue(world.run("timewarpedcivs spt 8").contains("Swap slices per tick set to 8"));
            assertThrows(CommandSyntaxException.class, () -> world.run("timewarpedcivs spt 600"));
            assertEquals(8, SwapConfig.getSlicesPerTick());
            // A non-silent source at permission level 0, as an ordinary player has.
            CommandSourceStack player = new CommandSourceStack(world.level, new Vec3(0.5, 64, 0.5), false, 0);
            // Bare spt runs for this source, but setting a number needs more permission than level
            // 0, so the value stays 8.
            assertEquals(1, world.server.getCommands().getDispatcher().execute("timewarpedcivs spt", player));
            assertThrows(CommandSyntaxException.class, () -> world.server.getCommands().getDispatcher().execute("timewarpedcivs spt 4", player));
            assertEquals(8, SwapConfig.getSlicesPerTick());
            // At 8 slices per tick, two ticks are not enough to finish the swap.
            assertFalse(world.run("place timewarpedcivs:warped_pillar 0 64 0", USE, "tick 2").contains("FINISHING SWAP"));
        } finally {
            // SwapConfig is static and outlives this world, so 512 is put back even when an assert
            // fails.
            SwapConfig.setSlicesPerTick(512);
        }
    }

    @Test
    void theMonolithStoreSurvivesARestart(@TempDir Path folder) throws Exception {
        TestWorld first = new TestWorld(folder);
        first.run("place minecraft:stone 3 64 3", "place timewarpedcivs:warped_pillar 0 64 0", USE, "tick 2");
        // A second TestWorld on the same folder reads what this server saved.
        first.server.stopServer();

        TestWorld second = new TestWorld(folder);
        MonolithRegionData data = MonolithSavedData.get(second.level).getOrCreate(second.level, new BlockPos(0, 64, 0));
        assertFalse(data.aActive);
        assertEquals(81, data.slotA.size());
        assertTrue(data.slotB.isEmpty());
        String printed = second.run("place timewarpedcivs:warped_pillar 0 64 0", USE, "tick 2");
        // The stone returns and no structure is placed, so both the stored snapshot and the record
        // of the first swap survived.
        assertEquals("minecraft:stone", second.block(3, 64, 3));
        assertFalse(printed.contains("place structure"));
    }
}
