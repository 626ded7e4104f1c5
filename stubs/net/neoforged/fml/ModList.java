// Stand-in for NeoForge FML's ModList: the ids of the mods the loader loaded.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Called by the stand-in loader for each mod it loads. */
    public void markLoaded(String modId) {
        loaded.add(modId);
    }
}
