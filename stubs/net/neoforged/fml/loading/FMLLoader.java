// Stand-in for NeoForge FML's FMLLoader: what kind of launch this is.
package net.neoforged.fml.loading;

public class FMLLoader {
    private static final FMLLoader CURRENT = new FMLLoader();

    public static FMLLoader getCurrent() {
        return CURRENT;
    }

    /** A production launch only when the system property fml.production is true. */
    public boolean isProduction() {
        return Boolean.getBoolean("fml.production");
    }
}
