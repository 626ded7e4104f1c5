// Stand-in for Minecraft's BlockPlaceContext: a player placing a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext {
    private final Player player;

    public BlockPlaceContext(Player player) {
        this.player = player;
    }

    /** The way the placing player faces. */
    public Direction getHorizontalDirection() {
        // Can be up or down here, never in the game.
        return player.getDirection();
    }
}
