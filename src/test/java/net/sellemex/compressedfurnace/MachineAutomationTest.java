/*
 * Drives auto export, auto split and the XP button the way the screen does. While a machine's menu
 * is open, the test sends AutoExport, AutoSplitToggleButton, SetSideIO or XPButton through
 * Messages.sendToServer, ticks the host, then reads the block entity, a Chest placed beside it, or
 * the client menu's flags. The shared host, the Machine list, open, out, handler, setFace and the
 * face constants come from MachineSidesTest through the static import. Config values a test
 * changes are saved first and restored in finally. The direct menu-split test builds menus itself
 * and calls splitItemsInInputSlots without any packet.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.MachineSidesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.menu.blast.AbstractMultiBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.AbstractMultiFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredFurnaceMenu;
import net.sellemex.compressedfurnace.network.AutoExport;
import net.sellemex.compressedfurnace.network.AutoSplitToggleButton;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.SetSideIO;
import net.sellemex.compressedfurnace.network.XPButton;

/** Auto export, auto split and the XP button, through the screen's packets. */
class MachineAutomationTest {
    /** A plain 27-slot inventory block, as a chest is to its neighbours. */
    static final class Chest extends BlockEntity implements Container {
        /**
         * Twenty-seven slots, all starting empty.
         */
        final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

        Chest(BlockPos pos) { super(null, pos, Blocks.STONE.defaultBlockState()); }

        public int getContainerSize() { return items.size(); }
        public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
        public ItemStack getItem(int slot) { return items.get(slot); }
        /**
         * ItemStack.split returns up to amount items and leaves the rest in the slot.
         */
        public ItemStack removeItem(int slot, int amount) { return items.get(slot).split(amount); }
        public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
        public boolean stillValid(Player player) { return true; }
        /**
         * Counts every item in all slots, whatever the item.
         */
        int count() { return items.stream().mapToInt(ItemStack::getCount).sum(); }
    }

    static Chest chestAt(BlockPos pos) {
        // A stone block is set first so that the position has a block, then the Chest is attached
        // as its block entity. Flag 3 updates neighbours and clients.
        host.level().setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        Chest chest = new Chest(pos);
        host.level().setBlockEntity(chest);
        return chest;
    }

    /** MachineSidesTest.open, in this class's own x range. */
    static AbstractCompressedEntityBlock open(Machine m, int offset, int z) {
        return MachineSidesTest.open(m, 50 + offset, z);
    }

    static AbstractCompressedMenu clientMenu() {
        // One tick lets the server's menu state reach the client before the client menu's flags
        // are read.
        host.tick();
        return (AbstractCompressedMenu) host.client().player.containerMenu;
    }

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    static ModConfigSpec.IntValue rateValue(int tier, boolean powered) {
        // Tier 0 and tier 1 have their own cases; 2 and any other value fall to the
        // triple-compressed setting.
        return switch (tier) {
            case 0 -> powered ? Config.compressedItemPoweredTransferRate : Config.compressedItemTransferRate;
            case 1 -> powered ? Config.doubleCompressedItemPoweredTransferRate : Config.doubleCompressedItemTransferRate;
            default -> powered ? Config.tripleCompressedItemPoweredTransferRate : Config.tripleCompressedItemTransferRate;
        };
    }

    static ModConfigSpec.IntValue delayValue(int tier, boolean powered) {
        return switch (tier) {
            case 0 -> powered ? Config.compressedPoweredAutoItemDelay : Config.compressedAutoItemDelay;
            case 1 -> powered ? Config.doubleCompressedPoweredAutoItemDelay : Config.doubleCompressedAutoItemDelay;
            default -> powered ? Config.tripleCompressedPoweredAutoItemDelay : Config.tripleCompressedAutoItemDelay;
        };
    }

