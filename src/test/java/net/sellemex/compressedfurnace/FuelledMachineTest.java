/*
 * Drives the three tiers of furnace, blast furnace and crusher through the shared host. It checks
 * cooking on fuel, crusher extras, shift-click moves, input rules, pausing and save/reload. In
 * every machine slot 0 holds fuel and each line pairs input slot 1 + 2i with output slot 2 + 2i.
 * Tier t has 2(t + 1) lines. Positions come from the static nextX counter, so no two machines
 * share a block. The crusher test changes the config and restores it in finally, so later tests
 * see the original values.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInHost;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;

/** The fuelled furnaces, blast furnaces and crushers: cooking on fuel, menus, input rules and saving. */
class FuelledMachineTest {
    /**
     * Paired by index with SMELTED: SMELTED[i] is what SMELTABLE[i] cooks into. There are six
     * entries, enough for the top tier's six lines.
     */
    static final Item[] SMELTABLE = {Items.SAND, Items.COBBLESTONE, Items.RAW_IRON, Items.RAW_GOLD, Items.RAW_COPPER, Items.IRON_ORE};
    static final Item[] SMELTED = {Items.GLASS, Items.STONE, Items.IRON_INGOT, Items.GOLD_INGOT, Items.COPPER_INGOT, Items.IRON_INGOT};

    static StandInHost host;
    /**
     * Advanced by 2 before each placement, so the first machine sits at x 2002.
     */
    static int nextX = 2000;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    static AbstractCompressedEntityBlock place(String id) {
        return Kit.place(nextX += 2, id);
    }

    /**
     * Burn ticks of one coal at a tier: 1600 scaled by that tier's multiplier and truncated. For
     * example, a multiplier of 1.5 gives 2400. The tier indexes the three config values in order,
     * so only 0 to 2 are valid.
     */
    static int coalTicks(int tier) {
        double multiplier = List.of(Config.compressedFuelMultiplier, Config.doubleCompressedFuelMultiplier,
                Config.tripleCompressedFuelMultiplier).get(tier).get();
        return (int) (1600 * multiplier);
    }

    @Test
    void furnacesSmeltEveryInputAtTheTierSpeedUntilTheCoalIsSpent() {
        for (int tier = 0; tier < 3; tier++) {
            AbstractCompressedEntityBlock furnace = place(TIERS.get(tier) + "_furnace");
            // 2, 4 or 6 lines, as tier rises.
            int lines = 2 * (tier + 1);
            furnace.setItem(0, new ItemStack(Items.COAL));
            for (int i = 0; i < lines; i++) furnace.setItem(1 + 2 * i, new ItemStack(SMELTABLE[i], 64));
            int cook = cookTime(tier);
            // One tick short of a full cook, nothing has been output yet.
            host.tick(cook - 1);
            assertTrue(furnace.getItem(2).isEmpty(), TIERS.get(tier));
            // By 2 × cook ticks every line has made 2 items at once, all from the one coal.
            host.tick(cook + 1);
            assertTrue(lit(furnace));
            for (int i = 0; i < lines; i++) assertEquals(new ItemStack(SMELTED[i], 2).toString(), furnace.getItem(2 + 2 * i).toString());
            // Runs through the coal's whole burn plus one more cook, so the last item has time to
            // finish.
            host.tick(coalTicks(tier) + cook);
            // Whole items per coal by integer division. For example, 2400 burn ticks at a 150-tick
            // cook gives 16 per line, leaving 48 inputs.
            int made = coalTicks(tier) / cook;
            for (int i = 0; i < lines; i++) {
                assertEquals(made, furnace.getItem(2 + 2 * i).getCount(), TIERS.get(tier) + " line " + i);
                assertEquals(64 - made, furnace.getItem(1 + 2 * i).getCount());
            }
            // Once the single coal is spent and no more fuel is present, the machine goes out.
            assertTrue(furnace.getItem(0).isEmpty());
            assertFalse(lit(furnace));
        }
    }

    @Test
    void blastFurnacesBlastOres() {
        for (int tier = 0; tier < 3; tier++) {
            AbstractCompressedEntityBlock blast = place(TIERS.get(tier) + "_blast_furnace");
            blast.setItem(0, new ItemStack(Items.COAL));
            blast.setItem(1, new ItemStack(Items.RAW_IRON, 4));
            blast.setItem(3, new ItemStack(Items.RAW_GOLD, 4));
            // Two cook times give 2 ingots on each line.
            host.tick(2 * cookTime(tier));
            assertEquals(2, blast.getItem(2).getCount(), TIERS.get(tier));
            assertTrue(blast.getItem(2).is(Items.IRON_INGOT));
            assertTrue(blast.getItem(4).is(Items.GOLD_INGOT));
        }
    }

