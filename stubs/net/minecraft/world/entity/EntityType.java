// Stand-in for Minecraft's EntityType: a kind of entity, and making one again from its saved tag.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);
    /** Players join; they are never made from a tag. */
    public static final EntityType<Player> PLAYER = register("player", null);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory) {
        EntityType<T> type = new EntityType<>(Identifier.withDefaultNamespace(name).toString(), factory);
        BY_ID.put(type.id, type);
        return type;
    }

    /** Empty when the tag's id names no kind that can be made. */
    public static Optional<Entity> create(ValueInput input, Level level, EntitySpawnRequest request) {
        EntityType<?> type = BY_ID.get(input.getStringOr("id", ""));
        if (type == null || type.factory == null) return Optional.empty();
        Entity entity = type.make(level);
        entity.load(input);
        return Optional.of(entity);
    }

    private T make(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id;
    }
}
