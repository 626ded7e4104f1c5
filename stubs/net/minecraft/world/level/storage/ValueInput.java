// Stand-in for Minecraft's ValueInput: named values read back from a saved object.
package net.minecraft.world.level.storage;

public interface ValueInput {
    String getStringOr(String key, String fallback);

    double getDoubleOr(String key, double fallback);
}
