/*
 * Base block entity for a monolith that trades a region of the world with a stored copy, spread
 * over many server ticks. beginSwap fixes the vertical span, queues every chunk in the region and
 * picks the inactive saved slot as the source. serverTick captures each queued chunk into memory
 * under a per-tick block budget, and only after all captures are done does it place that slot's
 * snapshots back into the world. It then writes the new captures into the active slot of the saved
 * region data and flips the active slot, and on a first swap it also generates the subclass's
 * structure. Subclasses choose the region's shape and size by overriding the protected size
 * methods.
 */
package net.dalvonix.timewarpedcivs.blockentity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.dalvonix.timewarpedcivs.swapping.ChunkSnapshot;
import net.dalvonix.timewarpedcivs.swapping.MonolithRegionData;
import net.dalvonix.timewarpedcivs.swapping.MonolithSavedData;
import net.dalvonix.timewarpedcivs.swapping.config.SwapConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class MonolithBlockEntity extends BlockEntity {
    //defaults for warped pillar
    protected int chunkRadius(){return 4;}
    /**
     * verticalRadius bounds the swapped span above and below the block and also sets how far
     * blindness, sound stopping and particles reach; chunkRadius is read only by circular capture,
     * and the rectangle sizes only by rectangular capture.
     */
    protected int verticalRadius(){return 72;}
    protected int rectWidth(){return 128;}
    protected int rectLength(){return 128;}
    /**
     * Selects which branch of beginSwap builds the chunk list and which capture method
     * createCaptureTask calls.
     */
    protected boolean circularCapture(){return true;}


    public MonolithBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }


    //## --- Swap invariants (stable during an in-progress swap) ---
    // Chunks still to be captured from the world
    protected final Deque<ChunkPos> pendingCapture = new ArrayDeque<>();

    // Captured chunks waiting for the stored snapshot to be placed
    protected final Deque<ChunkPos> pendingPlace = new ArrayDeque<>();

    // In-RAM maps/queues used only while swapping (transient)
    protected Map<ChunkPos, ChunkSnapshot> capturingInto; // destination for new captures
    protected Map<ChunkPos, ChunkSnapshot> placingFrom;   // source when placing

    /**
     * Clamped to the world's height limits in beginSwap, and used by both capture paths, so every
     * snapshot covers the same vertical span.
     */
    protected int minYForSwap;
    protected int maxYForSwap;

    //rectangular bounds (if not circular)
    protected BlockPos captureMin;
    /**
     * Set only for rectangular capture and null otherwise; createCaptureTask clips each chunk's
     * block span to these two corners.
     */
    protected BlockPos captureMax;

    //## --- Per-phase progress (resumable) ---
    protected ChunkPos currentCaptureChunk;
    /**
     * A task that runs out of budget stays here so the next tick resumes it; null means the next
     * chunk must be taken from its queue.
     */
    protected ChunkSnapshot.CaptureTask currentCaptureTask;
    protected ChunkPos currentPlaceChunk;
    protected ChunkSnapshot.PlaceTask currentPlaceTask;

    //## --- Flags ---

    protected boolean isSwapping = false;
    /**
     * beginSwap recomputes this from whether both saved slots are empty, so the initial true only
     * matters until the first swap starts.
     */
    protected boolean isFirstSwap = true;


    public void firstSwapHappened() {
        isFirstSwap = false;
    }
    public boolean isFirstSwap() {return isFirstSwap;}

    /**
     * Called once, when the first swap finishes; the base version does nothing.
     */
    public void generateStructure(ServerLevel serverLevel){}

    /**
     * Called on each idle tick while slot B is the active one; the base version does nothing.
     */
    public void swapParticles(ServerLevel serverLevel, BlockPos blockPos, double vertRadius){}

    /**
     * Does nothing while a swap is running; otherwise it blinds nearby players, silences their
     * music, resets all progress and queues the region before isSwapping lets serverTick start.
     */
    public void beginSwap(ServerLevel world) {
        if (isSwapping) return;
        System.out.println("STARTING A SWAP");
        MonolithSavedData saved = MonolithSavedData.get(world);
        MonolithRegionData data = saved.getOrCreate(world, getBlockPos());
        // Only a monolith with nothing stored yet has not swapped, so a restart or a reloaded
        // block entity does not place the structure again.
        isFirstSwap = data.slotA.isEmpty() && data.slotB.isEmpty();

        BlockPos p = getBlockPos();

        swapMusic(world, p);
        giveSwapEffect(world, p);

        int radius = chunkRadius();
        int verticalRadius = verticalRadius();

        // Example: a block at Y 64 with a vertical radius of 72 gives 64-72=-8 and 64+72=136, each
        // then held inside the world's min and max Y.
        minYForSwap = Math.max(world.getMinY(), p.getY() - verticalRadius);
        maxYForSwap = Math.min(world.getMaxY(), p.getY() + verticalRadius);

        // reset transient state
        pendingCapture.clear();
        pendingPlace.clear();
        currentCaptureChunk = null;
        currentCaptureTask = null;
        currentPlaceChunk = null;
        currentPlaceTask = null;

        // Build capture chunk list: circular (by chunk ring) or rectangular (by AABB)
        if (circularCapture()) {
            captureMin = null; captureMax = null;
            ChunkPos center = new ChunkPos(p.getX() >> 4, p.getZ() >> 4);
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dx = -radius; dx <= radius; dx++) {
                    pendingCapture.add(new ChunkPos(center.x() + dx, center.z() + dz));
                }
            }
        } else {
            // The rectangle is exactly width by length blocks around the block, one block further
            // on the negative side when even: width 128 at X 100 gives 36..163, so chunks 2
            // through 10.
            int width = rectWidth();
            int length = rectLength();
            int minX = p.getX() - (width / 2);
            int maxX = minX + width - 1;
            int minZ = p.getZ() - (length / 2);
            int maxZ = minZ + length - 1;
            captureMin = new BlockPos(minX, minYForSwap, minZ);
            captureMax = new BlockPos(maxX, maxYForSwap, maxZ);
            int minChunkX = minX >> 4;
            int maxChunkX = maxX >> 4;
            int minChunkZ = minZ >> 4;
            int maxChunkZ = maxZ >> 4;
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                for (int cx = minChunkX; cx <= maxChunkX; cx++) {
                    pendingCapture.add(new ChunkPos(cx, cz));
                }
            }
        }

        // New captures replace the active slot; place from the inactive slot
        capturingInto = new HashMap<>();
        // On a first swap both slots are empty, so no chunk finds a snapshot and nothing is
        // placed.
        placingFrom = data.aActive ? data.slotB : data.slotA;

        isSwapping = true;
    }

    /**
     * Server tick hook - all resumable copy/process happens here.
     */
    public void serverTick(ServerLevel world, BlockPos pos, BlockState state) {
        // With no swap running, the only work is showing particles while slot B is active, read
        // from the saved data on each tick.
        if (!isSwapping) {
            MonolithSavedData saved = MonolithSavedData.get(world);
            MonolithRegionData data = saved.getOrCreate(world, getBlockPos());
            if (!data.aActive) {
                swapParticles(world, pos, verticalRadius());
            }

            return;
        }

        // Configured budget: each slice ~ 16^3 blocks
        int baseBlocksPerTick = 4096;              // one slice
        // Blocks each task step may process, for example 2 slices per tick gives 8192.
        int budgetBlocks = baseBlocksPerTick * SwapConfig.getSlicesPerTick();

        // Placing begins only once every chunk has been captured, so every capture reads the world
        // as it was before this swap wrote anything.
        if (pendingCapture.isEmpty() && currentCaptureTask == null) {
            // Capture finished: start placing the stored snapshots
            while (currentPlaceTask == null) {
                if (pendingPlace.isEmpty()) {
                    break;
                }
                ChunkPos cp = pendingPlace.poll();
                ChunkSnapshot toPlace = (placingFrom != null) ? placingFrom.get(cp) : null;
                if (toPlace != null) {
                    currentPlaceChunk = cp;
                    currentPlaceTask = toPlace.beginPlace(world);
                }
            }

            // Phase 2: PLACE onto world
            while (true) {
                if (currentPlaceTask != null) {
                    // An unfinished step ends the tick and keeps the task for the next one; a
                    // finished one lets the loop move on to the next chunk within the same tick.
                    boolean finished = currentPlaceTask.step(budgetBlocks);
                    if (!finished) {
                        return;
                    }
                    currentPlaceTask = null;
                    currentPlaceChunk = null;
                }
                // fetch next
                while (currentPlaceTask == null) {
                    if (pendingPlace.isEmpty()) {
                        break;
                    }
                    ChunkPos cp = pendingPlace.poll();
                    ChunkSnapshot toPlace = (placingFrom != null) ? placingFrom.get(cp) : null;
                    if (toPlace != null) {
                        currentPlaceChunk = cp;
                        currentPlaceTask = toPlace.beginPlace(world);
                    }
                }
                if (currentPlaceTask == null) {
                    break;
                }
            }

            // Finalize swap: store new captures in the active slot, then flip the active slot
            MonolithSavedData saved = MonolithSavedData.get(world);
            MonolithRegionData data = saved.getOrCreate(world, getBlockPos());
            // Example: with A active, the world's old contents go into A and B becomes active, so
            // the next swap places A's contents back and refills B.
            if (data.aActive) {
                data.slotA = capturingInto;
            } else {
                data.slotB = capturingInto;
            }
            data.aActive = !data.aActive;
            saved.put(world, getBlockPos(), data);

            // Clearing the flag makes the next tick idle; the structure is generated only when
            // beginSwap found both slots empty.
            isSwapping = false;
            if (isFirstSwap()) {
                generateStructure(world);
                firstSwapHappened();
            }
            removeSwapEffect(world, pos);
            System.out.println("FINISHING SWAP");
            return;
        }

        // Phase 1: CAPTURE (read world, write in-RAM)
        while (!pendingCapture.isEmpty() || currentCaptureTask != null) {
            if (currentCaptureTask == null) {
                currentCaptureChunk = pendingCapture.poll();
                currentCaptureTask = createCaptureTask(world, currentCaptureChunk, pos);
            }
            boolean finished = currentCaptureTask.step(budgetBlocks);
            if (!finished) {
                return;
            } // out of budget, continue next tick

            ChunkSnapshot snap = currentCaptureTask.build();
            // Write into in-RAM capture map
            capturingInto.put(currentCaptureChunk, snap);
            // Queue for placement later
            pendingPlace.add(currentCaptureChunk);

            currentCaptureTask = null;
            currentCaptureChunk = null;
        }
    }


    /**
     * Rectangular example: chunk X 2 covers blocks 32..47, and with the rectangle starting at 36
     * the task captures 36..47; every task spans the full swap height.
     */
    protected ChunkSnapshot.CaptureTask createCaptureTask(ServerLevel world, ChunkPos cp, BlockPos pos) {
        if (circularCapture()) {
            return ChunkSnapshot.beginCaptureCylinder(world, cp, minYForSwap, maxYForSwap, pos, verticalRadius());
        } else {
            int sx = Math.max(cp.getMinBlockX(), captureMin.getX());
            int ex = Math.min(cp.getMaxBlockX(), captureMax.getX());
            int sz = Math.max(cp.getMinBlockZ(), captureMin.getZ());
            int ez = Math.min(cp.getMaxBlockZ(), captureMax.getZ());
            BlockPos min = new BlockPos(sx, minYForSwap, sz);
            BlockPos max = new BlockPos(ex, maxYForSwap, ez);
            return ChunkSnapshot.beginCaptureRect(world, min, max);
        }
    }

    protected void giveSwapEffect(ServerLevel world, BlockPos p) {
        // The one-block box is grown by verticalRadius on every side, so players in a cube of side
        // 2r+1 around the block are affected.
        net.minecraft.world.phys.AABB box = new net.minecraft.world.phys.AABB(p).inflate(verticalRadius());
        for (net.minecraft.server.level.ServerPlayer sp : world.getEntitiesOfClass(net.minecraft.server.level.ServerPlayer.class, box)) {
            // Blindness for 200 ticks at amplifier 10, marked ambient, with no particles and no
            // icon; removeSwapEffect ends it when the swap completes.
            sp.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.BLINDNESS, 200, 10, true, false, false));
        }
    }

    protected void removeSwapEffect(ServerLevel world, BlockPos p) {
        net.minecraft.world.phys.AABB box = new net.minecraft.world.phys.AABB(p).inflate(verticalRadius());
        // Only players inside the same box when the swap ends lose the effect; anyone who left
        // keeps it until it runs out.
        for (net.minecraft.server.level.ServerPlayer sp : world.getEntitiesOfClass(net.minecraft.server.level.ServerPlayer.class, box)) {
            sp.removeEffect(net.minecraft.world.effect.MobEffects.BLINDNESS);
        }
    }

    protected void swapMusic(ServerLevel world, BlockPos p) {
        var server = world.getServer();
        // Selects every player within verticalRadius blocks of the block's coordinates, a distance
        // check rather than the box used for blindness.
        String sel = String.format("@a[x=%d,y=%d,z=%d,distance=..%d]", p.getX(), p.getY(), p.getZ(), verticalRadius());
        // Suppressed output keeps the stopsound commands from sending feedback messages.
        var stack = server.createCommandSourceStack().withLevel(world).withSuppressedOutput();
        server.getCommands().performPrefixedCommand(stack, "stopsound " + sel + " music");
        server.getCommands().performPrefixedCommand(stack, "stopsound " + sel + " ambient");
        // With no excluded player passed, every player in hearing range gets the sound.
        world.playSound(null, p, SoundEvents.AMBIENT_BASALT_DELTAS_MOOD.value(), SoundSource.HOSTILE);
    }
}
