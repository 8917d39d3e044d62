/*
 * Tests the three generator tiers through the shared host. Energy is read through the block's
 * energy capability on its top face, and the lava tank through its fluid capability. The cases
 * cover coal and other furnace fuel, a recipe-defined fuel, lava buckets, adjacent lava cauldrons,
 * a full buffer, the menu's values on the client, shift-click rules and save/reload. Each
 * placement takes a fresh x from nextX. The recipe test swaps the recipe manager's contents and
 * restores them in finally. Across the tests, the first tick takes the fuel and energy starts on
 * the next tick, so n ticks yield n − 1 ticks of energy.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.items.IItemHandler;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.entity.generator.GeneratorBlockEntity;
import net.sellemex.compressedfurnace.menu.generator.GeneratorMenu;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;

/** The generators: coal, lava buckets, the lava tank and cauldrons, their menu and their save. */
class GeneratorTest {
    static StandInHost host;
    /**
     * Advanced by 4 before each use, by both place and the unplaced block entity test.
     */
    static int nextX = 5000;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    static GeneratorBlockEntity place(String tier) {
        return Kit.place(nextX += 4, tier + "_generator");
    }

    static IEnergyStorage energy(GeneratorBlockEntity generator) {
        // Top face; the caller decides whether to simulate or to extract for real.
        return host.level().getCapability(Capabilities.EnergyStorage.BLOCK, generator.getBlockPos(), Direction.UP);
    }

    static IFluidHandler tank(GeneratorBlockEntity generator) {
        // A null side asks for the handler without naming a face.
        return host.level().getCapability(Capabilities.FluidHandler.BLOCK, generator.getBlockPos(), null);
    }

    static void clearInventory() {
        // Clears only the main item list, not armour or offhand.
        host.player().getInventory().items.replaceAll(s -> ItemStack.EMPTY);
    }

    static GeneratorMenu open(GeneratorBlockEntity generator) {
        host.useBlock(generator.getBlockPos());
        return (GeneratorMenu) host.player().containerMenu;
    }

    @Test
    void everyTierBurnsItsCoalAtItsConfigRateAndStopsWhenItIsGone() {
        int[] rate = {Config.compressedEnergyPerTick.get(), Config.doubleCompressedEnergyPerTick.get(), Config.tripleCompressedEnergyPerTick.get()};
        double[] multiplier = {Config.compressedFuelMultiplier.get(), Config.doubleCompressedFuelMultiplier.get(), Config.tripleCompressedFuelMultiplier.get()};
        GeneratorBlockEntity[] generators = new GeneratorBlockEntity[3];
        long[] made = new long[3];
        for (int t = 0; t < 3; t++) {
            generators[t] = place(TIERS.get(t));
            generators[t].setItem(0, new ItemStack(Items.COAL, 2));
        }
        // This one tick takes one coal from each generator and lights all three.
        host.tick();
        for (int t = 0; t < 3; t++) {
            assertEquals(1, generators[t].getItem(0).getCount(), TIERS.get(t));
            assertTrue(lit(generators[t]));
        }
        // Two coals at the top tier's multiplier, plus a tick for each, covers the slowest tier.
        // The extra 20 ticks are margin. For example, a multiplier of 2 gives 2 × 3201 = 6402.
        int longest = 2 * ((int) (1600 * multiplier[2]) + 1);
        for (int tick = 1; tick < longest + 20; tick++) {
            host.tick();
            // Draining every tick keeps the buffer from filling, which would pause the burn. That
            // way made counts every unit produced.
            for (int t = 0; t < 3; t++) made[t] += energy(generators[t]).extractEnergy(Integer.MAX_VALUE, false);
        }
        for (int t = 0; t < 3; t++) {
            // Each piece burns 1600 * multiplier ticks, each of them making energy.
            assertEquals(2L * (int) (1600 * multiplier[t]) * rate[t], made[t], TIERS.get(t));
            assertTrue(generators[t].getItem(0).isEmpty());
            assertFalse(lit(generators[t]));
            // Nothing is left, because every tick's output was extracted.
            assertEquals(0, generators[t].getEnergyStored());
        }
    }

