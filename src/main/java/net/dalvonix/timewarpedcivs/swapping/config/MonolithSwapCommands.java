package net.dalvonix.timewarpedcivs.swapping.config;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Simple in-game command interface for adjusting monolith swap throughput.
 *
 * <p>This currently exposes the {@code timewarpedcivs spt <count>} command family:
 * <ul>
 *   <li>{@code timewarpedcivs spt} — reports the current slices-per-tick setting</li>
 *   <li>{@code timewarpedcivs spt <count>} — sets the slices-per-tick limit and clamps the range (operators only)</li>
 * </ul>
 */
public final class MonolithSwapCommands {

    private MonolithSwapCommands() {}

    /**
     * Registers the {@code /timewarpedcivs} command tree with the command dispatcher.
     *
     * @param dispatcher command dispatcher to register with
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("timewarpedcivs")
                .then(Commands.literal("spt")
                        .executes(ctx -> {
                            // With no count, only the current setting is reported and nothing
                            // changes.
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                    "Swap slices per tick: " + SwapConfig.getSlicesPerTick()
                            ), false);
                            // A return of 1 counts as a single success for the command result.
                            return 1;
                        })
                        .then(Commands.argument("count", IntegerArgumentType.integer(1, 512))
                                .requires(source -> source.hasPermission(2))
                                .executes(ctx -> {
                                    int count = IntegerArgumentType.getInteger(ctx, "count");
                                    // The argument range already limits input to 1..512, and
                                    // setSlicesPerTick clamps again as well.
                                    SwapConfig.setSlicesPerTick(count);
                                    // The reply reads the value back after the set, so it shows
                                    // what was actually stored.
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                            "Swap slices per tick set to " + SwapConfig.getSlicesPerTick()
                                    ), true);
                                    return 1;
                                }))));
    }
}
