/*
 * Exercises the powered furnace, blast furnace and crusher at tiers 0 to 2 on one shared
 * StandInHost. Each test places a machine through the static helpers, fills or charges it,
 * advances the host by ticks, then reads slots and stored energy. A machine of tier t has 2*(t+1)
 * lines, with input in slot 2*line and output in slot 2*line+1. Energy is reached through the
 * NeoForge energy capability on the north face. Each test first adds 4 to the shared nextX, so
 * placements from different tests stay apart.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.entity.generator.GeneratorBlockEntity;
import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;

/** The powered furnaces, blast furnaces and crushers: fed by generators, using energy, their capability and save. */
class PoweredMachineTest {
    /**
     * KINDS, INPUT and OUTPUT are parallel by index: furnace turns raw iron into iron ingots,
     * blast furnace turns raw gold into gold ingots, and crusher turns cobblestone into gravel.
     */
    static final List<String> KINDS = List.of("furnace", "blast_furnace", "crusher");
    static final Item[] INPUT = {Items.RAW_IRON, Items.RAW_GOLD, Items.COBBLESTONE};
    static final Item[] OUTPUT = {Items.IRON_INGOT, Items.GOLD_INGOT, Items.GRAVEL};
    static StandInHost host;
    /**
     * Shared x coordinate for placements; tests bump it by 4 before placing, and a machine may use
     * the next block over as well.
     */
    static int nextX = 5500;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    /** A powered machine of the tier with every input line holding 4 of the input. */
    static AbstractCompressedPoweredEntityBlock machine(int x, int tier, int kind) {
        AbstractCompressedPoweredEntityBlock machine = place(x, "powered_" + TIERS.get(tier) + "_" + KINDS.get(kind));
        // Tier 2 has 6 lines, so slots 0 to 10 in steps of two each get 4 of the input.
        for (int line = 0; line < 2 * (tier + 1); line++) machine.setItem(2 * line, new ItemStack(INPUT[kind], 4));
        return machine;
    }

    static IEnergyStorage energy(BlockEntity entity) {
        // Every energy read and charge in these tests goes through the capability on the north
        // side.
        return host.level().getCapability(Capabilities.EnergyStorage.BLOCK, entity.getBlockPos(), Direction.NORTH);
    }

    static void charge(BlockEntity entity, int amount) {
        // Loops until the whole amount has been accepted, because one receiveEnergy call may take
        // only part of it, capped at compressedMaxTransferRate as a later test shows.
        IEnergyStorage storage = energy(entity);
        while (amount > 0) amount -= storage.receiveEnergy(amount, false);
    }

    @Test
    void generatorsOfEachTierPowerANeighbouringMachineThatWorksEveryLineAtOnce() {
        GeneratorBlockEntity[][] generators = new GeneratorBlockEntity[3][3];
        AbstractCompressedPoweredEntityBlock[][] machines = new AbstractCompressedPoweredEntityBlock[3][3];
        for (int tier = 0; tier < 3; tier++) {
            for (int kind = 0; kind < 3; kind++) {
                // One generator per tier and kind, each holding 2 coal; its machine is later
                // placed one block east of it.
                generators[tier][kind] = place(nextX += 4, TIERS.get(tier) + "_generator");
                generators[tier][kind].setItem(0, new ItemStack(Items.COAL, 2));
            }
        }
        // A compressed generator makes less than a machine uses: it runs on the generator's full buffer.
        host.tick(Config.compressedEnergyCapacity.get() / Config.compressedEnergyPerTick.get() + 1);
        for (int tier = 0; tier < 3; tier++) {
            for (int kind = 0; kind < 3; kind++) {
                machines[tier][kind] = machine(generators[tier][kind].getBlockPos().getX() + 1, tier, kind);
            }
        }
        // The loop runs only to the tier-0 cook time, so a tier's checks happen only if its cook
        // time is no longer than that.
        for (int tick = 1; tick <= cookTime(0); tick++) {
            host.tick();
            for (int tier = 0; tier < 3; tier++) {
                if (tick != cookTime(tier) - 1 && tick != cookTime(tier)) continue;
                for (int kind = 0; kind < 3; kind++) {
                    var machine = machines[tier][kind];
                    String where = TIERS.get(tier) + " " + KINDS.get(kind) + " at tick " + tick;
                    assertTrue(lit(machine), where);
                    for (int line = 0; line < 2 * (tier + 1); line++) {
                        ItemStack out = machine.getItem(2 * line + 1);
                        // One tick early there is no output and each input still holds 4; on the
                        // cook-time tick every line has output and holds 3 input, so all lines
                        // cook together.
                        assertEquals(tick == cookTime(tier), out.is(OUTPUT[kind]), where + " line " + line);
                        assertEquals(tick == cookTime(tier) ? 3 : 4, machine.getItem(2 * line).getCount(), where);
                    }
                }
            }
        }
    }

