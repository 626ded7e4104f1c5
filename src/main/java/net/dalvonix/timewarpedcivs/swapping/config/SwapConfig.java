package net.dalvonix.timewarpedcivs.swapping.config;

/**
 * Global monolith swap tuning values.
 *
 * <p>This value is the upper bound for how many slices may be advanced during a single server tick.
 *
 * <p>The value is stored as a single volatile integer so updates are visible across threads.
 */
public final class SwapConfig {

    /**
     * The default equals the maximum, so throughput starts at its upper limit.
     */
    private static final int DEFAULT_SLICES = 512;
    private static final int MIN_SLICES = 1;
    private static final int MAX_SLICES = 512;

    private static volatile int slicesPerTick = DEFAULT_SLICES;

    private SwapConfig() {}

    /**
     * @return the maximum number of slices advanced per server tick.
     */
    public static int getSlicesPerTick() {
        return slicesPerTick;
    }

    /**
     * Updates the maximum slice processing rate.
     *
     * @param slices requested slice count; automatically clamped to the supported range
     */
    public static void setSlicesPerTick(int slices) {
        // Clamps to 1..512, so 0 becomes 1 and 1000 becomes 512; the rate can never reach zero.
        slicesPerTick = Math.max(MIN_SLICES, Math.min(MAX_SLICES, slices));
    }
}
