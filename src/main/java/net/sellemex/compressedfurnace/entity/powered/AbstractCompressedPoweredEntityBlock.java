package net.sellemex.compressedfurnace.entity.powered;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.sellemex.compressedfurnace.blocks.powered.AbstractCompressedPoweredBlock;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.energy.FEnergyStorage;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.util.RecipeValidation;
import net.sellemex.compressedfurnace.util.entitiy.BurnUtil;
import net.sellemex.compressedfurnace.util.entitiy.CookingState;
import net.sellemex.compressedfurnace.util.entitiy.PSideConfigHelper;
import net.sellemex.compressedfurnace.util.entitiy.SlotManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Powered compressed furnace entity. It burns stored energy instead of fuel and cooks each input
 * slot on its own progress. Input slot i pairs with output slot i of the tier layout. The
 * IEnergyStorage methods delegate to energyStorage.
 */
public abstract class AbstractCompressedPoweredEntityBlock extends AbstractCompressedEntityBlock implements IEnergyStorage {

    // Inventory indices of the input slots.
    private static final int INPUT0 = 0;  // Input slot 0
    /**
     * Inputs sit on the even indices 0 to 10 of the 12-item inventory.
     */
    private static final int INPUT1 = 2;  // Input slot 1
    private static final int INPUT2 = 4;  // Input slot 2
    private static final int INPUT3 = 6;  // Input slot 3
    private static final int INPUT4 = 8;  // Input slot 4
    private static final int INPUT5 = 10; // Input slot 5

    // Lookup table for iterating input slots when resolving recipes and syncing progress.
    private static final int[] INPUTSLOTS = {INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5};

    // Energy consumed every game tick while processing.
    private static final int ENERGY_USAGE_PER_TICK = 20;

    // Initialization delay, persisted with the block entity.
    private int initializationDelay = 10;

    public final FEnergyStorage energyStorage;  // Energy storage for the block entity.

    // Timestamp (in ticks) of the last energy update, used to limit how often we mark the block as changed.
    // This helps reduce the number of times we notify the server to save data, optimizing performance.
    public long lastGameTickEnergyUpdated;

    // Whether the machine is currently processing.
    private boolean isLit = false;

    // Holds the configured behavior for adjacent block faces.
    private final PSideConfigHelper pSideConfigHelper;

    /**
     * Creates the powered block entity.
     *
     * <p>Sets up the inventory, the tier-specific slot layout, the side configuration, the energy storage,
     * the menu data accessor and the per-slot cooking states.</p>
     */
    public AbstractCompressedPoweredEntityBlock(BlockEntityType<?> tileEntityTypeIn, BlockPos pos, BlockState state,
                                                String tierId, RecipeType<? extends AbstractCookingRecipe> recipeType, String type) {
        super(tileEntityTypeIn, pos, state, tierId, recipeType, type);
        // Create the inventory storage.
        items = NonNullList.withSize(12, ItemStack.EMPTY);

        // Generate tier-specific slot mappings.
        SLOTS_FOR_INPUT = assignSlots(tierID, true);
        // Down faces use the output layout, side faces the input layout.
        SLOTS_FOR_OUTPUT = assignSlots(tierID, false);
        SLOTS_FOR_DOWN = assignSlots(tierID, false);
        SLOTS_FOR_SIDES = assignSlots(tierID, true);

        // Create the side configuration helper.
        pSideConfigHelper = new PSideConfigHelper();

        // Instantiate energy storage tuned for this tier.
        this.energyStorage = createEnergyStorage(tierId);

        // Store a ContainerData implementation for powered blocks, providing methods to access and modify energy and cooking progress data.
        this.dataAccess = new ContainerData() {
            @Override
            public int get(int index) {
                switch (index) {
                    case 0:
                        return energyStorage.getEnergyStored(); // Current energy stored
                    case 1:
                        return energyStorage.getMaxEnergyStored(); // Max energy capacity
                    case 14:
                        return AbstractCompressedPoweredEntityBlock.this.isLit ? 1 : 0; // 1 when the powered furnace is actively processing
                    default:
                        // Indices 2 to 13 hold two values per input slot: (index - 2) / 2 picks
                        // the slot and even or odd picks the value. For example, index 7 gives (7
                        // - 2) / 2 = 2 and is odd, so it is the total time of INPUTSLOTS[2],
                        // inventory slot 4. Indices past 14 give a slot of 6 or more and read as
                        // 0.
                        int slot = (index - 2) / 2;
                        boolean isProgress = index % 2 == 0; // Even index for progress, odd for total time
                        if (slot >= 0 && slot < INPUTSLOTS.length) {
                            CookingState state = cookingStateBySlot.get(INPUTSLOTS[slot]);
                            return state != null ? (isProgress ? state.getProgress() : state.getTotalTime()) : 0;
                        }
                        return 0;
                }
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0:
                        energyStorage.setEnergy(value); // Set current energy stored
                        break;
                    case 1:
                        // Max energy capacity is immutable through this accessor
                        break;
                    case 14:
                        AbstractCompressedPoweredEntityBlock.this.isLit = value == 1;
                        break;
                    default:
                        int slot = (index - 2) / 2;
                        boolean isProgress = index % 2 == 0;
                        if (slot >= 0 && slot < INPUTSLOTS.length) {
                            // The client may receive a value before any state exists for the slot,
                            // so one is created on demand instead of the write being dropped.
                            CookingState state = cookingStateBySlot.computeIfAbsent(INPUTSLOTS[slot], k -> new CookingState(0, DEFAULT_COOK_TIME));
                            if (isProgress) {
                                state.setProgress(value);
                            } else {
                                state.setTotalTime(value);
                            }
                        }
                        break;
                }
            }

            @Override
            public int getCount() {
                // This must stay at least 15, since index 14, the lit flag, is the last one read.
                return 15; // Two ints for energy data plus twelve ints for the six slots (progress + total time) plus one isLit flag
            }
        };

