// Stand-in for Minecraft's ServerLevel: the server's level, its saved data and the particles it sends.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private int particlesSent;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** Only counted: the stand-in has no client to show them to. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Returns count; the game returns how many players the particles went to.
        particlesSent += count;
        return count;
    }

    /** The particles sent since the last call. */
    public int takeParticlesSent() {
        int sent = particlesSent;
        particlesSent = 0;
        return sent;
    }
}