    @Test
    void aMachineUsesTwentyFEATickStopsWhenItRunsOutAndKeepsTheUnfinishedItemsProgress() {
        var furnace = machine(nextX += 4, 0, 0);
        int cook = cookTime(0);
        // Enough for exactly cook ticks at 20 FE each, plus 10 left over.
        charge(furnace, 20 * cook + 10);
        host.tick(cook);
        // 20*cook was spent on two finished items, leaving 10. The next tick cannot draw a full
        // 20, so the furnace goes out, and the following cook ticks change neither output nor
        // energy.
        assertEquals(10, furnace.getEnergyStored());
        assertEquals(1, furnace.getItem(1).getCount());
        assertEquals(1, furnace.getItem(3).getCount());
        host.tick();
        assertFalse(lit(furnace));
        host.tick(cook);
        assertEquals(1, furnace.getItem(1).getCount());
        assertEquals(10, furnace.getEnergyStored());

        // Added to the 10 left over, this covers only cook-1 ticks, so the item stays one tick
        // short and the furnace goes dark again.
        charge(furnace, 20 * (cook - 1));
        host.tick(cook - 1);
        assertEquals(1, furnace.getItem(1).getCount());
        host.tick();
        assertFalse(lit(furnace));
        host.tick(cook);
        // Stored energy is now 30, enough for the one tick that completes the progress held
        // through the unpowered ticks.
        charge(furnace, 20);
        host.tick();
        assertTrue(lit(furnace));
        assertEquals(2, furnace.getItem(1).getCount(), "the paused item finishes on the next powered tick");
    }

    @Test
    void aHopperOnAnIoFaceFillsOnlyTheInputsAndEveryLineStillCooks() {
        var crusher = machine(nextX += 4, 2, 2);
        // Inputs are emptied so the hopper inserts alone decide what each of the 6 lines receives.
        for (int line = 0; line < 6; line++) crusher.setItem(2 * line, ItemStack.EMPTY);
        crusher.cycleReversSlotSide(Direction.NORTH); // NONE wraps back to IO
        IItemHandler hopper = host.level().getCapability(Capabilities.ItemHandler.BLOCK, crusher.getBlockPos(), Direction.NORTH);
        ItemStack left = new ItemStack(Items.COBBLESTONE, 386);
        // Offers the stack to every slot the north face exposes. Six input lines of 64 take 384 of
        // the 386, leaving 2, so no output slot may accept any.
        for (int slot = 0; slot < hopper.getSlots(); slot++) left = hopper.insertItem(slot, left, false);
        assertEquals(386 - 6 * 64, left.getCount());
        charge(crusher, 20 * cookTime(2));
        host.tick(cookTime(2));
        for (int line = 0; line < 6; line++) assertTrue(crusher.getItem(2 * line + 1).is(Items.GRAVEL), "line " + line);
    }

    @Test
    void energyGoesIntoMachinesAndOutOfGeneratorsOnly() {
        var furnace = machine(nextX += 4, 0, 0);
        IEnergyStorage machine = energy(furnace);
        // A single call asking for Integer.MAX_VALUE is capped at compressedMaxTransferRate, and
        // nothing can be pulled back out.
        assertEquals(Config.compressedMaxTransferRate.get(), machine.receiveEnergy(Integer.MAX_VALUE, false));
        assertFalse(machine.canExtract());
        assertEquals(0, machine.extractEnergy(100, false));
        assertEquals(Config.compressedMaxTransferRate.get(), machine.getEnergyStored());

        GeneratorBlockEntity generator = place(nextX += 4, "compressed_generator");
        generator.setItem(0, new ItemStack(Items.COAL));
        // One coal burned for 11 ticks must leave the compressed generator holding exactly 100.
        host.tick(11);
        IEnergyStorage source = energy(generator);
        assertFalse(source.canReceive());
        assertEquals(0, source.receiveEnergy(100, false));
        assertEquals(100, source.getEnergyStored());
        // Extracting through the capability lowers the generator's own store: 100 minus 40 leaves
        // 60.
        assertEquals(40, source.extractEnergy(40, false));
        assertEquals(60, generator.getEnergyStored());
    }

    @Test
    void aMachinesEnergyAndProgressSurviveSaveAndLoad() {
        var furnace = machine(nextX += 4, 0, 0);
        int cook = cookTime(0);
        charge(furnace, 20 * cook + 500);
        // Stops 10 ticks short of the item, so 20*10 plus the spare 500 should carry across the
        // reload.
        host.tick(cook - 10);
        // The reload yields a new block entity at the same position, and the later checks read
        // that object.
        var loaded = (AbstractCompressedPoweredEntityBlock) host.saveAndReload(furnace.getBlockPos());
        assertNotSame(furnace, loaded);
        assertEquals(20 * 10 + 500, loaded.getEnergyStored());
        // Nine more ticks leave the output empty and the tenth finishes it, so progress survived.
        // That tick leaves exactly the 500 spare, so the 200 saved for it were used.
        host.tick(9);
        assertTrue(loaded.getItem(1).isEmpty());
        host.tick();
        assertEquals(1, loaded.getItem(1).getCount());
        assertEquals(500, loaded.getEnergyStored());
    }
}
