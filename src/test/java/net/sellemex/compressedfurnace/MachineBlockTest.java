/*
 * Exercises the machine blocks inside a StandInHost started once for the class, checking block
 * state, menus, processing and drops through the host level and its client side. Each test places
 * new machines with at, so no two share a position. dropsAt and xpAt scan every entity in the
 * level and keep only those standing in the machine's own block, so their counts ignore items left
 * by other tests. smeltGold prepares a machine by loading raw gold with coal or energy and ticking
 * until one ingot appears, and the break and XP tests start from that state.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.sellemex.compressedfurnace.blocks.AbstractCompressedBlock;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.entity.generator.GeneratorBlockEntity;

/** The machine blocks: placing, using, the LIT state while working, and breaking. */
class MachineBlockTest {
    /**
     * Shared by every test and set in start before any of them runs, so the level keeps the blocks
     * of earlier tests.
     */
    static StandInHost host;
    /**
     * Grows by 3 on each call to at, so every placement gets a number no earlier call used.
     */
    static int next = 1000;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    /**
     * The first call passes 1003, the next 1006, and so on.
     */
    static BlockPos at(String id) {
        return Kit.place(next += 3, id).getBlockPos();
    }

    /**
     * Reads the LIT property the tests expect to follow whether the machine is working.
     */
    static boolean lit(BlockPos pos) {
        return host.level().getBlockState(pos).getValue(AbstractCompressedBlock.LIT);
    }

    /** Counts of the items dropped in the block at pos. */
    static Map<Item, Integer> dropsAt(BlockPos pos) {
        // merge adds the counts of several ItemEntities holding the same item, so two entities of
        // 1 coal each give 2.
        Map<Item, Integer> drops = new HashMap<>();
        for (Entity e : host.level().getAllEntities()) {
            if (e instanceof ItemEntity item && e.blockPosition().equals(pos)) drops.merge(item.getItem().getItem(), item.getItem().getCount(), Integer::sum);
        }
        return drops;
    }

    /** Points of the XP orbs in the block at pos. */
    static int xpAt(BlockPos pos) {
        // Orb values are summed, so the total is the same whether the XP came out as one orb or
        // several.
        return host.level().getAllEntities().stream().filter(e -> e instanceof ExperienceOrb && e.blockPosition().equals(pos))
                .mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
    }

    /** Smelts one raw gold (1.0 XP) in a fresh machine; the fuelled one burns coal, the powered one takes energy. */
    static AbstractCompressedEntityBlock smeltGold(BlockPos pos, boolean powered) {
        var be = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        // The first input slot; on these machines its output slot is the next index.
        int input = be.SLOTS_FOR_INPUT[0];
        // Two raw gold go in but only one is smelted, which leaves 1 raw gold and 1 ingot for the
        // break test to count.
        be.setItem(input, new ItemStack(Items.RAW_GOLD, 2));
        if (powered) {
            IEnergyStorage energy = host.level().getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
            // Ten offers of 500 energy each, up to 5000 if the machine takes them all.
            for (int i = 0; i < 10; i++) energy.receiveEnergy(500, false);
        } else {
            // Slot 0 is the fuel slot. One coal starts burning and the other stays, which is why
            // the break test expects 1 coal back.
            be.setItem(0, new ItemStack(Items.COAL, 2));
        }
        // Stops at the first tick the output slot fills, or after 400 ticks, and the next line
        // fails if nothing came out.
        for (int i = 0; i < 400 && be.getItem(input + 1).isEmpty(); i++) host.tick();
        assertEquals(Items.GOLD_INGOT, be.getItem(input + 1).getItem());
        return be;
    }

