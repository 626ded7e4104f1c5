// Stand-in for the dedicated server's console: loads the mods as the loader does, starts one level with one player, and reads verbs from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;

public class Main {
    private static boolean modsLoaded;

    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;

    public Main(MinecraftServer server) {
        this.server = server;
        this.level = server.overworld();
        this.player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
    }

    /**
     * Minecraft's Main starts a dedicated server from its properties and runs it on its own
     * thread, with console commands read on another; here this loop drives one level with one
     * player, and every verb but stop is stub-only.
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        Main console = new Main(server);
        System.out.println("Server started; verbs: place, use, break, tick, block, stop, or a command");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.isBlank()) console.execute(line.trim());
            } catch (CommandSyntaxException | IllegalArgumentException e) {
                System.out.println(e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                System.out.println("Missing words after " + line.trim());
            }
        }
        server.stopServer();
        System.out.println("Server stopped");
    }

    /** Reads each fabric.mod.json on the class path and runs its "main" entrypoints, once a process. */
    public static synchronized void loadMods() throws Exception {
        if (modsLoaded) return;
        modsLoaded = true;
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            ModList.get().markLoaded(mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("main")) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
                Class<?> type = Class.forName(entry.getAsString());
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** One console line: a verb, or else a command through the server's dispatcher. */
    public void execute(String line) throws CommandSyntaxException {
        String[] w = line.split(" +");
        switch (w[0]) {
            case "place" -> {
                Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[1]));
                if (block == null) throw new IllegalArgumentException("Unknown block " + w[1]);
                if (w.length > 5) player.setDirection(Direction.valueOf(w[5].toUpperCase(Locale.ROOT)));
                level.setBlock(pos(w, 2), block.getStateForPlacement(new BlockPlaceContext(player)), 3);
            }
            case "use" -> {
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(w[4]));
                if (item == null) throw new IllegalArgumentException("Unknown item " + w[4]);
                BlockPos pos = pos(w, 1);
                player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                level.getBlockState(pos).useItemOn(new ItemStack(item), level, player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
            }
            case "break" -> {
                BlockPos pos = pos(w, 1);
                BlockState state = level.getBlockState(pos);
                state.getBlock().playerWillDestroy(level, pos, state, player);
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            }
            case "tick" -> {
                int ticks = Integer.parseInt(w[1]);
                for (int i = 0; i < ticks; i++) server.tickServer();
                System.out.println("ticked " + ticks + ", particles sent: " + level.takeParticlesSent());
            }
            case "block" -> System.out.println(level.getBlockState(pos(w, 1)));
            default -> server.getCommands().getDispatcher().execute(line, server.createCommandSourceStack());
        }
    }

    private static BlockPos pos(String[] words, int from) {
        if (words.length < from + 3) throw new IllegalArgumentException("Expected x y z after " + words[0]);
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}
