// Stand-in for Minecraft's MinecraftServer: one level, its commands, ticks, and saving on stop.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(overworld, new Vec3(0, 0, 0), false, 4);
    }

    public void tickServer() {
        overworld.tick();
    }

    public void stopServer() {
        // Only saved data is written here; Minecraft's stop also saves chunks and players.
        overworld.getDataStorage().saveAndJoin();
    }
}
