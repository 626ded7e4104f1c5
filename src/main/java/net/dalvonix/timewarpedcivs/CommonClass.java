package net.dalvonix.timewarpedcivs;

/**
 * Shared entry point for the mod, called first from the Fabric initializer.
 */
public class CommonClass {
    public static void init() {
    }
}
