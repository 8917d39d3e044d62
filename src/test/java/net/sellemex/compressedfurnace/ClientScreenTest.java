/*
 * Drives the machines' client screens through a host that provides a client, a level and a player.
 * Each test places a block at its own x position, opens it by using the block, and ticks so menu
 * data reaches the client. It then checks the draw calls recorded in GuiGraphics against the
 * server-side machine and menu. Helpers find the 176 by 166 panel's origin, pick blits, tooltips,
 * ghost fills and buttons out of the recorded calls, and click just inside a button. After each
 * test the shift flag, the open screen and the player's inventory are reset, so no test sees
 * another's leftovers.
 */
package net.sellemex.compressedfurnace;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.minecraft.world.level.material.Fluids;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.menu.generator.GeneratorMenu;
import net.sellemex.compressedfurnace.menu.powered.AbstractCompressedPoweredMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredFurnaceMenu;
import net.sellemex.compressedfurnace.screen.OpenConfigScreen;
import net.sellemex.compressedfurnace.screen.furnace.CompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.generator.CompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredFurnaceScreen;

/** The client: each machine's screen opens over a client menu, draws the synced data, and its buttons reach the server. */
class ClientScreenTest {
    /**
     * Started once for the whole class and shared by every test.
     */
    static StandInHost host;
    static Minecraft mc;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
        mc = host.client();
    }

    @AfterEach
    void close() {
        // The shift flag is static, so a test that failed while holding it would change later
        // clicks.
        Screen.setShiftDown(false);
        if (mc.screen != null) mc.screen.onClose();
        // Clears every player slot, for example ingots shift-clicked out of a furnace.
        for (int i = 0; i < host.player().getInventory().getContainerSize(); i++) host.player().getInventory().setItem(i, ItemStack.EMPTY);
    }

    /**
     * Each test passes a different x, so no test finds another test's machine at its position.
     */
    static BlockPos place(int x, String id) {
        return Kit.place(x, id).getBlockPos();
    }

    /**
     * Whatever screen the client shows after using the block is returned, possibly null.
     */
    static Screen open(BlockPos pos) {
        host.useBlock(pos);
        return mc.screen;
    }

    /**
     * A fresh GuiGraphics per frame, so its calls hold only what this render drew.
     */
    static GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics();
        mc.screen.render(g, mouseX, mouseY, 0);
        return g;
    }

    /**
     * The panel is centred. For example, a width of 427 gives (427 - 176) / 2 = 125.
     */
    static int left() { return (mc.screen.width - 176) / 2; }

    static int top() { return (mc.screen.height - 166) / 2; }

    /** The blit drawn at (x, y) with texture coordinates (u, v): its [width, height], or null. */
    static List<Object> blitAt(GuiGraphics g, int x, int y, int u, int v) {
        // As the subList calls pick them, args 1 to 4 hold x, y, u and v, and args 5 and 6 hold
        // the drawn size.
        return g.calls.stream().filter(c -> c.kind().equals("blit") && c.args().subList(1, 5).equals(List.of(x, y, u, v)))
                .map(c -> c.args().subList(5, 7)).findFirst().orElse(null);
    }

    static List<List<String>> tooltips(GuiGraphics g) {
        return g.calls.stream().filter(c -> c.kind().equals("tooltip")).map(c -> (List<String>) c.args().get(0)).toList();
    }

    /** The dark squares drawn under ghost items. */
    static List<List<Object>> ghosts(GuiGraphics g) {
        // Only fills in exactly this colour count as ghosts. Args 0 to 3 are the rectangle's
        // corners.
        return g.calls.stream().filter(c -> c.kind().equals("fill") && c.args().get(4).equals(0x88000000)).map(c -> c.args()).toList();
    }

    /** The button with this label drawn last (on top). */
    static Button button(String label) {
        List<Button> found = mc.screen.renderables.stream().filter(r -> r instanceof Button b && b.getMessage().getString().equals(label))
                .map(r -> (Button) r).toList();
        assertFalse(found.isEmpty(), "a button labelled " + label);
        // The last match is taken because later renderables draw over earlier ones.
        return found.get(found.size() - 1);
    }

    static void click(Button b, int mouseButton) {
        // One pixel inside the corner so the click lands within the button's bounds.
        mc.screen.mouseClicked(b.getX() + 1, b.getY() + 1, mouseButton);
    }

    static TextColor colour(Button b) {
        return b.getMessage().getStyle().getColor();
    }

    static AbstractCompressedMenu serverMenu() {
        // The server player's open menu, which holds the server-side values that the client
        // drawing is checked against.
        return (AbstractCompressedMenu) host.player().containerMenu;
    }

    @Test
    void fuelledScreenDrawsFlameAndProgressFromSyncedData() {
        BlockPos pos = place(6000, "compressed_furnace");
        AbstractCompressedEntityBlock furnace = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        furnace.setItem(0, new ItemStack(Items.COAL));
        furnace.setItem(1, new ItemStack(Items.RAW_IRON));
        assertInstanceOf(CompressedFurnaceScreen.class, open(pos));
        // The flame is the only blit at left + 10, so no blit there means no flame.
        assertTrue(render(0, 0).calls.stream().noneMatch(c -> c.kind().equals("blit") && c.args().get(1).equals(left() + 10)),
                "no flame while unlit");

        // Fifty ticks are enough to be burning part-way through the coal, so the flame is neither
        // empty nor full.
        host.tick(50);
        GuiGraphics g = render(0, 0);
        AbstractCompressedMenu server = serverMenu();
        int flame = (int) (server.getLitProgress() * 13);
        assertTrue(flame > 0 && flame < 13);
        // The flame shrinks from the top. For example, flame 9 starts drawing at top + 24 with v =
        // 27, both shifted down by 13 - flame.
        assertEquals(List.of(14, flame), blitAt(g, left() + 10, top() + 20 + 13 - flame, 176, 23 + 13 - flame));
        // The expected bar is truncated to whole pixels out of 23, just as the screen must draw
        // it.
        int bar = (int) ((float) server.getProgressForSlot(2) / server.getMaxProgressForSlot(3) * 23);
        assertTrue(bar > 0);
        assertEquals(List.of(16, bar), blitAt(g, left() + 71, top() + 27, 176, 0));
        // The second input sits 21 pixels to the right; it is still drawn, but with zero length.
        assertEquals(List.of(16, 0), blitAt(g, left() + 71 + 21, top() + 27, 176, 0), "the idle second input draws an empty bar");
    }

    @Test
    void poweredScreenDrawsEnergyBarAndItsTooltip() {
        BlockPos pos = place(6010, "powered_compressed_furnace");
        var energy = host.level().getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
        // Three receipts of 400 give the 1200 asserted below.
        for (int i = 0; i < 3; i++) energy.receiveEnergy(400, false);
        assertInstanceOf(PoweredCompressedFurnaceScreen.class, open(pos));
        // One tick lets the client menu receive the energy values it reads.
        host.tick();
        AbstractCompressedPoweredMenu menu = (AbstractCompressedPoweredMenu) mc.player.containerMenu;
        assertEquals(1200, menu.getEnergy());
        assertEquals(10000, menu.getMaxEnergy());

        // The mouse is placed inside the 14-wide energy bar so its tooltip is drawn.
        GuiGraphics g = render(left() + 22 + 7, top() + 17 + 20);
        // 1200 * 42 / 10000 is 5 in integer arithmetic, and the bar grows upward from top + 59.
        int height = 1200 * 42 / 10000;
        assertEquals(List.of(14, height), blitAt(g, left() + 22, top() + 17 + 42 - height, 176, 22));
        assertTrue(tooltips(g).contains(List.of("1,200 / 10,000 FE")));
        // Fifteen pixels from the bar's left edge lies outside its 14-pixel width.
        assertFalse(tooltips(render(left() + 22 + 15, top() + 17)).contains(List.of("1,200 / 10,000 FE")), "no tooltip beside the bar");
    }

    @Test
    void generatorScreenDrawsFlameEnergyAndLavaWithTooltips() {
        BlockPos pos = place(6020, "compressed_generator");
        IFluidHandler tank = host.level().getCapability(Capabilities.FluidHandler.BLOCK, pos, null);
        tank.fill(new FluidStack(Fluids.LAVA, 2500), IFluidHandler.FluidAction.EXECUTE);
        ((Container) host.level().getBlockEntity(pos)).setItem(0, new ItemStack(Items.COAL));
        assertInstanceOf(CompressedGeneratorScreen.class, open(pos));
        // Twenty ticks light the coal and build up some energy while the tank keeps its lava.
        host.tick(20);
        GeneratorMenu server = (GeneratorMenu) host.player().containerMenu;
        assertTrue(server.isLit() && server.getEnergy() > 0 && server.getLava() > 0);

        GuiGraphics g = render(left() + 20 + 9, top() + 14 + 30);
        // The tank is 62 pixels tall and fills from the bottom, like the flame and energy bar.
        int lava = server.getLava() * 62 / server.getMaxLava();
        assertEquals(List.of(18, lava), blitAt(g, left() + 20, top() + 14 + 62 - lava, 176, 57));
        int energy = server.getEnergy() * 42 / server.getMaxEnergy();
        assertEquals(List.of(14, energy), blitAt(g, left() + 117, top() + 22 + 42 - energy, 176, 1));
        int flame = (int) (server.getBurnProgress() * 13);
        assertEquals(List.of(14, flame), blitAt(g, left() + 57, top() + 24 + 13 - flame, 176, 42 + 13 - flame));
        // The expected text uses the same format as StringHelper.displayLava. The failure message
        // lists the tooltips that were actually drawn.
        assertTrue(tooltips(g).contains(List.of(String.format(Locale.ROOT, "%,d / %,d mB", server.getLava(), server.getMaxLava()))), tooltips(g).toString());

        // Moving the mouse onto the energy bar switches the tooltip to energy.
        g = render(left() + 117 + 7, top() + 22 + 20);
        assertTrue(tooltips(g).contains(List.of(String.format(Locale.ROOT, "%,d / %,d FE", server.getEnergy(), server.getMaxEnergy()))), tooltips(g).toString());
    }

    @Test
    void buttonsSendTheirPacketsAndTakeTheSyncedColour() {
        BlockPos pos = place(6030, "compressed_furnace");
        AbstractCompressedEntityBlock furnace = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        open(pos);
        click(button("S"), 0);
        // The click reaches the server machine at once, before any tick.
        assertTrue(furnace.isAutoSplitEnabled());
        render(0, 0);
        // The colour comes from synced menu data, so it stays red until a tick delivers the
        // change.
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.DARK_RED), colour(button("S")), "not synced before the tick");
        host.tick();
        render(0, 0);
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GREEN), colour(button("S")));

        // The side panel's buttons stay hidden until < opens it.
        assertFalse(button("E").visible);
        click(button("<"), 0);
        render(0, 0);
        assertTrue(button("E").visible);
        click(button("E"), 0);
        assertTrue(furnace.isExportEnabled());

        Direction facing = serverMenu().getFacing();
        click(button("U"), 0); // INPUT -> OUTPUT
        click(button("R"), 1); // NONE -> FUEL, backwards
        // With shift held, a click clears the side to NONE instead of stepping it.
        Screen.setShiftDown(true);
        click(button("D"), 0); // OUTPUT -> NONE
        Screen.setShiftDown(false);
        assertEquals("OUTPUT", serverMenu().getSlotTypeForSide(Direction.UP).name());
        // The R button maps to the side counter-clockwise from the machine's facing.
        assertEquals("FUEL", serverMenu().getSlotTypeForSide(facing.getCounterClockWise()).name());
        assertEquals("NONE", serverMenu().getSlotTypeForSide(Direction.DOWN).name());
        host.tick();
        // The mouse is placed over U so its tooltip is drawn.
        GuiGraphics g = render(button("U").getX() + 1, button("U").getY() + 1);
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GREEN), colour(button("E")));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.DARK_RED), colour(button("U")));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.YELLOW), colour(button("R")));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.WHITE), colour(button("D")));
        assertTrue(tooltips(g).contains(List.of("Side: up", "Current State: OUTPUT", "Hold Shift to Clear this Side!")));

        click(button("Reset"), 0);
        // Reset returns every side to NONE and also turns export off.
        for (Direction side : Direction.values()) assertEquals("NONE", serverMenu().getSlotTypeForSide(side).name(), side.getName());
        assertFalse(furnace.isExportEnabled());
    }

    @Test
    void hiddenSideButtonsTakeNoClickAndShowNoTooltipUntilThePanelOpens() {
        open(place(6035, "powered_compressed_furnace"));
        Button up = button("U");
        // A hidden button draws no tooltip, even under the mouse.
        assertTrue(tooltips(render(up.getX() + 1, up.getY() + 1)).isEmpty());
        click(up, 0);
        // The click did not cycle UP, which stays INPUT, its starting state here.
        assertEquals("INPUT", serverMenu().getSlotTypeForSide(Direction.UP).name());
        click(button("<"), 0);
        // Rendering after < makes the side buttons visible, so the next click counts.
        render(0, 0);
        click(up, 0);
        // One visible click steps INPUT to OUTPUT.
        assertEquals("OUTPUT", serverMenu().getSlotTypeForSide(Direction.UP).name());
    }

    @Test
    void poweredScreensOwnSplitButtonReachesThePoweredMachine() {
        BlockPos pos = place(6040, "powered_compressed_furnace");
        open(pos);
        click(button("S"), 0);
        // The powered screen's own S button sets auto split on the powered machine.
        assertTrue(((AbstractCompressedEntityBlock) host.level().getBlockEntity(pos)).isAutoSplitEnabled());
        host.tick();
        render(0, 0);
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GREEN), colour(button("S")));
    }

    @Test
    void xpBottleAppearsAfterSmeltingAndPaysOut() {
        BlockPos pos = place(6050, "compressed_furnace");
        AbstractCompressedEntityBlock furnace = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        furnace.setItem(0, new ItemStack(Items.COAL));
        furnace.setItem(1, new ItemStack(Items.RAW_IRON, 3));
        open(pos);
        // Seven hundred ticks smelt all three raw iron, leaving the input empty.
        host.tick(700);
        assertTrue(furnace.getItem(2).is(Items.IRON_INGOT) && furnace.getItem(1).isEmpty());
        // No bottle is drawn while the output slot still holds ingots.
        assertNull(blitAt(render(0, 0), left() + 22, top() + 62, 176, 38), "no bottle while the output is full");

        Screen.setShiftDown(true);
        // Shift-clicking the output slot at (70, 55) moves the ingots into the player's inventory.
        mc.screen.mouseClicked(left() + 70 + 4, top() + 55 + 4, 0);
        Screen.setShiftDown(false);
        assertTrue(furnace.getItem(2).isEmpty());
        // One tick syncs the waiting-XP flag so the screen draws the bottle.
        host.tick();
        assertEquals(List.of(11, 15), blitAt(render(0, 0), left() + 22, top() + 62, 176, 38));
        int before = host.player().totalExperience;
        mc.screen.mouseClicked(left() + 22 + 5, top() + 62 + 7, 0);
        // Three smelts at 0.7 each give 2.1, so at least 2 whole points.
        assertTrue(host.player().totalExperience >= before + 2, "3 x 0.7 XP");
        host.tick();
        assertNull(blitAt(render(0, 0), left() + 22, top() + 62, 176, 38));
    }

    @Test
    void olderPoweredFurnaceScreensXpBottleTakesTheClick() {
        BlockPos pos = place(6055, "powered_compressed_furnace");
        AbstractCompressedEntityBlock furnace = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        var energy = host.level().getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
        // Keeps filling until the storage accepts nothing more, so it is full.
        while (energy.receiveEnergy(10000, false) > 0) { }
        furnace.setItem(0, new ItemStack(Items.RAW_IRON, 2));
        open(pos);
        // Two cook times plus a margin smelt both raw iron.
        host.tick(2 * Kit.cookTime(0) + 5);
        assertTrue(furnace.getItem(0).isEmpty() && furnace.getItem(1).is(Items.IRON_INGOT));
        // Emptying the output by hand lets the server flag the recorded XP as waiting.
        furnace.setItem(1, ItemStack.EMPTY);
        host.tick();
        assertTrue(serverMenu().hasXPWaiting());

        // Built by hand on the client, with 15 main values and a two-value auxiliary block whose
        // index 1 is set as the server would sync it.
        SimpleContainerData aux = new SimpleContainerData(2);
        aux.set(1, 1); // XP waiting, as the server syncs it
        PoweredFurnaceMenu menu = new PoweredFurnaceMenu(null, 0, mc.level, mc.player.getInventory(), pos, "compressed", new SimpleContainerData(15), aux) {
            // Overridden so the anonymous subclass has a quickMoveStack of its own.
            public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
        };
        mc.setScreen(new PoweredFurnaceScreen<>(menu, mc.player.getInventory(), Component.literal("Furnace"), "compressed") {});
        // This older screen draws its bottle from v 65 rather than 38, at the same spot.
        assertEquals(List.of(11, 15), blitAt(render(0, 0), left() + 22, top() + 62, 176, 65));
        int before = host.player().totalExperience;
        mc.screen.mouseClicked(left() + 22 + 5, top() + 62 + 7, 0);
        // Two smelts at 0.7 give 1.4, so at least 1 whole point.
        assertTrue(host.player().totalExperience >= before + 1, "2 x 0.7 XP");
    }

    @Test
    void lockedInputShowsGhostsOfTheInputsThatMakeItsOutput() {
        BlockPos pos = place(6060, "compressed_furnace");
        AbstractCompressedEntityBlock furnace = (AbstractCompressedEntityBlock) host.level().getBlockEntity(pos);
        // An ingot in output 2 locks input 1 to inputs that make ingots. A stick in slot 4 gives
        // input 3 nothing to suggest.
        furnace.setItem(2, new ItemStack(Items.IRON_INGOT));
        furnace.setItem(4, new ItemStack(Items.STICK));
        open(pos);
        GuiGraphics g = render(0, 0);
        // Exactly one 16 by 16 ghost square, drawn over input 1 at (70, 6).
        assertEquals(List.of(List.of(left() + 70, top() + 6, left() + 86, top() + 22, 0x88000000)), ghosts(g), "a ghost on input 1, none on input 3");
        // Item draws whose position args are 0, 0 are the ghost items being checked.
        Set<Item> shown = g.calls.stream().filter(c -> c.kind().equals("item") && c.args().subList(1, 3).equals(List.of(0, 0)))
                .map(c -> ((ItemStack) c.args().get(0)).getItem()).collect(Collectors.toSet());
        // A single suggested item is shown at a time.
        assertEquals(1, shown.size());
        Set<Item> inputs = ((AbstractCompressedMenu) mc.player.containerMenu).getSlotInputSuggestions().get(1).stream()
                .map(ItemStack::getItem).collect(Collectors.toSet());
        // Suggestions are inputs that smelt into the ingot, such as raw iron and iron ore, never
        // the ingot itself.
        assertTrue(inputs.containsAll(Set.of(Items.RAW_IRON, Items.IRON_ORE)) && !inputs.contains(Items.IRON_INGOT), inputs.toString());
        assertTrue(inputs.containsAll(shown));
        // An output that no recipe produces leaves the list empty.
        assertEquals(List.of(), ((AbstractCompressedMenu) mc.player.containerMenu).getSlotInputSuggestions().get(3));

        furnace.setItem(1, new ItemStack(Items.RAW_IRON));
        host.tick();
        // A filled input no longer needs a ghost.
        assertTrue(ghosts(render(0, 0)).isEmpty(), "no ghost over a filled input");
    }

    @Test
    void poweredLockedInputShowsItsGhostOverItsOwnSlot() {
        BlockPos pos = place(6070, "powered_double_compressed_blast_furnace");
        ((Container) host.level().getBlockEntity(pos)).setItem(5, new ItemStack(Items.IRON_INGOT));
        open(pos);
        host.tick();
        // The ghost follows the input paired with output 5, which is slot 4 at x 106.
        assertEquals(List.of(List.of(left() + 106, top() + 6, left() + 122, top() + 22, 0x88000000)), ghosts(render(0, 0)));
        assertEquals(106, mc.player.containerMenu.getSlot(4).x);
        assertTrue(((AbstractCompressedMenu) mc.player.containerMenu).getSlotInputSuggestions().get(4).stream()
                .anyMatch(s -> s.is(Items.RAW_IRON)));
    }

    @Test
    void ownConfigScreenScrollsToItsExitButton() {
        Map<String, Integer> values = new HashMap<>(Map.of("compressed", 1));
        // The screen edits the passed map in place, which is how the test observes its effects.
        mc.setScreen(new OpenConfigScreen(values) {});
        Button exit = button("Exit");
        // How far Exit's bottom edge lies below the screen.
        int overflow = exit.getY() + exit.getHeight() - mc.screen.height;
        assertTrue(overflow > 0, "Exit sits below the view");
        // One pixel inside Exit once the view is scrolled down by overflow.
        int shownY = exit.getY() - overflow + 1; // where Exit shows once scrolled to the end
        mc.screen.mouseClicked(exit.getX() + 1, shownY, 0);
        assertNotNull(mc.screen, "nothing there before the scroll");
        // Before scrolling, that spot hits nothing, so the screen stays open and the map is
        // untouched.
        assertEquals(Map.of("compressed", 1), values);
        // Each step is counted as 10 pixels, so an overflow of 25 takes three scrolls, and every
        // scroll must be handled.
        for (int i = 0; i * 10 < overflow; i++) assertTrue(mc.screen.mouseScrolled(0, 0, 0, -1));
        mc.screen.mouseClicked(exit.getX() + 1, shownY, 0);
        assertNull(mc.screen);
        // Exit closes the screen and leaves the map empty.
        assertTrue(values.isEmpty());
    }

    @Test
    void configScreenOpensOverTheCommonConfig() {
        var mod = ModLoader.getMods().stream().filter(m -> m.getModId().equals("compressedfurnace")).findFirst().orElseThrow();
        // The mod registers a config screen factory, which is fetched here as NeoForge's screen
        // would fetch it.
        IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        mc.setScreen(factory.createScreen(mod, null));
        assertInstanceOf(ConfigurationScreen.class, mc.screen);
        click(button("Common Settings"), 0);
        var section = assertInstanceOf(ConfigurationScreen.ConfigurationSectionScreen.class, mc.screen);
        assertSame(Config.SPEC, section.modConfig.getSpec());
        // A slider's label is its entry's title, a colon and the current value.
        assertTrue(mc.screen.renderables.stream().anyMatch(r -> r instanceof Button b
                && b.getMessage().getString().equals("Energy capacity for compressed tiers.: " + Config.compressedEnergyCapacity.get())));
        // Closes the config screen directly, since close only calls onClose.
        mc.setScreen(null);
    }
}