    @Test
    void crushersCrushWithTheTierChanceOfExtraItems() {
        // Saves the three chance lists so that finally restores them even when an assertion fails.
        List<? extends Double> c1 = Config.compressedChances.get(), c2 = Config.doubleCompressedChances.get(), c3 = Config.tripleCompressedChances.get();
        try {
            // A chance of 1.0 always adds an item and 0.0 never does. The extras per operation are
            // therefore 1, 1 + 1 = 2 and 1 + 0 + 1 = 2, which is what extra holds.
            Config.compressedChances.set(List.of(1.0));
            Config.doubleCompressedChances.set(List.of(1.0, 1.0));
            Config.tripleCompressedChances.set(List.of(1.0, 0.0, 1.0));
            int[] extra = {1, 2, 2};
            for (int tier = 0; tier < 3; tier++) {
                AbstractCompressedEntityBlock crusher = place(TIERS.get(tier) + "_crusher");
                crusher.setItem(0, new ItemStack(Items.COAL));
                crusher.setItem(1, new ItemStack(Items.IRON_ORE, 4));
                crusher.setItem(3, new ItemStack(Items.WHITE_WOOL, 4)); // #wool -> 4 string
                host.tick(2 * cookTime(tier));
                assertTrue(crusher.getItem(2).is(Items.RAW_IRON), TIERS.get(tier));
                assertTrue(crusher.getItem(4).is(Items.STRING), TIERS.get(tier));
                // Two operations, each giving its base count plus the tier's extras. For example,
                // at the top tier iron ore gives 2 × (2 + 2) = 8 raw iron.
                assertEquals(2 * (2 + extra[tier]), crusher.getItem(2).getCount(), TIERS.get(tier));
                assertEquals(2 * (4 + extra[tier]), crusher.getItem(4).getCount(), TIERS.get(tier));
            }
            // Extra items never push an output past a full stack.
            AbstractCompressedEntityBlock crusher = place("compressed_crusher");
            crusher.setItem(0, new ItemStack(Items.COAL));
            crusher.setItem(1, new ItemStack(Items.IRON_ORE, 4));
            crusher.setItem(2, new ItemStack(Items.RAW_IRON, 62));
            host.tick(2 * cookTime(0));
            assertEquals(64, crusher.getItem(2).getCount());
            assertEquals(3, crusher.getItem(1).getCount());
        } finally {
            Config.compressedChances.set(c1);
            Config.doubleCompressedChances.set(c2);
            Config.tripleCompressedChances.set(c3);
        }
    }

    /** Opens the machine's menu as the player, with an empty inventory. */
    static AbstractContainerMenu open(AbstractCompressedEntityBlock machine) {
        var inventory = host.player().getInventory();
        // Empties every inventory slot, so moved items land in known places and later counts
        // include only what the test put there.
        for (int i = 0; i < inventory.getContainerSize(); i++) inventory.setItem(i, ItemStack.EMPTY);
        // Using the block opens its menu on the server, and containerMenu is then that menu.
        host.useBlock(machine.getBlockPos());
        return host.player().containerMenu;
    }

    static void shiftClick(AbstractContainerMenu menu, int slot) {
        // QUICK_MOVE with button 0 is a shift-click on the given menu slot.
        menu.clicked(slot, 0, ClickType.QUICK_MOVE, host.player());
    }

    @Test
    void shiftClickSendsFuelAndInputsInAndOutputsBack() {
        String[] machines = {"furnace", "blast_furnace", "crusher"};
        // Each row is for one machine. [0] is an input moved in from the inventory, [1] another
        // valid input that pre-fills the earlier lines, and [2] an output to move back.
        Item[][] io = {{Items.SAND, Items.COBBLESTONE, Items.GLASS}, {Items.RAW_IRON, Items.RAW_GOLD, Items.IRON_INGOT},
                {Items.IRON_ORE, Items.COBBLESTONE, Items.RAW_IRON}};
        for (int m = 0; m < 3; m++) {
            for (int tier = 0; tier < 3; tier++) {
                String id = TIERS.get(tier) + "_" + machines[m];
                AbstractCompressedEntityBlock machine = place(id);
                // A tier t machine has 4t + 5 slots: fuel plus 2(t + 1) pairs. Tier 1 gives
                // lastInput 7 and size 9. Menu slots size, size + 1 and size + 2 show inventory
                // slots 9, 10 and 11.
                int lastInput = 4 * tier + 3, size = lastInput + 2;
                // Fills every input except the last one, so the new input has only lastInput left
                // to go to.
                for (int slot = 1; slot < lastInput; slot += 2) machine.setItem(slot, new ItemStack(io[m][1]));
                machine.setItem(lastInput + 1, new ItemStack(io[m][2], 5));
                AbstractContainerMenu menu = open(machine);
                var inventory = host.player().getInventory();
                inventory.setItem(9, new ItemStack(Items.COAL, 10));
                inventory.setItem(10, new ItemStack(io[m][0], 16));
                inventory.setItem(11, new ItemStack(Items.FLINT));
                shiftClick(menu, size);
                shiftClick(menu, size + 1);
                shiftClick(menu, size + 2);
                // Shift-clicking the last output sends its 5 items back to the inventory.
                shiftClick(menu, lastInput + 1);
                assertEquals(new ItemStack(Items.COAL, 10).toString(), machine.getItem(0).toString(), id);
                assertEquals(new ItemStack(io[m][0], 16).toString(), machine.getItem(lastInput).toString(), id);
                assertTrue(machine.getItem(lastInput + 1).isEmpty(), id);
                // Flint is neither fuel nor a valid input, so no machine slot may take it.
                for (int slot = 0; slot < size; slot++) assertFalse(machine.getItem(slot).is(Items.FLINT), id);
                Item result = io[m][2];
                assertEquals(5, inventory.items.stream().filter(s -> s.is(result)).mapToInt(ItemStack::getCount).sum(), id);
                assertTrue(inventory.items.stream().anyMatch(s -> s.is(Items.FLINT)), id);
            }
        }
        // Leaves no menu open for the following tests.
        host.player().closeContainer();
    }

