// Stand-in for Minecraft's Entity: a thing with a position and id in a level, saved as a tag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;

public abstract class Entity {
    private final EntityType<?> type;
    protected final Level level;
    private double x, y, z;
    private UUID uuid = UUID.randomUUID();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void discard() {
        level.removeEntity(this);
    }

    public boolean save(TagValueOutput output) {
        output.putString("id", type.toString());
        // The game keeps position as a Pos list and the UUID as four ints.
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putString("UUID", uuid.toString());
        addAdditionalSaveData(output);
        return true;
    }

    /** Reads what save wrote; without a UUID the entity keeps the new one it was made with. */
    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        String saved = input.getStringOr("UUID", "");
        if (!saved.isEmpty()) uuid = UUID.fromString(saved);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(TagValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }
}