    @Test
    void autoExportMovesOutputsIntoTheChestAtTheConfiguredRateAndDelay() {
        int[][] saved = new int[6][2];
        for (int k = 0; k < 6; k++) {
            // Pair k covers tier k % 3, fuelled for k 0 to 2 and powered for k 3 to 5. For
            // example, k = 4 is double compressed powered, with rate 5 and delay 11.
            saved[k] = new int[]{rateValue(k % 3, k >= 3).get(), delayValue(k % 3, k >= 3).get()};
            rateValue(k % 3, k >= 3).set(1 + k);       // 1..6, a different rate for each tier and kind
            delayValue(k % 3, k >= 3).set(3 + 2 * k);  // 3..13
        }
        try {
            for (int i = 0; i < MACHINES.size(); i++) {
                Machine m = MACHINES.get(i);
                // k selects the same pair set above, so each machine expects its own rate and
                // delay.
                int k = i % 3 + (m.powered() ? 3 : 0), rate = 1 + k, delay = 3 + 2 * k;
                String id = m.id();
                AbstractCompressedEntityBlock be = open(m, i, 12);
                Chest chest = chestAt(be.getBlockPos().below()); // DOWN is an OUTPUT face by default
                be.setItem(out(be, 0), new ItemStack(m.result(), 40));
                Messages.sendToServer(AutoExport.create());
                assertTrue(clientMenu().exportEnabled(), id);
                // The first batch of rate items arrives by the tick inside clientMenu, right after
                // export is switched on.
                assertEquals(rate, chest.count(), id);
                host.tick(delay - 1);
                assertEquals(rate, chest.count(), id);
                host.tick();
                // The next batch comes exactly delay ticks later. With rate 1 and delay 3, the
                // chest holds 1 until the third further tick, then 2, and the output drops from 40
                // to 38.
                assertEquals(2 * rate, chest.count(), id);
                assertEquals(40 - 2 * rate, be.getItem(out(be, 0)).getCount(), id);

                // A second AutoExport switches export off, so no more items arrive even over two
                // full delays.
                Messages.sendToServer(AutoExport.create());
                host.tick(2 * delay);
                assertEquals(2 * rate, chest.count(), id);
                host.player().closeContainer();
            }
        } finally {
            for (int k = 0; k < 6; k++) {
                rateValue(k % 3, k >= 3).set(saved[k][0]);
                delayValue(k % 3, k >= 3).set(saved[k][1]);
            }
        }
    }

    @Test
    void autoExportPushesOnlyThroughOutputOrIoFacesAndResetAllTurnsItOff() {
        for (Machine m : new Machine[]{MACHINES.get(0), MACHINES.get(9)}) {
            // The powered machine takes the next x so the two placements do not share a position.
            int x = m.powered() ? 1 : 0;
            AbstractCompressedEntityBlock be = open(m, x, 14);
            Chest down = chestAt(be.getBlockPos().below());
            Chest up = chestAt(be.getBlockPos().above());
            Chest north = chestAt(be.getBlockPos().relative(Direction.NORTH));
            // With DOWN set to none, UP to input and NORTH to input/output, only the north chest
            // may receive items.
            setFace(Direction.DOWN, NONE);
            setFace(Direction.UP, INPUT);
            setFace(Direction.NORTH, IO);
            be.setItem(out(be, 1), new ItemStack(m.result(), 10));
            Messages.sendToServer(AutoExport.create());
            host.tick(200);
            assertEquals(0, down.count());
            assertEquals(0, up.count());
            assertTrue(north.count() > 0);

            // The reset-all SetSideIO also clears the export flag, as the client menu shows.
            Messages.sendToServer(new SetSideIO(null, true));
            assertFalse(clientMenu().exportEnabled());
            host.player().closeContainer();
        }
    }

    @Test
    void autoExportCountsTheRateOverAllOutputsTogether() {
        int saved = Config.compressedItemTransferRate.get();
        Config.compressedItemTransferRate.set(3);
        try {
            AbstractCompressedEntityBlock be = open(MACHINES.get(0), 2, 14);
            Chest chest = chestAt(be.getBlockPos().below());
            be.setItem(out(be, 0), new ItemStack(Items.IRON_INGOT, 1));
            be.setItem(out(be, 1), new ItemStack(Items.IRON_INGOT, 5));
            Messages.sendToServer(AutoExport.create());
            host.tick();
            assertEquals(3, chest.count());
            // One tick moves 3 items across both outputs together: the single item from output 0
            // plus 2 from output 1, which leaves 3 there.
            assertEquals(3, be.getItem(out(be, 1)).getCount());
            host.player().closeContainer();
        } finally {
            Config.compressedItemTransferRate.set(saved);
        }
    }

