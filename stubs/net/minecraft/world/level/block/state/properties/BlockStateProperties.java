// Stand-in for Minecraft's BlockStateProperties: the shared properties the mod's blocks use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final EnumProperty<Direction> HORIZONTAL_FACING =
            new EnumProperty<>("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
