// Stand-in for Minecraft's Commands: the server's command dispatcher, built with the mods' registrations.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.phys.Vec3;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // This always passes the dedicated selection, whereas Minecraft passes the one it was
        // built for, such as integrated.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, BuiltInRegistries.ACCESS, CommandSelection.DEDICATED);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** The game's own commands (stopsound, place, ...) are not in the stand-in: each is printed with where it runs. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        Vec3 at = source.position();
        System.out.println("command /" + command + " at " + at.x() + " " + at.y() + " " + at.z());
    }

    public enum CommandSelection {
        DEDICATED
    }
}
