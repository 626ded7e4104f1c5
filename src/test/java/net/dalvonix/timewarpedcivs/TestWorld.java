package net.dalvonix.timewarpedcivs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * A server on a world folder with the mod loaded as the console loads it, driven by console lines.
 */
class TestWorld {
    final MinecraftServer server;
    final ServerLevel level;
    private final Main console;

    TestWorld(Path folder) throws Exception {
        // Mods load before the server is built, so their registrations and command callbacks exist
        // when its commands are made.
        Main.loadMods();
        server = new MinecraftServer(folder);
        level = server.overworld();
        console = new Main(server);
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is shared by the whole JVM, so anything else printing meanwhile also lands in
        // this capture.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) console.execute(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    String block(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).toString();
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty parts, so a match at the very end still counts: "a,b,"
        // split on "," gives 3 parts, which means 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