    @Test
    void placedMachineFacesThePlayerIsUnlitAndOpensItsOwnMenu() {
        var player = host.player();
        int turn = 0;
        try {
            for (String machine : MACHINES) {
                for (String tier : TIERS) {
                    String id = machineId(machine, tier);
                    // Turns the player in quarter steps (0, 90, 180, 270 degrees) so every facing
                    // gets checked across the machines.
                    player.setYRot(90 * (turn++ % 4));
                    BlockPos pos = at(id);
                    BlockState state = host.level().getBlockState(pos);
                    // The block faces the player, so FACING is the opposite of the direction the
                    // player looks in.
                    assertEquals(player.getDirection().getOpposite(), state.getValue(AbstractCompressedBlock.FACING), id);
                    assertFalse(state.getValue(AbstractCompressedBlock.LIT), id);

                    assertEquals(InteractionResult.CONSUME, host.useBlock(pos), id);
                    // The menu type is registered under the same id as the block, in the
                    // compressedfurnace namespace.
                    var type = BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath("compressedfurnace", id));
                    assertSame(type, player.containerMenu.getType(), id);
                    // The client player must hold the same menu type, which shows the open was
                    // synced.
                    assertSame(type, host.client().player.containerMenu.getType(), id);
                    player.closeContainer();
                }
            }
        } finally {
            // Resets the yaw and closes any menu even when an assertion fails, so later tests
            // start from a neutral player.
            player.setYRot(0);
            player.closeContainer();
        }
    }

    @Test
    void menuBindsToTheUsedMachineThoughThePlayerLooksAtAnotherWhenItOpens() {
        var player = host.player();
        try {
            for (String machine : MACHINES) {
                for (String tier : TIERS) {
                    String id = machineId(machine, tier);
                    BlockPos used = at(id), other = at(id);
                    // Looks at the second machine while the hit result below names the first, so
                    // the menu has to follow the hit position and not the player's view.
                    player.setLookingAt(other); // turned away between the click and the menu
                    host.level().getBlockState(used).useWithoutItem(host.level(), player,
                            new BlockHitResult(Vec3.atCenterOf(used), Direction.UP, used, false));
                    // Slot 0 of the menu must sit on the used block entity on the server, and on
                    // the client's copy of it in the next line.
                    assertSame(host.level().getBlockEntity(used), player.containerMenu.getSlot(0).container, id);
                    assertSame(host.client().level.getBlockEntity(used), host.client().player.containerMenu.getSlot(0).container, id);
                    player.closeContainer();
                }
            }
        } finally {
            player.closeContainer();
        }
    }

    @Test
    void fuelledMachineIsLitWhileItBurnsAndKeepsItsItemsWhenTheStateChanges() {
        BlockPos pos = at("compressed_furnace");
        var be = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        be.setItem(be.SLOTS_FOR_INPUT[0], new ItemStack(Items.RAW_IRON));
        be.setItem(0, new ItemStack(Items.STICK)); // 100 * 1.5 = 150 ticks, less than the 180 of one smelt
        host.tick();
        assertTrue(lit(pos));
        // The same instance after LIT flips, so the state change did not replace the block entity
        // or lose its items.
        assertSame(be, host.level().getBlockEntity(pos));
        host.tick(150);
        assertFalse(lit(pos));
        assertSame(be, host.level().getBlockEntity(pos));
        // The stick burns out before the smelt finishes, so the raw iron is still there.
        assertEquals(1, be.getItem(be.SLOTS_FOR_INPUT[0]).getCount());
        // Only the state changed; no items or XP may spill into the block.
        assertTrue(dropsAt(pos).isEmpty() && xpAt(pos) == 0, "a change of state drops nothing");
    }

    @Test
    void poweredMachineIsLitWhileItProcessesAndUnlitOnceDone() {
        BlockPos pos = at("powered_compressed_furnace");
        var be = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        IEnergyStorage energy = host.level().getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
        for (int i = 0; i < 10; i++) energy.receiveEnergy(500, false);
        host.tick();
        // Energy alone must not light the machine.
        assertFalse(lit(pos), "energy without input");
        be.setItem(be.SLOTS_FOR_INPUT[0], new ItemStack(Items.RAW_IRON));
        host.tick();
        assertTrue(lit(pos));
        // 180 ticks covers one full smelt.
        host.tick(180);
        assertEquals(Items.IRON_INGOT, be.getItem(be.SLOTS_FOR_INPUT[0] + 1).getItem());
        assertFalse(lit(pos), "input used up");
        // The smelt used only part of the 5000 energy offered.
        assertTrue(energy.getEnergyStored() > 0);
        assertTrue(dropsAt(pos).isEmpty() && xpAt(pos) == 0, "a change of state drops nothing");
    }

    @Test
    void generatorIsLitWhileItsFuelBurns() {
        BlockPos pos = at("compressed_generator");
        var be = (GeneratorBlockEntity) host.level().getBlockEntity(pos);
        host.tick();
        assertFalse(lit(pos));
        be.setItem(0, new ItemStack(Items.STICK, 2)); // 100 * 1.5 = 150 ticks each
        // The first tick takes one stick from the slot and starts its 150-tick burn.
        host.tick();
        assertTrue(lit(pos));
        assertEquals(1, be.getItem(0).getCount(), "the change of state keeps the second stick");
        // Removing the second stick means only the first one's 150 ticks can keep the generator
        // lit.
        be.removeItem(0, 1);
        // With the start tick this makes 150 ticks, and the burn has not yet run out.
        host.tick(149);
        assertTrue(lit(pos));
        // The last tick of the burn turns LIT off.
        host.tick();
        assertFalse(lit(pos));
        assertTrue(be.getEnergyStored() > 0);
        assertTrue(dropsAt(pos).isEmpty(), "a change of state drops nothing");
    }

    @Test
    void brokenMachinesDropTheirItemsAndTheirXpOnce() {
        for (String id : List.of("compressed_furnace", "powered_compressed_furnace")) {
            BlockPos pos = at(id);
            smeltGold(pos, id.startsWith("powered"));
            assertTrue(host.breakBlock(pos));
            Map<Item, Integer> drops = dropsAt(pos);
            // remove returns the count and takes the entry out, so the final check sees only items
            // that were not expected.
            assertEquals(1, drops.remove(Items.GOLD_INGOT), id);
            assertEquals(1, drops.remove(Items.RAW_GOLD), id);
            // One point, from the one raw gold smelted.
            assertEquals(1, xpAt(pos), id + ": XP points");
            // The machine drops itself as an item.
            assertEquals(1, drops.remove(block(id).asItem()), id);
            if (!id.startsWith("powered")) assertEquals(1, drops.remove(Items.COAL), id);
            // Nothing is left after the expected drops are taken out.
            assertEquals(Map.of(), drops, id);
            assertNull(host.level().getBlockEntity(pos), id);
        }
    }

    @Test
    void xpClaimedWithTheButtonIsNotGivenAgainWhenBroken() {
        BlockPos pos = at("compressed_furnace");
        var player = host.player();
        int before = player.totalExperience;
        // Claiming with the button gives the 1 point straight to the player.
        smeltGold(pos, false).giveXPWithButton(player);
        assertEquals(before + 1, player.totalExperience);
        host.breakBlock(pos);
        // Breaking must not drop that claimed point again.
        assertEquals(0, xpAt(pos));
    }

    @Test
    void brokenGeneratorDropsItsFuel() {
        BlockPos pos = at("compressed_generator");
        var be = (GeneratorBlockEntity) host.level().getBlockEntity(pos);
        be.setItem(0, new ItemStack(Items.COAL, 3));
        // One tick burns one coal, so 2 of the 3 are dropped along with the block.
        host.tick();
        host.breakBlock(pos);
        assertEquals(Map.of(Items.COAL, 2, block("compressed_generator").asItem(), 1), dropsAt(pos));
    }
}