    @Test
    void inputsTakeOnlyItemsWithARecipeOfTheirMachinesType() {
        AbstractCompressedEntityBlock blast = place("compressed_blast_furnace");
        assertFalse(blast.canPlaceItem(1, new ItemStack(Items.SAND)), "sand smelts but does not blast");
        assertTrue(blast.canPlaceItem(1, new ItemStack(Items.RAW_IRON)));
        assertFalse(blast.canPlaceItem(2, new ItemStack(Items.RAW_IRON)), "an output takes nothing");
    }

    @Test
    void aMachineKeepsItsItemsProgressAndFuelAcrossSaveAndLoad() {
        // Double tier: slot 5 is the third line's input and slot 6 its output.
        AbstractCompressedEntityBlock furnace = place("double_compressed_furnace");
        int cook = cookTime(1);
        furnace.setItem(0, new ItemStack(Items.COAL));
        furnace.setItem(5, new ItemStack(Items.SAND, 3));
        // After cook + 10 ticks one sand is done and the next is 10 ticks into cooking.
        host.tick(cook + 10);
        AbstractCompressedEntityBlock loaded = (AbstractCompressedEntityBlock) host.saveAndReload(furnace.getBlockPos());
        assertNotSame(furnace, loaded);
        assertEquals(2, loaded.getItem(5).getCount());
        assertEquals(1, loaded.getItem(6).getCount());
        // Another cook − 11 ticks leaves the second sand one tick short of done. It finishes on
        // the next tick, which proves the cooking progress survived the reload exactly.
        host.tick(cook - 11);
        assertEquals(1, loaded.getItem(6).getCount());
        host.tick(1);
        assertEquals(2, loaded.getItem(6).getCount());
        // The coal was taken before the save, yet the furnace is still lit, so the remaining burn
        // time was kept too.
        assertTrue(loaded.getItem(0).isEmpty());
        assertTrue(lit(loaded));
    }

    @Test
    void fuelBurnsOnlyWhileSomeInputCanCookAndAFullOutputPausesOnlyItsLine() {
        AbstractCompressedEntityBlock furnace = place("compressed_furnace");
        furnace.setItem(0, new ItemStack(Items.COAL, 2));
        furnace.setItem(1, new ItemStack(Items.SAND, 4));
        furnace.setItem(2, new ItemStack(Items.GLASS, 64));
        host.tick(5);
        assertEquals(2, furnace.getItem(0).getCount());
        assertFalse(lit(furnace));
        furnace.setItem(3, new ItemStack(Items.COBBLESTONE, 4));
        host.tick(cookTime(0));
        assertEquals(1, furnace.getItem(0).getCount());
        assertEquals(1, furnace.getItem(4).getCount());
        assertEquals(4, furnace.getItem(1).getCount());
        assertEquals(64, furnace.getItem(2).getCount());
    }

    @Test
    void aLavaBucketBurnsLongAndLeavesItsBucket() {
        AbstractCompressedEntityBlock furnace = place("triple_compressed_furnace");
        AbstractContainerMenu menu = open(furnace);
        // Slot 11 is the triple tier's last input. Menu slot 13 (size for tier 2) shows inventory
        // slot 9.
        furnace.setItem(11, new ItemStack(Items.SAND, 4));
        host.player().getInventory().setItem(9, new ItemStack(Items.LAVA_BUCKET));
        shiftClick(menu, 13);
        host.tick(1);
        assertTrue(furnace.getItem(0).is(Items.BUCKET));
        // Lava's 20000 ticks scaled by the tier multiplier and truncated. The bucket is left
        // behind in the fuel slot.
        assertEquals((int) (20000 * Config.tripleCompressedFuelMultiplier.get()), ((AbstractCompressedMenu) menu).getProgressForSlot(1));
        host.player().closeContainer();
    }
}