        // Ensure all input slots have cooking state entries initialized with default times
        for (int slot : INPUTSLOTS) {
            // canOutputAny and the lit branch of serverTick call the state without a null check, so
            // every slot in SLOTS_FOR_INPUT needs an entry here or from loadCookingState.
            cookingStateBySlot.put(slot, CookingState.createWithTier(tierId, DEFAULT_COOK_TIME));
        }
    }

    /**
     * Maps a {@link Direction} into the integer side index used by the powered side configuration helper.
     *
     * @param direction the side whose state is being requested
     * @return the internal index associated with {@code direction}
     */
    @Override
    protected int sideTypeToIndex(Direction direction) {
        return pSideConfigHelper.sideTypeToIndex(direction);
    }

    /**
     * Applies an explicit slot type assignment for the supplied side.
     *
     * @param direction the side whose slot type should change
     * @param slot      the index of the new slot type to apply
     */
    @Override
    protected void setSlotType(Direction direction, int slot) {
        pSideConfigHelper.setSlotType(direction, slot);
    }

    /**
     * Loads persisted NBT data into the block entity.
     *
     * <p>The parent data is loaded first, then the stored energy and initialization delay are restored
     * and the energy update timestamp is reset.</p>
     */
    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        super.loadAdditional(nbt, registryAccess);  // Load items and cooking state
        // CompoundTag.getInt returns 0 for a missing key, so a save without these entries loads
        // with no energy and an initialization delay of 0.
        this.energyStorage.setEnergy(nbt.getInt("Energy"));  // Load energy data
        this.initializationDelay = nbt.getInt("InitializationDelay");  // Load initialization delay
        // With the timestamp at 0, onEnergyChanged marks the first change after loading at once.
        this.lastGameTickEnergyUpdated = 0;  // Reset on load
    }

    /**
     * Writes the powered block entity state to NBT.
     *
     * <p>The parent data is saved first, then the current energy and initialization delay are added.</p>
     */
    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        super.saveAdditional(nbt, registryAccess);  // Save items and cooking state
        nbt.putInt("Energy", energyStorage.getEnergyStored());  // Save energy data as integer
        nbt.putInt("InitializationDelay", initializationDelay);  // Save initialization delay
    }

    /**
     * Restores the per-slot {@link CookingState} entries from the nested {@code CookingStateBySlot} compound.
     *
     * <p>Each entry holds the progress and total time of one slot. States whose total time exceeds 300 ticks
     * get the tier's default time and their progress reset.</p>
     */
    @Override
    protected void loadCookingState(CompoundTag tag) {
        CompoundTag cookingStatesTag = tag.getCompound("CookingStateBySlot");
        for (String key : cookingStatesTag.getAllKeys()) {
            // Keys must be decimal slot numbers; any other key throws NumberFormatException.
            int slot = Integer.parseInt(key);
            CompoundTag cookingStateTag = cookingStatesTag.getCompound(key);
            CookingState state = new CookingState(
                    cookingStateTag.getInt("Progress"),
                    cookingStateTag.getInt("TotalTime")
            );
            // Reset states with an invalid total time
            if (state.getTotalTime() > 300) {
                int correctTime = CookingState.createWithTier(this.tierID, this.DEFAULT_COOK_TIME).getTotalTime();
                state.setTotalTime(correctTime);
                state.resetProgress();
            }
            cookingStateBySlot.put(slot, state);
        }
    }

    /**
     * Deserializes the persisted side configurations for this block entity.
     */
    @Override
    protected void loadSide(CompoundTag tag) {
        pSideConfigHelper.loadFromNBT(tag);
    }

    /**
     * Serializes the active side configurations for persistence.
     */
    @Override
    protected void saveSide(CompoundTag tag) {
        pSideConfigHelper.saveToNBT(tag);
    }

    /**
     * Determine whether any input slot can produce output into its paired slot.
     *
     * <p>For each non-empty input slot with a recipe, checks that the paired output slot is empty or holds the
     * same item and has room for the result. Slots whose output holds a different item get their progress reset.</p>
     *
     * @param blockEntity the {@link AbstractCompressedPoweredEntityBlock} owning the inventory.
     * @return {@code true} when any recipe can output into its paired output slot, {@code false} otherwise.
     */
    private static boolean canOutputAny(AbstractCompressedPoweredEntityBlock blockEntity) {
        int[] inputslots = blockEntity.SLOTS_FOR_INPUT;
        int[] outputslots = blockEntity.SLOTS_FOR_OUTPUT;
        // assume we cannot process any items
        boolean hasOutput = false;
        // loop through all input slots
        for (int i = 0; i < inputslots.length; i++) {
            int slot = inputslots[i];
            int outputSlot = outputslots[i];
            // Get the cooking state for the current slot
            CookingState state = blockEntity.cookingStateBySlot.get(slot);
            ItemStack inputItem = blockEntity.items.get(slot);
            ItemStack outputItem = blockEntity.items.get(outputSlot);
            // if the input slot is empty, skip to the next slot
            if (inputItem.isEmpty()) {
                continue;
            }
            // Check for a recipe for this input slot
            assert blockEntity.level != null;
            RecipeHolder<?> recipe = blockEntity.quickCheck.getRecipeFor(new SingleRecipeInput(inputItem), blockEntity.level).orElse(null);
            // if we don't have a recipe for this slot, skip to the next slot
            if (recipe == null) {

                continue;
            }
            // we have a recipe
            // Get the result of the recipe
            ItemStack resultItem = ((AbstractCookingRecipe) recipe.value()).assemble(new SingleRecipeInput(inputItem), blockEntity.level.registryAccess());
            // Check output slot contains the same item as the recipe result
            boolean canInsert = outputItem.isEmpty() || ItemStack.isSameItemSameComponents(outputItem, resultItem);
            // Check if the output slot has enough space for the result
            boolean hasSpaceInOutput = outputItem.isEmpty() || (outputItem.isStackable() && outputItem.getCount() + resultItem.getCount() <= blockEntity.getMaxStackSize());
            // if the recipe can output into this slot, mark that processing is possible
            if (canInsert && hasSpaceInOutput) {
                hasOutput = true;
            }
            // if the output slot holds a different item, reset the cooking progress
            if (!canInsert) {
                state.resetProgress();
            }
        }
        // all input slots were checked
        return hasOutput;
    }

    /**
     * Routes output items to adjacent inventories when automation is enabled.
     *
     * <p>For every non-empty output slot, when export is enabled and on the server, delegates to
     * {@code transferItemsOut} for each direction.</p>
     *
     * @param blockEntity the {@link AbstractCompressedPoweredEntityBlock} whose products may be exported
     * @param level       the world containing the block entity
     */
    protected void checkExportP(AbstractCompressedPoweredEntityBlock blockEntity, Level level) {
        // Get the output slots for the block entity
        int[] outputslots = blockEntity.SLOTS_FOR_OUTPUT;
        // loop through all output slots
        for (int outputSlot : outputslots) {
            ItemStack outputItem = blockEntity.items.get(outputSlot);
            // if the output slot is empty, skip to the next slot
            if (outputItem.isEmpty()) {
                continue;
            }
            // we have an item in the output slot
            // check all sides for output
            // run on the server only
            if (blockEntity.isExportEnabled() && (!level.isClientSide)) {
                // This runs once per non-empty output slot, so three filled outputs mean eighteen
                // transferItemsOut calls in one tick. transferItemsOut itself ignores faces that
                // are not OUTPUT or IO.
                for (Direction direction : Direction.values()) {
                    // Transfer items out of this side
                    blockEntity.transferItemsOut(direction, level.getGameTime());
                }
            }
        }
    }
    /**
     * Called every game tick (20 times per second on the server).
     *
     * @param level       The game world.
     * @param pos         The position of the block entity.
     * @param blockState  The current block state.
     * @param blockEntity The block entity instance.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState blockState, AbstractCompressedPoweredEntityBlock blockEntity) {
        // Store the previous light state to detect changes
        boolean wasLit = blockEntity.isLit;

        // Refresh the allowed items for the input slots
        blockEntity.updateAllowedItems(blockEntity.SLOTS_FOR_INPUT.length);

        // Split incoming stacks across the input slots when auto-split mode is enabled.
        if (blockEntity.isAutoSplitEnabled()) {
            blockEntity.split(true, 0, blockEntity.SLOTS_FOR_INPUT.length);
        }

        // Try to receive energy from neighboring blocks
        reciveEnergy(level, pos, blockEntity);


        // Determine if any recipe is valid and can be processed based on available ingredients
        blockEntity.isLit = blockEntity.energyStorage.getEnergyStored() >= ENERGY_USAGE_PER_TICK && RecipeValidation.hasValidRecipe(level, INPUTSLOTS, blockEntity.quickCheck, blockEntity.items) && canOutputAny(blockEntity);
        // Update lit state in the world if it has changed
        if (blockEntity.isLit != wasLit) {
            // Flag 3 triggers a block update and sends the change to clients.
            level.setBlock(pos, blockState.setValue(AbstractCompressedPoweredBlock.LIT, blockEntity.isLit), Block.UPDATE_ALL);
        }
        // Export items to neighboring blocks if enabled
        blockEntity.checkExportP(blockEntity, level);
        // If lit, consume energy and process the cooking logic
        if (blockEntity.isLit) {
            // Get the input and output slots for the block entity
            int[] inputslots = blockEntity.SLOTS_FOR_INPUT;
            int[] outputslots = blockEntity.SLOTS_FOR_OUTPUT;
            // Consume energy for the current tick
            blockEntity.energyStorage.setEnergy(blockEntity.energyStorage.getEnergyStored() - ENERGY_USAGE_PER_TICK);

            // Process each input slot and its corresponding output slot
            for (int i = 0; i < inputslots.length; i++) {
                int slot = inputslots[i];
                int outputSlot = outputslots[i];
                // Get the cooking state for the current slot
                CookingState state = blockEntity.cookingStateBySlot.get(slot);
                ItemStack inputItem = blockEntity.items.get(slot);
                ItemStack outputItem = blockEntity.items.get(outputSlot);
                // if the input slot is empty, reset the cooking state and continue
                if (inputItem.isEmpty()) {
                    // An emptied input starts from zero when it is refilled.
                    state.resetProgress();
                    continue;
                }
                // else process the item in the input slot

                // Check for a recipe for this input slot
                RecipeHolder<?> recipe = blockEntity.quickCheck.getRecipeFor(new SingleRecipeInput(inputItem), level).orElse(null);

                if (recipe == null) {
                    // no recipe for this input slot, reset the cooking state and continue
                    state.resetProgress();
                    continue;
                }
                // we have a valid recipe for this input and output slot combination
                // Get the result of the recipe
                ItemStack resultItem = ((AbstractCookingRecipe) recipe.value()).assemble(new SingleRecipeInput(inputItem), level.registryAccess());
                // Check output slot contains the same item as the recipe result
                boolean canInsert = outputItem.isEmpty() || ItemStack.isSameItemSameComponents(outputItem, resultItem);
                // Check if the output slot has enough space for the result
                boolean hasSpaceInOutput = outputItem.isEmpty() || (outputItem.isStackable() && outputItem.getCount() + resultItem.getCount() <= blockEntity.getMaxStackSize());
                // if the recipe can't output into this slot, continue to the next slot
                if (!canInsert || !hasSpaceInOutput) {
                    // a different item blocks the output slot, so the progress is reset;
                    // a full output slot only pauses the progress
                    if (!canInsert) {
                        state.resetProgress();
                    }

                    continue;
                }
                // we can process this item and insert the result into the output slot
                // Increment the cooking progress for this particular slot
                state.incrementProgress();
                // if we have not completed, continue to the next input slot
                if (!state.isComplete()) {
                    continue;
                }
                //we have completed cooking this item
                // move the cooked result to the output slot and consume the input item
                BurnUtil.finishProcessing(level.registryAccess(), recipe, blockEntity.items,
                        slot, outputSlot, blockEntity.getMaxStackSize(),
                        blockEntity.isCursher() ? null : blockEntity.extraItemManager, blockEntity.tierID,
                        level, blockEntity.worldPosition, blockEntity.cookingStateBySlot,
                        blockEntity.isCursher(), blockEntity.isCursher());
                // Reset the cooking state for this slot
                state.resetProgress();
                // add the recipe to the recipes used for this output slot
                blockEntity.setRecipeUsedForSlot(recipe, outputSlot);
            }
        } else {
            // We're not lit - progress only pauses while lacking energy; an emptied input restarts
            for (int slot : blockEntity.SLOTS_FOR_INPUT) {
                CookingState state = blockEntity.cookingStateBySlot.get(slot);
                if (state != null && blockEntity.items.get(slot).isEmpty()) {
                    state.resetProgress();
                }
            }
        }
        // Check if there are any unclaimed XP rewards from completed recipes, and update the state accordingly.
        // We also track which slot has unclaimed XP for future reference.
        int[] outputslots = blockEntity.SLOTS_FOR_OUTPUT;
        // Only one output slot is tracked for XP at a time. The flag is set by the first empty
        // output slot that has recipes recorded for it. It is cleared only when that same tracked
        // slot holds an item again, and the loop stops after either change.
        for (int outputSlot : outputslots) {
            ItemStack outputItem = blockEntity.items.get(outputSlot);
            // if the output slot is empty, check the recipes used for this slot
            if (outputItem.isEmpty() && !blockEntity.isHasUnclaimedXP()) {
                Object2IntOpenHashMap<ResourceLocation> recipesUsed = blockEntity.recipesUsedPerSlot.get(outputSlot);
                // if we have recipes used for this slot, set the unclaimed XP flag
                if (recipesUsed != null && !recipesUsed.isEmpty()) {
                    blockEntity.setHasUnclaimedXP(true);
                    blockEntity.trackedSlotForXP = outputSlot;
                    break;
                }
            }
            // if the tracked output slot holds an item again while an XP reward is unclaimed, clear the XP reward
            else if (!outputItem.isEmpty() && blockEntity.isHasUnclaimedXP() && blockEntity.trackedSlotForXP == outputSlot) {
                blockEntity.setHasUnclaimedXP(false);
                blockEntity.trackedSlotForXP = -1;
                break;
            }
        }
    }

    // IEnergyStorage interface methods that delegate to the internal FEnergyStorage instance
    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        return energyStorage.receiveEnergy(maxReceive, simulate);
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        return energyStorage.extractEnergy(maxExtract, simulate);
    }

    /**
     * Returns the energy currently stored.
     *
     * @return the currently stored energy on the buffer
     */
    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    /**
     * Returns the configured capacity so menus can display the same limit to users.
     */
    public int getMaxEnergyStored() {
        return energyStorage.getMaxEnergyStored();
    }

    @Override
    public boolean canExtract() {
        return energyStorage.canExtract();
    }

    @Override
    public boolean canReceive() {
        return energyStorage.canReceive();
    }

    /**
     * Pulls energy from neighboring blocks into the machine's internal storage.
     *
     * <p>Queries the energy capability of the neighbour in every direction and extracts at most the
     * storage's receive rate and the free capacity. Stops once the buffer is full.</p>
     *
     * @param level       the world containing the energy source
     * @param pos         the position of this block entity
     * @param blockEntity the powered block entity receiving energy
     */
    protected static void reciveEnergy(Level level, BlockPos pos, AbstractCompressedPoweredEntityBlock blockEntity) {
        // A full buffer skips the neighbour lookups entirely.
        if (blockEntity.energyStorage.getEnergyStored() >= blockEntity.energyStorage.getMaxEnergyStored()) {
            return;
        }
        // The receive rate is applied per neighbour, not in total. Six sources with a rate of 1000
        // can deliver up to 6000 in one tick if there is room.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            // The face passed is the neighbour's side that touches this block, hence getOpposite.
            IEnergyStorage neighbor = level.getCapability(Capabilities.EnergyStorage.BLOCK, neighborPos, direction.getOpposite());
            // If a valid energy source is found, extract energy from it
            if (neighbor != null && neighbor.canExtract()) {
                // First simulate to learn what the neighbour can give, then cap it by the receive
                // rate and the free space. For example, with a rate of 1000, an offer of 400 and
                // 250 free, 250 is taken.
                int maxExtract = Math.min(blockEntity.energyStorage.getMaxReceive(), neighbor.extractEnergy(blockEntity.energyStorage.getMaxReceive(), true));
                maxExtract = Math.min(maxExtract, blockEntity.energyStorage.getMaxEnergyStored() - blockEntity.energyStorage.getEnergyStored());
                int extracted = neighbor.extractEnergy(maxExtract, false);
                // The extracted amount was already capped to the rate and the free space, so what
                // is taken from the neighbour fits the buffer.
                blockEntity.energyStorage.receiveEnergy(extracted, false);
                if (blockEntity.energyStorage.getEnergyStored() >= blockEntity.energyStorage.getMaxEnergyStored()) {
                    return;
                }
            }
        }
    }

    /**
     * Builds a new {@link FEnergyStorage} configured for the current tier.
     *
     * <p>Capacity is twice the tier's configured energy capacity; the transfer rate is the tier's configured
     * maximum transfer rate. Unknown tiers get zero for both.</p>
     *
     * @param tierId the tier identifier selecting capacity and transfer rate parameters
     * @return a freshly configured {@link FEnergyStorage}
     */
    protected FEnergyStorage createEnergyStorage(String tierId) {
        int maxCapacity = switch (tierId) {
            case "compressed" -> Config.compressedEnergyCapacity.get() * 2;
            case "double_compressed" -> Config.doubleCompressedEnergyCapacity.get() * 2;
            case "triple_compressed" -> Config.tripleCompressedEnergyCapacity.get() * 2;
            // An unknown tier gets a capacity of 0, so it can never hold the 20 energy a tick
            // needs and never lights.
            default -> 0;
        };

        int maxTransferRate = switch (tierId) {
            case "compressed" -> Config.compressedMaxTransferRate.get();
            case "double_compressed" -> Config.doubleCompressedMaxTransferRate.get();
            case "triple_compressed" -> Config.tripleCompressedMaxTransferRate.get();
            default -> 0;
        };

        // The same transfer rate limits both receiving and extracting.
        return new FEnergyStorage(maxCapacity, maxTransferRate, maxTransferRate, 0) {
            /**
             * Marks the owning block entity as changed when the stored energy changes.
             *
             * <p>The first change is marked at once; later changes are marked at most once every 20 ticks,
             * tracked through {@code lastGameTickEnergyUpdated}.</p>
             */
            @Override
            protected void onEnergyChanged() {
                // The check skips marking while the entity has no level or is not the block entity
                // at its position in the world.
                if (level != null && level.getBlockEntity(getBlockPos()) != null) {
                    long updateEveryTicks = 20; // Mark changed at most once per second to avoid a sync on every energy change
                    // The first change is marked at once, later ones at most every 20 ticks. For
                    // example, with a mark at tick 100, a change at tick 110 is not marked and the
                    // next change from tick 120 on is.
                    if (lastGameTickEnergyUpdated <= 0) {
                        setChanged();
                        lastGameTickEnergyUpdated = level.getGameTime();
                    } else if (level.getGameTime() - lastGameTickEnergyUpdated >= updateEveryTicks) {
                        setChanged();
                        lastGameTickEnergyUpdated = level.getGameTime();
                    }
                }
            }

            @Override
            public boolean canReceive() {
                return true; // Allow receiving energy
            }

            @Override
            public boolean canExtract() {
                // Neighbours cannot pull energy out. The machine's own use in serverTick goes
                // through setEnergy instead.
                return false; // Disallow external extraction
            }
        };
    }

    /**
     * Resolves the tier-specific slot layout for the current block entity.
     *
     * <p>Delegates to {@code SlotManager#assignPoweredSlots(String, boolean)}.</p>
     *
     * @param tierId the tier identifier to resolve slots for
     * @param isInput {@code true} to return input slots, {@code false} for outputs
     * @return array of slot indices matching the requested direction
     */
    @Override
    protected int[] assignSlots(String tierId, boolean isInput) {
        return SlotManager.assignPoweredSlots(tierId, isInput);
    }

    /**
     * Returns the slot indices that automation may access through the given side.
     *
     * <p>Input sides expose the input slots, output sides the output slots, IO sides both, and all other
     * sides none.</p>
     *
     * @param direction side of the block entity being queried
     * @return array containing the accessible slot indices
     */
    @Override
    public int[] getSlotsForFace(Direction direction) {
        PSideConfigHelper.SlotType type = pSideConfigHelper.getSlotType(direction);
        if (type == PSideConfigHelper.SlotType.INPUT) {
            // This returns the field array itself, so a caller that writes into it changes the
            // slot layout.
            return SLOTS_FOR_INPUT; // All input slots
        } else if (type == PSideConfigHelper.SlotType.OUTPUT) {
            return SLOTS_FOR_OUTPUT; // All output slots
        } else if (type == PSideConfigHelper.SlotType.IO) {
            // Combine input and output slots
            return IntStream.concat(
                    Arrays.stream(SLOTS_FOR_INPUT),
                    Arrays.stream(SLOTS_FOR_OUTPUT)
            ).toArray();
        } else {
            return new int[]{}; // No access
        }
    }

    /**
     * Validates whether a stack may occupy the specified slot.
     *
     * <p>Input slots accept only stacks with a recipe whose result matches the paired output slot's
     * contents, or whose output slot is empty. Output slots accept nothing.</p>
     *
     * @param slot  target input slot
     * @param stack stack offered to the inventory
     * @return {@code true} if the insertion should be accepted
     */
    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Check if the stack can be placed in the specified slot
        if (Arrays.stream(INPUTSLOTS).anyMatch(i -> i == slot)) {
            // Get the recipe for this slot
            RecipeHolder<?> recipe = quickCheck.getRecipeFor(new SingleRecipeInput(stack), level).orElse(null);
            // If there is no recipe, return false (cannot place item here)
            if (recipe == null) {
                return false;
            }
            // if there is a recipe, check if the output slot is empty or contains the recipe result
            // get the index of the recipe slot
            int recipeSlot = IntStream.range(0, INPUTSLOTS.length).filter(i -> INPUTSLOTS[i] == slot).findFirst().orElse(-1);
            // if the recipe slot is not found, return false (cannot place item here)
            if (recipeSlot < 0 || recipeSlot >= SLOTS_FOR_OUTPUT.length) {
                return false;
            }
            // Get the output slot for this slot
            int outputSlot = SLOTS_FOR_OUTPUT[recipeSlot];
            // Check if the output slot matches the recipe result
            ItemStack outStack = items.get(outputSlot);
            // Get the result item from the recipe
            ItemStack result = ((AbstractCookingRecipe) recipe.value()).assemble(new SingleRecipeInput(stack), level.registryAccess());
            return outStack.isEmpty() || ItemStack.isSameItemSameComponents(result, outStack);
        }
        // Output slots take nothing
        return false;
    }

    /**
     * Allows automation to insert items from the specified face when it is configured for input.
     *
     * <p>Only input or IO faces forward to {@code canPlaceItem(int, ItemStack)}; all other faces refuse.</p>
     */
    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, @Nullable Direction direction) {
        PSideConfigHelper.SlotType type = pSideConfigHelper.getSlotType(direction);
        if (type != PSideConfigHelper.SlotType.INPUT && type != PSideConfigHelper.SlotType.IO) {
            return false; // Only allow insertion through input slots
        }
        return canPlaceItem(index, itemStack);
    }

    /**
     * Gates extraction to faces configured for OUTPUT or IO, and only from output slots.
     */
    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack itemStack, Direction direction) {
        PSideConfigHelper.SlotType type = pSideConfigHelper.getSlotType(direction);
        if (type != PSideConfigHelper.SlotType.OUTPUT && type != PSideConfigHelper.SlotType.IO) {
            return false; // Only allow extraction from slots that permit output
        }
        // Even on an OUTPUT or IO face, only output slots can be taken from.
        return IntStream.of(SLOTS_FOR_OUTPUT).anyMatch(slot -> slot == index);
    }

    // Side-menu hooks delegate to the cached face configuration instead of hardcoding slot behaviour.

    /**
     * Cycles the slot type of the given face forwards.
     *
     * @param direction the face being cycled.
     */
    @Override
    protected void cycleSlotSideHelper(Direction direction) {
        pSideConfigHelper.cycleSlotType(direction);
    }

    /**
     * Cycles the slot type of the given face backwards.
     *
     * @param direction the face being cycled backwards through its state.
     */
    @Override
    protected void cycleReversSlotSideHelper(Direction direction) {
        pSideConfigHelper.cycleReversSlotType(direction);
    }

    /**
     * Restores every cached face to its default behaviour and disables auto-export.
     */
    @Override
    protected void resetSlotSideHelper() {
        // Reset the side configurations to default values
        pSideConfigHelper.resetToDefault();
        // Disable auto-export when resetting side configurations
        setAutoExport(false);
        setChanged();
    }

    /**
     * Resets an individual slot type when menu tooling needs a clean slate for a face.
     */
    @Override
    protected void resetSlotTypeHelper(Direction direction) {
        // This sets NONE for the face, not the default that resetSlotSideHelper restores.
        pSideConfigHelper.setSlotType(direction, PSideConfigHelper.SlotType.NONE);
    }

    /**
     * Queries the energy capability of each neighbouring block once the block entity is loaded.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (level != null) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = this.worldPosition.relative(direction);
                // The returned capability is not kept.
                level.getCapability(Capabilities.EnergyStorage.BLOCK, neighborPos, direction.getOpposite());
            }
        }
    }

    // Pushes output items into the neighbouring inventory on output or IO faces, server side only.
    @Override
    protected void transferItemsOut(Direction direction, long gameTime) {
        if (level == null || level.isClientSide) {
            return;
        }

        PSideConfigHelper.SlotType type = pSideConfigHelper.getSlotType(direction);
        // Only OUTPUT and IO faces push items; other faces return without touching the neighbour.
        if (type != PSideConfigHelper.SlotType.OUTPUT && type != PSideConfigHelper.SlotType.IO) {
            return;
        }

        // Get the position of the block on the given side
        BlockPos neighborPos = this.worldPosition.relative(direction);
        // Get the item handler capability for the neighboring block on the given side
        IItemHandler neighborHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, neighborPos, direction.getOpposite());
        // If the neighboring block has an item handler, transfer items to it
        if (neighborHandler != null) {
            transferToItemHandler(neighborHandler, true, gameTime);
        }
    }
}
