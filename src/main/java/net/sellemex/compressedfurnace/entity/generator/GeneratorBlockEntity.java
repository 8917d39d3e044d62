/*
 * Turns fuel items, or lava held in an internal tank, into stored energy and pushes that energy to
 * neighbouring blocks. Each server tick, serverTick pulls lava from adjacent lava cauldrons, calls
 * burnFuel (which first empties a lava bucket into the tank, then either continues a burn or
 * starts one from the slot item or from tank lava), syncs the block's LIT property and distributes
 * energy to all six sides. The tier string picks capacities, transfer rates, energy per tick and
 * burn multipliers from Config. Burn times come from a static map shared by every generator,
 * rebuilt when it is null or flagged stale, and dataAccess exposes six values to a menu.
 */
package net.sellemex.compressedfurnace.entity.generator;

import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.Map;
import java.util.function.ObjIntConsumer;

import javax.annotation.Nullable;

import net.sellemex.compressedfurnace.blocks.generator.GeneratorBlock;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.energy.FEnergyStorage;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.entitiy.FuelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.RecipeCraftingHolder;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public abstract class GeneratorBlockEntity extends BaseContainerBlockEntity
        implements WorldlyContainer, RecipeCraftingHolder, StackedContentsCompatible, IEnergyStorage, IFluidHandler {

    /**
     * Index of the single slot; items is created with size 1.
     */
    private static final int GENERATOR_FUEL_SLOT = 0;
    /**
     * Remaining ticks of the current burn; any value above zero counts as lit.
     */
    private int fuelBurnTime;
    /**
     * Total ticks of the current burn, set equal to fuelBurnTime when a burn starts, for progress
     * display.
     */
    private int burnDuration;
    /**
     * Keys every Config switch below; a string other than the three known tiers gives zero
     * capacities, zero energy per tick and a multiplier of 1.0.
     */
    protected String tierID;

    @Nullable
    private static volatile Map<Item, Integer> fuelCache;
    private int lavaAmount = 0;
    protected final ContainerData dataAccess;
    public final FluidTank lavaTank;
    public NonNullList<ItemStack> items;
    /**
     * One static reference for every generator: each setLevel overwrites it, and
     * addCustomFuelRecipes reads generator recipes through it.
     */
    private static Level level;
    /**
     * When true, the next getFuel call rebuilds the map and then clears this flag.
     */
    private static boolean newRecipeAdded = false;
    private int initializationDelay = 10;
    /**
     * Game time of the last setChanged caused by an energy change; zero means none has happened,
     * and loading resets it to zero.
     */
    public long lastGameTickEnergyUpdated;
    public final FEnergyStorage energyStorage;

    private static final RecipeType<? extends GeneratorRecipe> recipeType = MultiFurnaceTieredItems.GENERATOR_RECIPE_TYPE.get();
    private static final RecipeManager.CachedCheck<SingleRecipeInput, ? extends GeneratorRecipe> recipeCache = RecipeManager
            .createCheck(recipeType);

    public GeneratorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, String tierID) {
        super(type, pos, state);
        this.tierID = tierID;
        level = this.getLevel();
        this.energyStorage = createEnergyStorage(tierID);
        this.fuelBurnTime = 0;
        this.burnDuration = 0;
        this.items = NonNullList.withSize(1, ItemStack.EMPTY);
        this.lavaTank = createLavaTank(tierID);
        // get serves indices 0 to 5, reading 2 to 5 live from the storage and tank; set only
        // writes indices 0 to 2 and ignores the rest.
        this.dataAccess = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> fuelBurnTime;
                    case 1 -> burnDuration;
                    case 2 -> energyStorage.getEnergyStored();
                    case 3 -> energyStorage.getMaxEnergyStored();
                    case 4 -> getLavaAmount();
                    case 5 -> lavaTank.getCapacity();
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> fuelBurnTime = value;
                    case 1 -> burnDuration = value;
                    case 2 -> energyStorage.setEnergy(value);
                }
            }

            @Override
            public int getCount() {
                // Six values, matching indices 0 to 5 in get.
                return 6;
            }
        };

    }

    /**
     * After storing the level, compares the cached fuel map with the current generator recipes so
     * a mismatch marks the cache for rebuilding.
     */
    @Override
    public void setLevel(final Level level) {
        super.setLevel(level);
        GeneratorBlockEntity.level = level;
        validateFuelCache();
    }

    /**
     * The tank filter admits only lava, and every content change marks the block entity dirty so
     * the tank is saved.
     */
    protected FluidTank createLavaTank(final String tierID) {
        final int capacity = switch (tierID) {
            case "compressed" -> Config.compressedLavaTankCapacity.get();
            case "double_compressed" -> Config.doubleCompressedLavaTankCapacity.get();
            case "triple_compressed" -> Config.tripleCompressedLavaTankCapacity.get();
            default -> 0;
        };

        return new FluidTank(capacity, fluid -> fluid.is(Fluids.LAVA)) {
            @Override
            protected void onContentsChanged() {
                GeneratorBlockEntity.this.setChanged();
            }

        };
    }

    /**
     * Capacity and the transfer rate come from the tier's Config entries; the same rate is passed
     * for both transfer arguments.
     */
    protected FEnergyStorage createEnergyStorage(final String tierID) {
        final int capacity = switch (tierID) {
            case "compressed" -> Config.compressedEnergyCapacity.get();
            case "double_compressed" -> Config.doubleCompressedEnergyCapacity.get();
            case "triple_compressed" -> Config.tripleCompressedEnergyCapacity.get();
            default -> 0;
        };

        final int maxTransfer = switch (tierID) {
            case "compressed" -> Config.compressedMaxTransferRate.get();
            case "double_compressed" -> Config.doubleCompressedMaxTransferRate.get();
            case "triple_compressed" -> Config.tripleCompressedMaxTransferRate.get();
            default -> 0;
        };

        return new FEnergyStorage(capacity, maxTransfer, maxTransfer, 0) {
            @Override
            protected void onEnergyChanged() {
                // Marks the block entity dirty at most once per 20 game ticks. Example: a change
                // at tick 100 marks and records 100, changes at ticks 101 to 119 are not marked,
                // and a change at tick 120 marks again. The first change after load (stored value
                // 0) always marks.
                Level level = GeneratorBlockEntity.this.getLevel();
                if (level != null && level.getBlockEntity(getBlockPos()) != null) {
                    if (lastGameTickEnergyUpdated <= 0) {
                        GeneratorBlockEntity.this.setChanged();
                        lastGameTickEnergyUpdated = level.getGameTime();
                    } else if (level.getGameTime() - lastGameTickEnergyUpdated >= 20) {
                        GeneratorBlockEntity.this.setChanged();
                        lastGameTickEnergyUpdated = level.getGameTime();
                    }
                }
            }

            // Outside callers cannot push energy in; generation adds energy through setEnergy
            // instead.
            @Override
            public boolean canReceive() {
                return false;
            }

            @Override
            public boolean canExtract() {
                return true;
            }
        };
    }

    /**
     * Exposes a single tank at index 0; every other index reports empty fluid and zero capacity.
     */
    @Override
    public int getTanks() {
        return 1 ;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return (tank == 0) ? lavaTank.getFluid() : FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        return (tank == 0) ? lavaTank.getCapacity() : 0;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // Accepts lava only, matching the filter given to lavaTank.
        return tank == 0 && stack.getFluid() == Fluids.LAVA;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        return lavaTank.fill(resource, action);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return lavaTank.drain(resource, action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        return lavaTank.drain(maxDrain, action);
    }

    private boolean isLit() {
        return this.fuelBurnTime > 0;
    }

    /**
     * Looks up the item in getFuel, which may rebuild the shared map first.
     */
    public static boolean isFuel(ItemStack fuel) {
        return getFuel().containsKey(fuel.getItem());
    }

    /**
     * Returns the cache unless it is null or flagged stale. A rebuild adds FuelManager's item and
     * tag fuels first, then each generator-recipe item; because recipe items are put last, a
     * recipe item replaces any earlier value for the same item. Only Left (item) entries from
     * recipes are added.
     */
    public static Map<Item, Integer> getFuel() {
        // Reading the volatile field once keeps the null check and the return on the same map.
        Map<Item, Integer> cached = fuelCache;
        if (cached != null && !newRecipeAdded) {
            return cached;
        }

        Map<Item, Integer> fuelMap = Maps.newLinkedHashMap();
        FuelManager.buildFuels((items, value) -> items
                .ifRight(tag -> FuelManager.add(fuelMap, tag, value))
                .ifLeft(item -> FuelManager.add(fuelMap, item, value)));
        addCustomFuelRecipes((items, value) -> items
                .ifLeft(item -> addForCustomRecipe(fuelMap, item, value)));
        fuelCache = fuelMap;
        newRecipeAdded = false;
        return fuelMap;
    }

    /**
     * Marks the shared map stale; the next getFuel call rebuilds it.
     */
    public static void setNewRecipeFlag() {
        newRecipeAdded = true;
    }


    private static void addCustomFuelRecipes(ObjIntConsumer<Either<Item, TagKey<Item>>> consumer) {
        // Adds nothing until a level has been set.
        if (level != null) {
            processGeneratorRecipes(level, consumer);
        }
    }

    /**
     * Each non-empty stack of each generator recipe's ingredient is reported with the recipe's
     * getEnergy value, which ends up in the fuel map and becomes that item's burn time in ticks
     * before the tier multiplier.
     */
    private static void processGeneratorRecipes(Level level,
            ObjIntConsumer<Either<Item, TagKey<Item>>> consumer) {
        RecipeManager recipeManager = level.getRecipeManager();
        List<? extends RecipeHolder<? extends GeneratorRecipe>> recipeList = recipeManager
                .getAllRecipesFor(recipeType);
        // Add the Generator recipes to the fuel map
        for (final RecipeHolder<?> recipeHolder : recipeList) {
            // The list is typed with wildcards, so the pattern match gives typed access to
            // ingredient and getEnergy.
            if (recipeHolder.value() instanceof GeneratorRecipe generatorRecipe) {
                for (ItemStack ingredientStack : generatorRecipe.ingredient.getItems()) {
                    if (!ingredientStack.isEmpty()) {
                        FuelManager.add(consumer, ingredientStack.getItem(), generatorRecipe.getEnergy());
                    }
                }
            }
        }
    }

    private static void addForCustomRecipe(Map<Item, Integer> map, ItemLike item, int burnTime) {
        map.put(item.asItem(), burnTime);
    }

    /**
     * Builds a map of recipe-derived entries only and flags a rebuild if the cache is null, if any
     * recipe item is missing from the cache or has a different value, or if the cache holds any
     * item that is not in the recipe map.
     */
    private static void validateFuelCache() {
        Map<Item, Integer> customFuelMap = Maps.newLinkedHashMap();
        addCustomFuelRecipes(
                (items, value) -> items.ifLeft(item -> addForCustomRecipe(customFuelMap, item, value)));

        // With no cache yet, the map built above is discarded and getFuel will build the cache on
        // its next call.
        if (fuelCache == null) { // Check nullability
            setNewRecipeFlag();
            return;
        }

        boolean cacheMismatch = false;

        // Compare fuelCache with customFuelMap, trigger on differences
        for (Map.Entry<Item, Integer> entry : customFuelMap.entrySet()) {
            Item item = entry.getKey();
            int customBurnTime = entry.getValue();

            // The int is boxed for equals, so values are compared numerically, not by identity.
            if (!fuelCache.containsKey(item) ||
                    !fuelCache.get(item).equals(customBurnTime)) {
                cacheMismatch = true;
                break;
            }
        }
        for (final Item item : fuelCache.keySet()) {
            if (!customFuelMap.containsKey(item)) {
                cacheMismatch = true;
                break;
            }
        }
        if (cacheMismatch) {
            setNewRecipeFlag();
        }

    }

    /**
     * Order matters: cauldron lava is pulled first so the tank can feed this tick's burn, and
     * distribution runs last so energy made this tick can leave in the same tick.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, GeneratorBlockEntity blockEntity) {
        if (!level.isClientSide) {

            blockEntity.pullLavaFromAdjacent(pos, level);

            boolean wasLit = state.getValue(GeneratorBlock.LIT);
            // Handle fuel burning and energy generation
            if (blockEntity.fuelBurnTime > 0) {
                blockEntity.burnFuel();
            } else {
                blockEntity.burnFuel();
                if (blockEntity.fuelBurnTime <= 0) {
                    blockEntity.burnLava();
                }
            }

            // LIT is written only when it changes, so steady burning or idling causes no block
            // updates.
            boolean isLitNow = blockEntity.fuelBurnTime > 0;
            if (isLitNow != wasLit) {
                blockEntity.updateBlockStateWithLitFlag(level, pos, state, isLitNow);
            }

            // Distribute energy if stored
            if (blockEntity.hasEnergyToDistribute()) {
                blockEntity.distributeEnergy(level, pos);
            }
        }
    }

    /**
     * Re-checks the state itself, so a call with an unchanged flag does nothing.
     */
    private void updateBlockStateWithLitFlag(Level level, BlockPos pos, BlockState currentState, boolean lit) {

        if (currentState.getValue(GeneratorBlock.LIT) != lit) {
            level.setBlock(pos, currentState.setValue(GeneratorBlock.LIT, lit), Block.UPDATE_ALL);
        }
    }

    public int fillLavaTank(FluidStack resource, boolean simulate) {
        return lavaTank.fill(resource, simulate ? FluidAction.SIMULATE : FluidAction.EXECUTE);
    }

    protected void consumeLavaBucket() {
        ItemStack fuel = getItem(GENERATOR_FUEL_SLOT);
        // Runs only when the whole bucket fits, so no lava is lost.
        if (fuel.getItem() == Items.LAVA_BUCKET && lavaTank.getCapacity() - lavaTank.getFluidAmount() >= 1000) {
            int amountFilled = fillLavaTank(new FluidStack(Fluids.LAVA, 1000), false);
            // The empty bucket replaces the lava bucket once the tank reports lava accepted.
            if (amountFilled > 0) {
                setItem(GENERATOR_FUEL_SLOT, new ItemStack(Items.BUCKET));
            }
        }
    }

    protected void burnFuel() {
        // Because buckets are emptied into the tank first, the bucket branch below is reached only
        // when the bucket does not fit in the tank.
        consumeLavaBucket(); // Consume lava bucket before checking the amount in the tank

        // With storage full, a running burn pauses: fuelBurnTime is not decremented, so no fuel is
        // wasted. An idle generator still starts a new burn even when full.
        if (fuelBurnTime > 0 && energyStorage.getEnergyStored() >= energyStorage.getMaxEnergyStored()) {
            return; // Do nothing if energy storage is full
        }

        if (fuelBurnTime > 0) {
            // Read before the decrement, so a burn of N ticks produces N ticks of energy.
            int energyPerTick = getEnergyPerTick();
            fuelBurnTime--;
            // Clamped to capacity. Example: capacity 10000, stored 9950 and 80 per tick give
            // 10000, not 10030.
            energyStorage.setEnergy(
                    Math.min(
                            energyStorage.getCapacity(),
                            energyStorage.getEnergyStored() + energyPerTick));

        } else {
            // A tick that starts a burn produces no energy; output begins on the next tick.
            ItemStack fuel = getItem(GENERATOR_FUEL_SLOT);
            if (!fuel.isEmpty()) {
                if (fuel.getItem() == Items.LAVA_BUCKET &&
                        lavaTank.getCapacity() - lavaTank.getFluidAmount() < 1000) {
                    // startFuelBurning applies the multiplier. A multiplier of 2 gives 40000 ticks.
                    startFuelBurning(fuel, 20000);
                    // startFuelBurning has already shrunk the lava bucket stack, so the slot is
                    // refilled with an empty bucket.
                    setItem(GENERATOR_FUEL_SLOT, new ItemStack(Items.BUCKET));
                } else {
                    // An item missing from the map leaves the slot untouched and the generator
                    // unlit.
                    Integer burnTime = getFuel().get(fuel.getItem());
                    if (burnTime != null) {
                        startFuelBurning(fuel, burnTime);
                    }
                }
            } else {
                // Empty slot: fall back to 100 mB of tank lava.
                burnLava();
            }
        }
    }

    public FluidStack drainLavaTank(int maxDrain, boolean simulate) {
        return lavaTank.drain(maxDrain, simulate ? FluidAction.SIMULATE : FluidAction.EXECUTE);
    }

    /**
     * The lava bucket stack passed to startFuelBurning here is a new one made for the call, so its
     * shrink does not touch the inventory.
     */
    private void burnLava() {
        int lavaToBurn = 100; // Adjust as needed
        if (fuelBurnTime > 0) {
            // Already burning fuel, don't burn lava
            return;
        }

        // Below 100 mB nothing happens and the remaining lava stays in the tank.
        if (lavaTank.getFluidAmount() >= lavaToBurn) {
            int burnTimePerLavaUnit = 2000; // Adjust as needed
            // 100 mB gives 2000*0.1 = 200 ticks, and startFuelBurning applies the multiplier. A
            // multiplier of 1.5 gives 300 ticks.
            int burnTime = (int) (burnTimePerLavaUnit * (lavaToBurn / 1000.0));

            // Drain lava from the tank
            drainLavaTank(lavaToBurn, false);

            // Set fuel burn time and duration
            startFuelBurning(new ItemStack(Items.LAVA_BUCKET), burnTime);
        }
    }

    /**
     * Shrinks the given stack by one, which for the slot stack consumes one item in place. The
     * multiplied time is truncated toward zero; example: 1600 ticks at 1.25 gives 2000, and
     * burnDuration is set to the same value.
     */
    private void startFuelBurning(ItemStack fuel, int burnTime) {
        fuel.shrink(1);
        double multiplier = getFuelMultiplier();
        fuelBurnTime = (int) (burnTime * multiplier);
        burnDuration = fuelBurnTime;
    }

    /**
     * Reads the tank directly, so the value is current after fills and drains.
     */
    public int getLavaAmount() {
        return lavaTank.getFluidAmount(); // Return current lava amount in millibuckets
    }

    // Method to send energy to an IEnergyStorage capability holder
    public int sendEnergy(int amount, IEnergyStorage destination) {
        // Caps the offer at the extract limit and the stored amount, simulates the extraction,
        // then extracts only what the destination accepted so nothing is lost. Example: amount
        // 500, limit 200, stored 150 gives an offer of 150; if the destination takes 100, 50 stays
        // stored.
        int maxTransfer = energyStorage.getMaxExtract();
        int transferableAmount = Math.min(amount, maxTransfer);
        transferableAmount = Math.min(transferableAmount, energyStorage.getEnergyStored());

        // Simulate extracting energy
        int extracted = energyStorage.extractEnergy(transferableAmount, true);

        // Send energy to the destination
        int accepted = destination.receiveEnergy(extracted, false);

        // Actually extract the energy that was accepted
        energyStorage.extractEnergy(accepted, false);

        return accepted;
    }

    // Implementing IEnergyStorage methods

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // These methods forward to energyStorage, so its canReceive override also governs what
        // callers of this block entity see.
        return energyStorage.receiveEnergy(maxReceive, simulate);
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        return energyStorage.extractEnergy(maxExtract, simulate);
    }

    @Override
    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    @Override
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
     * Checks all six directions in Direction order, querying each neighbour on the face pointing
     * back here. Each accepting neighbour is offered up to min(extract limit, stored), so one tick
     * can send out up to six times the limit. Example: limit 200, stored 500 gives at most 200,
     * 200 and 100 to the first three accepting neighbours, then the loop stops.
     */
    private void distributeEnergy(Level level, BlockPos pos) {
        // Iterate over all neighboring positions
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            IEnergyStorage targetStorage = level.getCapability(
                    Capabilities.EnergyStorage.BLOCK,
                    neighborPos,
                    direction.getOpposite());
            // Transfer energy if the target can accept it
            if (targetStorage != null && targetStorage.canReceive()) {
                int maxTransfer = Math.min(energyStorage.getMaxExtract(), energyStorage.getEnergyStored());
                int energyAccepted = targetStorage.receiveEnergy(maxTransfer, false);
                energyStorage.extractEnergy(energyAccepted, false);

                // If all energy has been distributed, exit the loop
                if (energyStorage.getEnergyStored() <= 0) {
                    break;
                }
            }
        }
    }

    public boolean hasEnergyToDistribute() {
        return energyStorage.getEnergyStored() > 0;
    }

    /**
     * Energy and tank contents are restored into storage and a tank that were already sized from
     * the constructor's tier. Setting the energy fires onEnergyChanged, and resetting the
     * timestamp after that lets the next energy change mark the block dirty at once.
     */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, this.items, registries);
        this.tierID = tag.getString("TierID");
        this.fuelBurnTime = tag.getInt("FuelBurnTime");
        this.burnDuration = tag.getInt("BurnDuration");
        this.energyStorage.setEnergy(tag.getInt("Energy"));
        this.lavaAmount = tag.getInt("LavaAmount"); // Load lava amount
        this.initializationDelay = tag.getInt("InitializationDelay");
        this.lavaTank.readFromNBT(registries, tag.getCompound("LavaTank"));
        this.lastGameTickEnergyUpdated = 0;
        // Writes the just-loaded counters and energy back through the data accessor, which stores
        // indices 0 to 2 into the same fields.
        this.dataAccess.set(0, this.fuelBurnTime);
        this.dataAccess.set(1, this.burnDuration);
        this.dataAccess.set(2, this.energyStorage.getEnergyStored());
        this.dataAccess.set(3, this.energyStorage.getMaxEnergyStored());
        this.dataAccess.set(4, this.lavaAmount);
    }

    /**
     * Keys match those read in loadAdditional; the tank is written into its own compound under
     * LavaTank.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, this.items, registries);
        tag.putString("TierID", this.tierID);
        tag.putInt("FuelBurnTime", this.fuelBurnTime);
        tag.putInt("BurnDuration", this.burnDuration);
        tag.putInt("InitializationDelay", this.initializationDelay);
        tag.putInt("Energy", this.energyStorage.getEnergyStored());
        tag.putInt("Capacity", this.energyStorage.getMaxEnergyStored());
        tag.putInt("LavaAmount", this.lavaAmount);
        CompoundTag tankTag = new CompoundTag();
        this.lavaTank.writeToNBT(registries, tankTag);
        tag.put("LavaTank", tankTag);
    }

    // WorldlyContainer methods
    @Override
    public int[] getSlotsForFace(Direction direction) {
        // All slots are accessible from all sides
        return new int[]{GENERATOR_FUEL_SLOT};
    }

    /**
     * Because && binds tighter than ||, a lava bucket passes for any index, while other items pass
     * only for the fuel slot and only if they are in the fuel map.
     */
    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, @Nullable Direction direction) {
        return index == GENERATOR_FUEL_SLOT && isFuel(itemStack) || itemStack.getItem() == Items.LAVA_BUCKET;
    }

    /**
     * Only empty buckets can be taken out, such as those left after lava buckets are emptied or
     * burned; fuel cannot be pulled back out.
     */
    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        return index == GENERATOR_FUEL_SLOT && stack.getItem() == Items.BUCKET;
    }

    // Container methods
    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public void setRecipeUsed(@Nullable RecipeHolder<?> recipe) {
        if (recipe != null) {
            recipe.id();
        }
    }

    @Nullable
    @Override
    public RecipeHolder<?> getRecipeUsed() {
        return null;
    }

    @Override
    public void fillStackedContents(StackedContents stackedContents) {
        // Reports the fuel slot's stack for recipe-book counting.
        stackedContents.accountSimpleStack(this.getItem(GENERATOR_FUEL_SLOT));
    }

    /**
     * Empties at most one lava cauldron per tick, the first found in Direction order, and only
     * when the tank has room for a full 1000 mB. The cauldron is replaced by an empty one before
     * the tank is filled.
     */
    private void pullLavaFromAdjacent(BlockPos pos, Level level) {
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.relative(direction);
            BlockState adjacentState = level.getBlockState(adjacentPos);

            if (adjacentState.getBlock() == Blocks.LAVA_CAULDRON) {
                int spaceInTank = lavaTank.getCapacity() - lavaTank.getFluidAmount();
                if (spaceInTank >= 1000) { // 1 bucket
                    // Empty the lava cauldron into the tank
                    level.setBlock(adjacentPos, Blocks.CAULDRON.defaultBlockState(),
                            Block.UPDATE_ALL);
                    lavaTank.fill(new FluidStack(Fluids.LAVA, 1000), FluidAction.EXECUTE);
                    return; // Pull one cauldron at a time
                }
            }
        }
    }

    /**
     * Returns zero when not burning. burnFuel reads this before decrementing, so the last tick of
     * a burn (fuelBurnTime 1) still produces energy.
     */
    protected int getEnergyPerTick() {
        if (fuelBurnTime > 0) {
            return switch (tierID) {
                case "compressed" -> Config.compressedEnergyPerTick.get();
                case "double_compressed" -> Config.doubleCompressedEnergyPerTick.get();
                case "triple_compressed" -> Config.tripleCompressedEnergyPerTick.get();
                default -> 0;
            };
        }

        return 0;
    }

    /**
     * Unknown tiers get 1.0, leaving burn times unscaled.
     */
    protected double getFuelMultiplier() {
        return switch (tierID) {
            case "compressed" -> Config.compressedFuelMultiplier.get();
            case "double_compressed" -> Config.doubleCompressedFuelMultiplier.get();
            case "triple_compressed" -> Config.tripleCompressedFuelMultiplier.get();
            default -> 1.0;
        };
    }

}
