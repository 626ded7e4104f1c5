// Stand-in for Minecraft's Player: an entity that faces a way.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private Direction facing = Direction.NORTH;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Minecraft derives this from the yaw and has no setter.
     */
    public Direction getDirection() {
        return facing;
    }

    public void setDirection(Direction facing) {
        this.facing = facing;
    }
}