    @Test
    void anyFurnaceFuelBurnsIntoEnergyAndANonFuelIsRefused() {
        GeneratorBlockEntity generator = place("compressed");
        // insertItem returns what did not go in. Cobblestone comes back whole because it is not a
        // fuel, while wool is taken.
        IItemHandler hopper = host.level().getCapability(Capabilities.ItemHandler.BLOCK, generator.getBlockPos(), Direction.UP);
        assertEquals(1, hopper.insertItem(0, new ItemStack(Items.COBBLESTONE), false).getCount());
        assertTrue(hopper.insertItem(0, new ItemStack(Items.WHITE_WOOL), false).isEmpty());
        // 11 ticks give 10 ticks of energy, as the first tick only takes the wool.
        host.tick(11);
        assertEquals(10 * Config.compressedEnergyPerTick.get(), generator.getEnergyStored());
    }

    @Test
    void aGeneratorRecipeItemBurnsForItsEnergyOutsideTheDevelopmentEnvironment() {
        RecipeManager manager = host.level().getRecipeManager();
        // Copies the current recipes, adds a generator recipe for glass, and puts the copy back in
        // finally so other tests keep the real set.
        List<RecipeHolder<?>> before = new ArrayList<>(manager.getRecipes());
        List<RecipeHolder<?>> with = new ArrayList<>(before);
        with.add(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "test/glass_energy"),
                new GeneratorRecipe(40, Ingredient.of(Items.GLASS))));
        try {
            manager.replaceRecipes(with);
            GeneratorBlockEntity generator = place("compressed");
            generator.setItem(0, new ItemStack(Items.GLASS));
            host.tick();
            assertTrue(generator.getItem(0).isEmpty());
            assertTrue(lit(generator));
            // The recipe's 40 becomes 40 × multiplier burn ticks, truncated. After those ticks the
            // generator goes out with exactly that many ticks of energy.
            host.tick((int) (40 * Config.compressedFuelMultiplier.get()));
            assertFalse(lit(generator));
            assertEquals((int) (40 * Config.compressedFuelMultiplier.get()) * Config.compressedEnergyPerTick.get(), generator.getEnergyStored());
        } finally {
            manager.replaceRecipes(before);
        }
    }

    @Test
    void energyChangesMarkTheGeneratorInItsOwnLevelWhileAnotherGeneratorIsLoading() {
        GeneratorBlockEntity generator = place("compressed");
        generator.setItem(0, new ItemStack(Items.COAL));
        BlockState state = generator.getBlockState();
        // A generator being loaded elsewhere is built before it is given its level.
        ((EntityBlock) state.getBlock()).newBlockEntity(new BlockPos(nextX += 4, 64, 0), state);
        host.tick(2);
        assertTrue(generator.getEnergyStored() > 0);
        // A positive value shows a game tick was recorded for the placed generator's energy
        // change.
        assertTrue(generator.lastGameTickEnergyUpdated > 0, "the energy change marked the generator changed");
    }

    @Test
    void aFullGeneratorPausesItsBurnAndKeepsItsFuel() {
        GeneratorBlockEntity generator = place("compressed");
        generator.setItem(0, new ItemStack(Items.COAL, 2));
        // Ticks needed to fill the buffer at this tier's rate; 50 more make sure it is full.
        int fill = generator.getMaxEnergyStored() / Config.compressedEnergyPerTick.get();
        host.tick(fill + 50);
        assertEquals(generator.getMaxEnergyStored(), generator.getEnergyStored());
        // The second coal is still there, so no more fuel was taken once the buffer was full.
        assertEquals(1, generator.getItem(0).getCount());
        GeneratorMenu menu = open(generator);
        float progress = menu.getBurnProgress();
        host.tick(20);
        // Burn progress does not move while the buffer is full: the burn waits instead of wasting
        // fuel.
        assertEquals(progress, menu.getBurnProgress());
        host.player().closeContainer();
    }

    @Test
    void aLavaBucketFillsTheTankLeavesABucketAndTheLavaBurnsIntoEnergy() {
        GeneratorBlockEntity generator = place("compressed");
        generator.setItem(0, new ItemStack(Items.LAVA_BUCKET));
        host.tick();
        assertTrue(generator.getItem(0).is(Items.BUCKET));
        assertEquals(1, generator.getItem(0).getCount());
        // 1000 mB went in and the first 100 mB burn at once.
        assertEquals(900, generator.getLavaAmount());
        assertTrue(lit(generator));
        host.tick(10);
        assertEquals(10 * Config.compressedEnergyPerTick.get(), generator.getEnergyStored());
        int ticks = 0;
        while (generator.getLavaAmount() == 900 && ticks++ < 100_000) host.tick();
        assertEquals(800, generator.getLavaAmount());
        assertTrue(lit(generator));
    }

    @Test
    void whenTheTankIsFullALavaBucketBurnsAsFuel() {
        GeneratorBlockEntity generator = place("compressed");
        IFluidHandler tank = tank(generator);
        int capacity = Config.compressedLavaTankCapacity.get();
        // fill returns the amount accepted, so this fills the tank exactly to capacity.
        assertEquals(capacity, tank.fill(new FluidStack(Fluids.LAVA, capacity), FluidAction.EXECUTE));
        generator.setItem(0, new ItemStack(Items.LAVA_BUCKET));
        // With no room in the tank, the bucket burns as item fuel: the tank stays full, the bucket
        // is left and the generator lights.
        host.tick();
        assertTrue(generator.getItem(0).is(Items.BUCKET));
        assertEquals(capacity, generator.getLavaAmount());
        assertTrue(lit(generator));
    }

    @Test
    void lavaCauldronsBesideAreDrainedOneATickWhileTheTankHasABucketOfRoom() {
        GeneratorBlockEntity generator = place("compressed");
        BlockPos pos = generator.getBlockPos();
        host.level().setBlock(pos.relative(Direction.NORTH), Blocks.LAVA_CAULDRON.defaultBlockState(), Block.UPDATE_ALL);
        host.level().setBlock(pos.relative(Direction.SOUTH), Blocks.LAVA_CAULDRON.defaultBlockState(), Block.UPDATE_ALL);
        // The first tick drains one cauldron: 1000 mB in, 100 burned at once, leaving 900.
        host.tick();
        assertEquals(900, generator.getLavaAmount());
        assertTrue(lit(generator));
        // The second tick drains the other cauldron, 900 + 1000 = 1900. Each drained cauldron
        // becomes an empty one.
        host.tick();
        assertEquals(1900, generator.getLavaAmount());
        assertTrue(host.level().getBlockState(pos.relative(Direction.NORTH)).is(Blocks.CAULDRON));
        assertTrue(host.level().getBlockState(pos.relative(Direction.SOUTH)).is(Blocks.CAULDRON));

        GeneratorBlockEntity full = place("compressed");
        // Leaves only 500 mB of room, less than a bucket's 1000, so the cauldron beside it must be
        // left alone.
        tank(full).fill(new FluidStack(Fluids.LAVA, Config.compressedLavaTankCapacity.get() - 500), FluidAction.EXECUTE);
        host.level().setBlock(full.getBlockPos().relative(Direction.NORTH), Blocks.LAVA_CAULDRON.defaultBlockState(), Block.UPDATE_ALL);
        host.tick(2);
        assertTrue(host.level().getBlockState(full.getBlockPos().relative(Direction.NORTH)).is(Blocks.LAVA_CAULDRON));
    }

    @Test
    void theMenuShowsTheGeneratorsEnergyLavaAndBurn() {
        GeneratorBlockEntity generator = place("double_compressed");
        generator.setItem(0, new ItemStack(Items.LAVA_BUCKET));
        host.tick(11);
        GeneratorMenu server = open(generator);
        // One tick sends the server menu's values to the client player's menu, which is read next.
        host.tick();
        GeneratorMenu client = (GeneratorMenu) host.client().player.containerMenu;
        assertEquals(generator.getEnergyStored(), client.getEnergy());
        // 12 ticks in all, giving 11 ticks of energy.
        assertEquals(11 * Config.doubleCompressedEnergyPerTick.get(), client.getEnergy());
        assertEquals(Config.doubleCompressedEnergyCapacity.get(), client.getMaxEnergy());
        assertEquals(900, client.getLava());
        assertEquals(Config.doubleCompressedLavaTankCapacity.get(), client.getMaxLava());
        assertTrue(client.isLit());
        assertEquals(server.getBurnProgress(), client.getBurnProgress());
        // Early in a burn, progress reads just under 1.
        assertTrue(client.getBurnProgress() > 0.9f && client.getBurnProgress() < 1f);
        host.player().closeContainer();
    }

    @Test
    void shiftClickMovesFuelToTheFuelSlotAndBackAndOtherItemsAcrossTheInventory() {
        GeneratorBlockEntity generator = place("compressed");
        ServerPlayer player = host.player();
        clearInventory();
        player.getInventory().setItem(0, new ItemStack(Items.COAL, 5));
        player.getInventory().setItem(1, new ItemStack(Items.COBBLESTONE, 3));
        GeneratorMenu menu = open(generator);
        // Menu slot 28 is hotbar slot 0 and slot 29 is hotbar slot 1. Coal goes to the fuel slot;
        // cobblestone crosses to the first free main inventory slot, 9.
        menu.clicked(28, 0, ClickType.QUICK_MOVE, player);
        assertEquals(5, generator.getItem(0).getCount());
        assertTrue(player.getInventory().getItem(0).isEmpty());
        menu.clicked(29, 0, ClickType.QUICK_MOVE, player);
        assertTrue(generator.getItem(0).is(Items.COAL));
        assertEquals(3, player.getInventory().getItem(9).getCount());
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(Items.COBBLESTONE)));
        // Shift-clicking the fuel slot sends all 5 coal back to the inventory.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(generator.getItem(0).isEmpty());
        assertEquals(5, player.getInventory().items.stream().filter(s -> s.is(Items.COAL)).mapToInt(ItemStack::getCount).sum());
        player.closeContainer();
        // Closing and clearing leave the player as the next test expects.
        clearInventory();
    }

    @Test
    void energyLavaFuelAndProgressSurviveSaveAndLoad() {
        GeneratorBlockEntity generator = place("triple_compressed");
        generator.setItem(0, new ItemStack(Items.LAVA_BUCKET));
        host.tick(30);
        // Replaces the empty bucket with 3 coal. The coal stays because the lava burn is still
        // lit.
        generator.setItem(0, new ItemStack(Items.COAL, 3));
        float progress = open(generator).getBurnProgress();
        host.player().closeContainer();
        int energy = generator.getEnergyStored();
        assertTrue(energy > 0);

        // Returns a new block entity at the same position, built from the saved data.
        GeneratorBlockEntity loaded = (GeneratorBlockEntity) host.saveAndReload(generator.getBlockPos());
        assertNotSame(generator, loaded);
        assertEquals(energy, loaded.getEnergyStored());
        assertEquals(900, loaded.getLavaAmount());
        assertEquals(3, loaded.getItem(0).getCount());
        assertTrue(loaded.getItem(0).is(Items.COAL));
        GeneratorMenu menu = open(loaded);
        // Burn progress read before the save must come back unchanged.
        assertEquals(progress, menu.getBurnProgress());
        assertTrue(menu.isLit());
        host.player().closeContainer();
    }
}