    @Test
    void autoSplitSpreadsOneStackOverTheFreeInputsOfTheTier() {
        for (int i = 0; i < MACHINES.size(); i++) {
            Machine m = MACHINES.get(i);
            String id = m.id();
            AbstractCompressedEntityBlock be = open(m, i, 16);
            Messages.sendToServer(AutoSplitToggleButton.create());
            assertTrue(clientMenu().autoSplitEnabled(), id);
            // An empty remainder means all 10 items were accepted through the top face.
            assertTrue(handler(be, Direction.UP).insertItem(0, new ItemStack(m.input(), 10), false).isEmpty(), id);
            host.tick();
            int n = be.SLOTS_FOR_INPUT.length;
            for (int k = 0; k < n; k++) {
                // Each of the n inputs gets 10 / n, and the first 10 % n get one more. With n = 4
                // the counts are 3, 3, 2, 2; with n = 3 they are 4, 3, 3.
                assertEquals(10 / n + (k < 10 % n ? 1 : 0), be.getItem(be.SLOTS_FOR_INPUT[k]).getCount(), id + " input " + k);
            }

            // This second toggle switches splitting off. Ten items left in input 0 then stay there
            // across two ticks.
            Messages.sendToServer(AutoSplitToggleButton.create());
            for (int k = 1; k < n; k++) be.setItem(be.SLOTS_FOR_INPUT[k], ItemStack.EMPTY);
            be.setItem(be.SLOTS_FOR_INPUT[0], new ItemStack(m.input(), 10));
            host.tick(2);
            assertEquals(10, be.getItem(be.SLOTS_FOR_INPUT[0]).getCount(), id);
            assertFalse(clientMenu().autoSplitEnabled(), id);
            host.player().closeContainer();
        }
    }

    @Test
    void autoSplitSkipsTakenInputsAndInputsWhoseOutputHoldsSomethingElse() {
        Machine m = MACHINES.get(1); // double compressed furnace: four inputs
        AbstractCompressedEntityBlock be = open(m, 0, 18);
        int[] in = be.SLOTS_FOR_INPUT;
        // Output 1 holds flint, so input 1 is skipped. Input 2 already holds cobblestone, so only
        // inputs 0 and 3 share the 9 items: 5 and 4, the extra one going to the first. The
        // cobblestone stays at 1.
        be.setItem(out(be, 1), new ItemStack(Items.FLINT));
        be.setItem(in[2], new ItemStack(Items.COBBLESTONE));
        be.setItem(in[0], new ItemStack(m.input(), 9));
        Messages.sendToServer(AutoSplitToggleButton.create());
        host.tick();
        assertEquals(5, be.getItem(in[0]).getCount());
        assertTrue(be.getItem(in[1]).isEmpty());
        assertEquals(1, be.getItem(in[2]).getCount());
        assertEquals(4, be.getItem(in[3]).getCount());
        host.player().closeContainer();
    }

