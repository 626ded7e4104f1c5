// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and whether its replies are shown.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(ServerLevel level, Vec3 position, boolean silent) {

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(level, position, silent);
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(level, position, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(level, position, true);
    }

    /** The reply goes to the console unless the output is suppressed. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        if (!silent) System.out.println(message.get().getString());
    }
}
