/*
 * Tests side configuration on each machine in MACHINES, placing each one at its own x and opening
 * its menu as a player would. Faces are changed only by sending SetSideIO and SetSideIOReverse
 * through Messages, and are read back from the client menu after a tick, so each check covers the
 * packet, the server change and the sync. Other tests set faces the same way and then probe the
 * item-handler capability on each face, inserting and extracting as a neighbour block would. Each
 * test uses its own z (0, 4, 8, 10), so no test places a machine on a position another test used.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.SetSideIO;
import net.sellemex.compressedfurnace.network.SetSideIOReverse;

/** Side configuration through the screen's packets, and what a neighbour may insert and extract on each face. */
class MachineSidesTest {
    /** A fuelled or powered machine, with an input that has a recipe and that recipe's result. */
    record Machine(String id, Item input, Item result) {
        /**
         * Going by id alone, every entry built from a "powered_" kind counts as powered.
         */
        boolean powered() { return id.startsWith("powered"); }
    }

    /** Furnaces, blast furnaces and crushers in each tier, fuelled then powered. */
    static final List<Machine> MACHINES = Stream.of("furnace", "blast_furnace", "crusher", "powered_furnace", "powered_blast_furnace", "powered_crusher")
            .flatMap(k -> TIERS.stream().map(t -> k.endsWith("crusher") ? new Machine(machineId(k, t), Items.COBBLESTONE, Items.GRAVEL)
                    : new Machine(machineId(k, t), Items.RAW_IRON, Items.IRON_INGOT))).toList();

    // SlotType ordinals, shared by SideConfigHelper and PSideConfigHelper (FUEL only on the fuelled one).
    static final int NONE = 0, INPUT = 1, OUTPUT = 2, IO = 3, FUEL = 4;