    /** The menu classes' own splitItemsInInputSlots: the first input's item is spread, every other item keeps its input. */
    @Test
    void menuSplitSpreadsTheFirstInputsItemOverTheEmptyInputsAndKeepsOtherItems() {
        Level level = host.level();
        Inventory inv = host.player().getInventory();
        AbstractCompressedEntityBlock fuelled = Kit.place(700, "double_compressed_furnace");
        AbstractCompressedEntityBlock powered = Kit.place(703, "powered_double_compressed_furnace");
        String tier = "double_compressed";
        // Each menu is an anonymous subclass whose quickMoveStack moves nothing; only
        // splitItemsInInputSlots is called. The fuelled entity serves both fuelled menus and the
        // powered entity the three powered menus, so the inputs are reset before each run.
        List<Map.Entry<AbstractCompressedEntityBlock, Runnable>> splits = List.of(
                Map.entry(fuelled, () -> new AbstractMultiFurnaceMenu(null, 1, level, inv, fuelled.getBlockPos(), tier) {
                    public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; } }.splitItemsInInputSlots(tier)),
                Map.entry(fuelled, () -> new AbstractMultiBlastFurnaceMenu(null, 1, level, inv, fuelled.getBlockPos(), tier) {
                    public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; } }.splitItemsInInputSlots(tier)),
                Map.entry(powered, () -> new PoweredFurnaceMenu(null, 1, level, inv, powered.getBlockPos(), tier) {
                    public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; } }.splitItemsInInputSlots(tier)),
                Map.entry(powered, () -> new PoweredBlastFurnaceMenu(null, 1, level, inv, powered.getBlockPos(), tier) {
                    public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; } }.splitItemsInInputSlots(tier)),
                Map.entry(powered, () -> new PoweredCrusherMenu(null, 1, level, inv, powered.getBlockPos(), tier) {
                    public ItemStack quickMoveStack(Player p, int i) { return ItemStack.EMPTY; } }.splitItemsInInputSlots(tier)));
        for (int n = 0; n < splits.size(); n++) {
            AbstractCompressedEntityBlock be = splits.get(n).getKey();
            int[] in = be.SLOTS_FOR_INPUT;
            be.setItem(in[0], new ItemStack(Items.RAW_IRON, 10));
            be.setItem(in[1], new ItemStack(Items.RAW_GOLD, 5));
            be.setItem(in[2], ItemStack.EMPTY);
            be.setItem(in[3], new ItemStack(Items.RAW_IRON, 6));
            splits.get(n).getValue().run();
            // The 16 raw iron from inputs 0 and 3 spread over inputs 0, 2 and 3: 16 / 3 is 5 with
            // 1 left, so input 0 gets 6. The gold in input 1 keeps its slot and count.
            int[] counts = {6, 5, 5, 5};
            for (int k = 0; k < 4; k++) {
                assertEquals(k == 1 ? Items.RAW_GOLD : Items.RAW_IRON, be.getItem(in[k]).getItem(), "menu " + n + " input " + k);
                assertEquals(counts[k], be.getItem(in[k]).getCount(), "menu " + n + " input " + k);
            }
        }
    }

    @Test
    void xpButtonGivesTheEarnedXpOnceAndClearsTheFlag() {
        // Crushing cobblestone gives 2.0 XP each, so the payout is exact.
        for (Machine m : new Machine[]{MACHINES.get(6), MACHINES.get(15)}) {
            String id = m.id();
            AbstractCompressedEntityBlock be = open(m, m.powered() ? 1 : 0, 20);
            if (m.powered()) {
                var energy = host.level().getCapability(Capabilities.EnergyStorage.BLOCK, be.getBlockPos(), null);
                // Energy is offered until the storage accepts none, which leaves it full.
                while (energy.receiveEnergy(10000, false) > 0) { }
            } else {
                setFace(Direction.NORTH, FUEL);
                // The north face is made a fuel face first, so the coal is inserted into the fuel
                // slot through it.
                handler(be, Direction.NORTH).insertItem(0, new ItemStack(Items.COAL, 4), false);
            }
            handler(be, Direction.UP).insertItem(0, new ItemStack(m.input()), false);
            handler(be, Direction.UP).insertItem(1, new ItemStack(m.input()), false);
            // Ticks until both inputs are empty, giving up after 2000 ticks.
            for (int t = 0; t < 2000 && !(be.getItem(be.SLOTS_FOR_INPUT[0]).isEmpty() && be.getItem(be.SLOTS_FOR_INPUT[1]).isEmpty()); t++) host.tick();
            // XP is not reported as waiting while the crushed results are still in the outputs.
            assertFalse(clientMenu().hasXPWaiting(), id);
            var down = handler(be, Direction.DOWN);
            // Pulling everything out through the bottom face empties the outputs, after which XP
            // shows as waiting.
            for (int s = 0; s < down.getSlots(); s++) down.extractItem(s, 64, false);
            assertTrue(clientMenu().hasXPWaiting(), id);

            int before = host.player().totalExperience;
            Messages.sendToServer(XPButton.create());
            // Two crushed items at 2.0 XP each give 4 points.
            assertEquals(before + 4, host.player().totalExperience, id);
            assertFalse(clientMenu().hasXPWaiting(), id);
            Messages.sendToServer(XPButton.create());
            // A second press adds nothing, because the flag was cleared by the first.
            assertEquals(before + 4, host.player().totalExperience, id);
            host.player().closeContainer();
        }
    }
}
