// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.CapabilityRegistry;

/** A world of block states and block entities keyed by position (no chunks, no lighting, no neighbour updates). */
public abstract class Level {
    public static final int MAX_PARTICLES = 1024;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Particle> particles = new ArrayList<>();
    protected long gameTime;

    public record Particle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public abstract RecipeManager getRecipeManager();

    public RegistryAccess registryAccess() {
        // This stub always returns the empty access, while a vanilla level returns the registries
        // it has loaded.
        return RegistryAccess.EMPTY;
    }

    public long getGameTime() {
        return gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    /** Host view of every non-air block. */
    public Map<BlockPos, BlockState> getAllBlockStates() {
        return java.util.Collections.unmodifiableMap(states);
    }

    /** Sets a state; on the server calls the old state's onRemove and the new one's onPlace, and keeps block entities in step. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        // Only the 64 bit is read here. Vanilla also acts on the other flag bits, such as
        // neighbour updates and sending the change to clients.
        boolean moving = (flags & 64) != 0;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        if (!isClientSide) old.onRemove(this, pos, state, moving);
        else if (!old.is(state.getBlock()) && old.hasBlockEntity()) removeBlockEntity(pos);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || be.isRemoved() || !be.getType().isValid(state)) {
                BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (created != null) setBlockEntity(created);
            } else {
                be.setBlockState(state);
            }
        }
        if (!isClientSide) state.onPlace(this, pos, old, moving);
        onBlockChanged(pos, old, state, flags);
        return true;
    }

    protected void onBlockChanged(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (isMoving ? 64 : 0));
    }

    /** Breaks a block; with drop, its loot-table drops are spawned as item entities first. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.isRemoved() ? null : be;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockEntity previous = blockEntities.put(pos, blockEntity);
        if (previous != null && previous != blockEntity) previous.setRemoved();
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        blockEntity.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /**
     * The body is empty in this stub, while vanilla marks the chunk at pos as unsaved.
     */
    public void blockEntityChanged(BlockPos pos) {
    }

    /** Runs each block entity's ticker, as its block (an EntityBlock) gives it. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || blockEntities.get(be.getBlockPos()) != be) continue;
            BlockState state = be.getBlockState();
            if (!(state.getBlock() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(this, state, (BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        return getCapability(capability, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, @Nullable C context) {
        return CapabilityRegistry.get(capability, this, pos, state, blockEntity, context);
    }

    public boolean addFreshEntity(Entity entity) {
        // This stub always keeps the entity and returns true, while a vanilla server level can
        // refuse an entity and return false.
        entities.add(entity);
        return true;
    }

    /** Host view of the entities added to this level and not discarded. */
    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }

    /**
     * The body is empty in this stub, while vanilla tells the comparators around pos to reread
     * their signal.
     */
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // A vanilla server level ignores particles and only the client draws them. Here each call
        // is stored, and once MAX_PARTICLES is reached the oldest entry is removed first, so at
        // most 1024 are kept.
        if (particles.size() >= MAX_PARTICLES) particles.remove(0);
        particles.add(new Particle(options, x, y, z, xSpeed, ySpeed, zSpeed));
    }

    /** Host view of the recorded particles (the latest MAX_PARTICLES). */
    public List<Particle> getParticles() {
        return particles;
    }
}