    /**
     * Started once in start and shared by every test in the class.
     */
    static StandInHost host;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    /** Places the machine at x = 3000 + 2 * offset and opens its menu, as the player does. */
    static AbstractCompressedEntityBlock open(Machine m, int offset, int z) {
        // Offset 5 gives x = 3010. The step of 2 leaves a gap between neighbouring machines.
        BlockPos pos = new BlockPos(3000 + 2 * offset, 64, z);
        host.placeBlock(pos, block(m.id()));
        // Opens the menu, which side reads from the client player.
        host.useBlock(pos);
        return (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
    }

    /** The side value of a face as the client menu reads it from controlDataAccess, after a sync tick. */
    static int side(Direction face) {
        // One tick lets the server's side data reach the client menu before it is read.
        host.tick();
        // The ordinal is compared against the NONE to FUEL constants.
        return ((AbstractCompressedMenu) host.client().player.containerMenu).getSlotTypeForSide(face).ordinal();
    }

    /** Sets a face through the screen's packets: clear it, then cycle forward to the wanted type. */
    static void setFace(Direction face, int type) {
        // true clears the face to NONE. Each false then steps forward one type, so IO (3) takes
        // three steps: INPUT, OUTPUT, IO.
        Messages.sendToServer(new SetSideIO(face, true));
        for (int i = 0; i < type; i++) Messages.sendToServer(new SetSideIO(face, false));
    }

    /** Output k sits right after input k on both the fuelled and the powered layout. */
    static int out(AbstractCompressedEntityBlock be, int k) {
        return be.SLOTS_FOR_INPUT[k] + 1;
    }

    static IItemHandler handler(AbstractCompressedEntityBlock be, Direction face) {
        // A null face is used later to ask for the handler that covers the whole machine.
        return host.level().getCapability(Capabilities.ItemHandler.BLOCK, be.getBlockPos(), face);
    }

    /** Inserts into the first handler slot that maps to container slot; returns what is left. */
    static ItemStack insertInto(IItemHandler h, AbstractCompressedEntityBlock be, Direction face, int slot, ItemStack stack) {
        // Handler index i maps to container slot slots[i] on this face.
        int[] slots = be.getSlotsForFace(face);
        for (int i = 0; i < slots.length; i++) if (slots[i] == slot) return h.insertItem(i, stack, false);
        // If the face does not expose the slot, the stack comes back unchanged.
        return stack;
    }

    @Test
    void sidesFollowThePacketsAndSurviveSaveAndLoad() {
        for (int i = 0; i < MACHINES.size(); i++) {
            Machine m = MACHINES.get(i);
            AbstractCompressedEntityBlock be = open(m, i, 0);
            // Powered machines have no FUEL type, so they cycle through four types, not five.
            int types = m.powered() ? 4 : 5;
            String id = m.id();

            // The default faces are input on top, output below, and fuel on the side clockwise
            // from the front (none on powered machines).
            assertEquals(INPUT, side(Direction.UP), id);
            assertEquals(OUTPUT, side(Direction.DOWN), id);
            Direction facing = be.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
            assertEquals(m.powered() ? NONE : FUEL, side(facing.getClockWise()), id);
            // One forward step from INPUT gives OUTPUT.
            Messages.sendToServer(new SetSideIO(Direction.UP, false));
            assertEquals(OUTPUT, side(Direction.UP), id);
            // Two backward steps go from OUTPUT to INPUT and then to NONE.
            Messages.sendToServer(new SetSideIOReverse(Direction.UP));
            Messages.sendToServer(new SetSideIOReverse(Direction.UP));
            assertEquals(NONE, side(Direction.UP), id);
            // Backwards from NONE wraps to the last type: FUEL on fuelled machines, IO on powered ones.
            Messages.sendToServer(new SetSideIOReverse(Direction.WEST));
            assertEquals(types - 1, side(Direction.WEST), id);
            // Stepping forward from the last type wraps back to NONE.
            Messages.sendToServer(new SetSideIO(Direction.WEST, false));
            assertEquals(NONE, side(Direction.WEST), id);
            // Three forward steps must land on IO.
            Messages.sendToServer(new SetSideIO(Direction.SOUTH, false));
            Messages.sendToServer(new SetSideIO(Direction.SOUTH, false));
            Messages.sendToServer(new SetSideIO(Direction.SOUTH, false));
            assertEquals(IO, side(Direction.SOUTH), id);
            Messages.sendToServer(new SetSideIO(Direction.DOWN, true));
            assertEquals(NONE, side(Direction.DOWN), id);

            // Reloading drops the open menu, so the machine is used again before side reads it.
            host.saveAndReload(be.getBlockPos());
            host.useBlock(be.getBlockPos());
            assertEquals(NONE, side(Direction.UP), id);
            assertEquals(NONE, side(Direction.DOWN), id);
            assertEquals(IO, side(Direction.SOUTH), id);

            // A null face with true clears every face, which the next reload shows persists.
            Messages.sendToServer(new SetSideIO(null, true));
            host.saveAndReload(be.getBlockPos());
            host.useBlock(be.getBlockPos());
            for (Direction face : Direction.values()) assertEquals(NONE, side(face), id + " " + face);
            host.player().closeContainer();
        }
    }

    @Test
    void neighbourInsertsInputsOnlyThroughInputOrIoFacesWithARecipeAndAMatchingOutput() {
        for (int i = 0; i < MACHINES.size(); i++) {
            Machine m = MACHINES.get(i);
            AbstractCompressedEntityBlock be = open(m, i, 4);
            String id = m.id();
            int in0 = be.SLOTS_FOR_INPUT[0], in1 = be.SLOTS_FOR_INPUT[1];
            setFace(Direction.NORTH, INPUT);
            setFace(Direction.SOUTH, IO);
            setFace(Direction.EAST, OUTPUT);
            setFace(Direction.WEST, NONE);
            // Flint in output 0 does not match the recipe's result, so input 0 must refuse new
            // input while output 1 accepts it.
            be.setItem(out(be, 0), new ItemStack(Items.FLINT));
            be.setItem(out(be, 1), new ItemStack(m.result()));
            // Handler index 0 on an INPUT face is input 0; the item comes back because output 0
            // holds flint.
            assertEquals(1, handler(be, Direction.NORTH).insertItem(0, new ItemStack(m.input()), false).getCount(), id);
            assertTrue(handler(be, Direction.NORTH).insertItem(1, new ItemStack(m.input()), false).isEmpty(), id);
            // Clearing output 0 lets input 0 accept items again.
            be.setItem(out(be, 0), ItemStack.EMPTY);

            // A NONE face exposes no slots at all.
            assertEquals(0, handler(be, Direction.WEST).getSlots(), id);
            // An OUTPUT face refuses inputs, so both items come back.
            assertEquals(2, handler(be, Direction.EAST).insertItem(0, new ItemStack(m.input(), 2), false).getCount(), id);
            // A bucket has no recipe, so it is refused even on an input face.
            assertEquals(2, handler(be, Direction.NORTH).insertItem(0, new ItemStack(Items.BUCKET, 2), false).getCount(), id);
            assertTrue(handler(be, Direction.NORTH).insertItem(0, new ItemStack(m.input(), 2), false).isEmpty(), id);
            // The IO face takes 3 more into input 1, which already held 1 and so reaches 4.
            assertTrue(insertInto(handler(be, Direction.SOUTH), be, Direction.SOUTH, in1, new ItemStack(m.input(), 3)).isEmpty(), id);
            assertEquals(2, be.getItem(in0).getCount(), id);
            assertEquals(4, be.getItem(in1).getCount(), id);
            // The null-face handler lists 13 slots on fuelled machines and one fewer on powered
            // ones.
            assertEquals(13 - (m.powered() ? 1 : 0), handler(be, null).getSlots(), id);
            host.player().closeContainer();
        }
    }

    @Test
    void fuelGoesInOnlyThroughFuelFaces() {
        for (int i = 0; i < 9; i++) {
            // MACHINES lists the fuelled kinds before the powered ones, and the first nine entries
            // are used here.
            Machine m = MACHINES.get(i);
            AbstractCompressedEntityBlock be = open(m, i, 8);
            String id = m.id();
            setFace(Direction.NORTH, FUEL);
            setFace(Direction.SOUTH, IO);
            // An IO face refuses coal.
            assertEquals(1, handler(be, Direction.SOUTH).insertItem(0, new ItemStack(Items.COAL), false).getCount(), id);
            // A FUEL face refuses the recipe input.
            assertEquals(1, handler(be, Direction.NORTH).insertItem(0, new ItemStack(m.input()), false).getCount(), id);
            assertTrue(handler(be, Direction.NORTH).insertItem(0, new ItemStack(Items.COAL, 5), false).isEmpty(), id);
            // All 5 coal land in slot 0, the fuel slot.
            assertEquals(5, be.getItem(0).getCount(), id);
            host.player().closeContainer();
        }
    }

    @Test
    void neighbourExtractsOnlyOutputsThroughOutputOrIoFaces() {
        for (int i = 0; i < MACHINES.size(); i++) {
            Machine m = MACHINES.get(i);
            AbstractCompressedEntityBlock be = open(m, i, 10);
            String id = m.id();
            setFace(Direction.NORTH, INPUT);
            setFace(Direction.SOUTH, IO);
            setFace(Direction.EAST, OUTPUT);
            int in = be.SLOTS_FOR_INPUT[0], out = out(be, 0);
            be.setItem(in, new ItemStack(m.input(), 4));
            be.setItem(out, new ItemStack(m.result(), 4));

            // Inputs can't be pulled out, either through an INPUT face or through the IO face's
            // input index 0.
            assertTrue(handler(be, Direction.NORTH).extractItem(0, 4, false).isEmpty(), id);
            assertTrue(handler(be, Direction.SOUTH).extractItem(0, 4, false).isEmpty(), id);
            IItemHandler io = handler(be, Direction.SOUTH);
            int ioOut = be.SLOTS_FOR_INPUT.length; // IO lists the inputs, then the outputs
            // Only the IO face's first output index gives up an item.
            assertEquals(1, io.extractItem(ioOut, 1, false).getCount(), id);
            assertEquals(2, handler(be, Direction.EAST).extractItem(0, 2, false).getCount(), id);
            // 4 - 1 - 2 leaves 1 in the output slot.
            assertEquals(1, be.getItem(out).getCount(), id);
            // None of the extractions touched the input.
            assertEquals(4, be.getItem(in).getCount(), id);
            host.player().closeContainer();
        }
    }
}
