package net.dalvonix.timewarpedcivs.registerable;

import net.dalvonix.timewarpedcivs.swapping.config.MonolithSwapCommands;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Entry point for registering custom commands.
 *
 * <p>The concrete command implementations live in separate classes.
 */
public class ModCommands {

    private ModCommands() {
    }

    /**
     * Commands are re-registered each time the dispatcher is rebuilt, so the callback must stay
     * free of one-time side effects.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            MonolithSwapCommands.register(dispatcher);
        });
    }
}
