// Stand-in for Minecraft's Level: blocks from Y -64 to 319 (air where nothing was set), block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    /**
     * These bounds are fixed at -64 and 319 in this stub, while the game takes a level's height
     * range from its dimension type.
     */
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }
    /**
     * This stub always answers false, unlike the game, where a client's level answers true.
     */
    public boolean isClientSide() { return false; }

    public HolderLookup.Provider registryAccess() {
        return BuiltInRegistries.ACCESS;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : AIR;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * A state equal to the one there changes nothing. Otherwise the old block entity goes, and an
     * EntityBlock gets a new one with its ticker. The flags (neighbour updates, client sync) ask
     * for nothing the stand-in has.
     */
    @SuppressWarnings("unchecked")
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinY() || pos.getY() > getMaxY() || getBlockState(pos).equals(state)) return false;
        BlockPos key = pos.immutable();
        if (state.equals(AIR)) blocks.remove(key); else blocks.put(key, state);
        blockEntities.remove(key);
        tickers.remove(key);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(key, state);
            if (blockEntity != null) {
                blockEntities.put(key, blockEntity);
                BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
                if (ticker != null) tickers.put(key, ticker);
            }
        }
        return true;
    }

    /** Runs every registered ticker once; one a tick removes is not run. */
    public void tick() {
        for (BlockPos pos : new ArrayList<>(tickers.keySet())) {
            BlockEntityTicker<BlockEntity> ticker = tickers.get(pos);
            if (ticker != null) ticker.tick(this, pos, getBlockState(pos), blockEntities.get(pos));
        }
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Only the entity's position is tested against the box in this stub; the game tests
            // the entity's bounding box, so an entity that only overlaps the box is found there
            // but missed here.
            if (type.isInstance(entity) && box.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Printed, as only the game would play it. */
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source) {
        System.out.println("sound " + sound.location() + " (" + source.name().toLowerCase() + ") at " + pos);
    }
}
