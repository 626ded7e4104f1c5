// Stand-in for Minecraft's DimensionDataStorage: a level's saved data, one instance per type, kept under world/data.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    /** The type's instance: the one already open, else the one its file holds, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> Files.exists(file(type)) ? read(type) : type.constructor().get());
    }

    private <T extends SavedData> T read(SavedDataType<T> type) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file(type)))) {
            return type.codec().decode((Tag) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file(type), e);
        }
    }

    /** Writes every dirty instance through its type's codec. */
    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            try {
                Files.createDirectories(file(type).getParent());
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file(type)))) {
                    // This stub writes the tag with Java object serialization, not the compressed
                    // NBT the game writes, so its files cannot be read by the game.
                    out.writeObject(((SavedDataType<SavedData>) type).codec().encode(data));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }

    private Path file(SavedDataType<?> type) {
        return dataFolder.resolve(type.id().namespace()).resolve(type.id().path() + ".dat");
    }
}
