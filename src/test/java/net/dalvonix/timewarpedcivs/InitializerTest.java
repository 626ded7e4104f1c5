/*
 * Checks that creating a TestWorld loads the mod: the fragment item, a block item, block and block
 * entity type under the mod namespace for each of the three monoliths, and a runnable spt command.
 */
package net.dalvonix.timewarpedcivs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InitializerTest {

    @Test
    void loadingTheModRegistersItsContentAndCommand(@TempDir Path folder) throws Exception {
        TestWorld world = new TestWorld(folder);
        assertNotNull(BuiltInRegistries.ITEM.getValue(id("warped_fragment")));
        for (String name : new String[] {"warped_pillar", "warped_runestone", "warped_sarcophagus"}) {
            BlockItem item = assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(id(name)));
            // Each block item must point at the block registered under the same name.
            assertEquals(BuiltInRegistries.BLOCK.getValue(id(name)), item.getBlock());
            assertNotNull(item.getBlock());
            assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id(name)));
        }
        // Bare spt from the console source runs and returns 1; a node without a command would
        // throw instead.
        assertEquals(1, world.server.getCommands().getDispatcher().execute("timewarpedcivs spt", world.server.createCommandSourceStack()));
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(Constants.MOD_ID, path);
    }
}
