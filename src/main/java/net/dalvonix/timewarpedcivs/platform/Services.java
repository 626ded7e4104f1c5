package net.dalvonix.timewarpedcivs.platform;

import java.util.ServiceLoader;

import net.dalvonix.timewarpedcivs.platform.services.IPlatformHelper;

/**
 * Loads the platform's implementation of each service through ServiceLoader, from the classes
 * named under META-INF/services.
 */
public class Services {

    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> clazz) {
        // Only the first provider is used; with none, this throws while Services is initialised,
        // so the first use of PLATFORM fails.
        return ServiceLoader.load(clazz)
                .findFirst()
                .orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
    }
}
