/*
 * Logs a single startup line naming the mod, the loader platform and the environment that the
 * platform service reports.
 */
package net.dalvonix.timewarpedcivs;

import net.dalvonix.timewarpedcivs.platform.Services;

public class CommonClass {
    public static void init() {
        Constants.LOG.info("Loading {} on {} in a {} environment", Constants.MOD_NAME,
                Services.PLATFORM.getPlatformName(), Services.PLATFORM.getEnvironmentName());
    }
}
