// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with what permission level, and whether its replies are shown.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(ServerLevel level, Vec3 position, boolean silent, int permissionLevel) {

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(level, position, silent, permissionLevel);
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(level, position, silent, permissionLevel);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(level, position, true, permissionLevel);
    }

    /** The server console has level 4, an operator 2 or more, an ordinary player 0. */
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** The reply goes to the console unless the output is suppressed. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored here, whereas Minecraft can also relay the message to
        // operators.
        if (!silent) System.out.println(message.get().getString());
    }
}
