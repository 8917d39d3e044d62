/*
 * Runs the guide command, the guide book screen and the first-join book through one StandInHost
 * that is started once and shared by every test in the class. The command puts a GuideBookScreen
 * on the host's client. The helpers render that screen into GuiGraphics draw-call lists, find a
 * drawn string or a labelled button, and click two pixels inside its drawn position. Config values
 * that a test changes are restored in finally blocks, and the players made for the login test are
 * taken off the server's list afterwards. Login checks post PlayerLoggedInEvent on the NeoForge
 * bus and count guide books in the inventory or as dropped ItemEntity objects in the level.
 */
package net.sellemex.compressedfurnace;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.OpenGuidePacket;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.screen.guide.GuideBookScreen;

/** The guide: its command, its book screen and the first-join guide book. */
class GuideTest {
    static StandInHost host;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    static GuideBookScreen openGuide() {
        // Clearing the screen first means a command that opens nothing leaves null, so
        // assertInstanceOf fails instead of passing on a screen left over from an earlier test.
        host.client().setScreen(null);
        CommandSourceStack source = host.commandSource(host.player());
        host.runCommand(source, "/compressedfurnace Guide");
        return assertInstanceOf(GuideBookScreen.class, host.client().screen);
    }

    /** Draws two frames (a recipe page fills its grid in the first) and returns the second's calls. */
    static List<GuiGraphics.DrawCall> frame(GuideBookScreen screen) {
        // This first frame is thrown away; only the calls of the second frame are returned.
        screen.render(new GuiGraphics(), 0, 0, 0);
        GuiGraphics g = new GuiGraphics();
        screen.render(g, 0, 0, 0);
        return g.calls;
    }

    static List<String> texts(GuideBookScreen screen) {
        // Keeps only draw calls of kind "text" and takes their first argument, the drawn string,
        // in draw order. Repeated strings are kept.
        return frame(screen).stream().filter(c -> c.kind().equals("text")).map(c -> (String) c.args().get(0)).toList();
    }

    /** Clicks the first drawn text that reads text (a contents link). */
    static void clickText(GuideBookScreen screen, String text) {
        GuiGraphics.DrawCall call = frame(screen).stream()
                .filter(c -> c.kind().equals("text") && c.args().get(0).equals(text)).findFirst().orElseThrow(() -> new AssertionError("no " + text));
        // Arguments 1 and 2 of a text call are its x and y. Adding 2 to each puts the left-button
        // click inside the text rather than on its corner.
        screen.mouseClicked((int) call.args().get(1) + 2, (int) call.args().get(2) + 2, 0);
    }

    static Button button(GuideBookScreen screen, String label) {
        frame(screen); // render sets which buttons are visible
        // Buttons are searched among all renderables whether shown or not. orElseThrow fails when
        // no button carries the label.
        return screen.renderables.stream().filter(r -> r instanceof Button b && b.getMessage().getString().equals(label))
                .map(r -> (Button) r).findFirst().orElseThrow();
    }

    static void press(GuideBookScreen screen, String label) {
        Button b = button(screen, label);
        // Checking visibility before clicking makes pressing a hidden button fail, with the label
        // in the message.
        assertTrue(b.visible, label + " shown");
        screen.mouseClicked(b.getX() + 2, b.getY() + 2, 0);
    }

    @Test
    void guideCommandOpensTheBookForAPlayerOnly() {
        host.client().setScreen(null);
        CommandSourceStack player = host.commandSource(host.player());
        // A return of 1 and the single "Guide opened" success message show the command ran for a
        // player source.
        assertEquals(1, host.runCommand(player, "/compressedfurnace Guide"));
        assertEquals(List.of("Guide opened"), player.successes.stream().map(c -> c.getString()).toList());
        assertInstanceOf(GuideBookScreen.class, host.client().screen);

        host.client().setScreen(null);
        // A source built with no player stands for a non-player sender. It must get the failure
        // text and no success.
        CommandSourceStack console = host.commandSource(null);
        host.runCommand(console, "/compressedfurnace Guide");
        assertEquals(List.of("You must be a player to open the guide"), console.failures.stream().map(c -> c.getString()).toList());
        assertTrue(console.successes.isEmpty());
        assertNull(host.client().screen, "no packet reached the client");

        CommandSourceStack lower = host.commandSource(host.player());
        // The literal is matched with its capital G, so the lowercase spelling returns 0, records
        // one failure and opens nothing.
        assertEquals(0, host.runCommand(lower, "/compressedfurnace guide"));
        assertEquals(1, lower.failures.size());
        assertTrue(lower.successes.isEmpty());
        assertNull(host.client().screen);
        // The guide payload only travels to the client, so sending it toward the server throws and
        // no screen appears.
        assertThrows(UnsupportedOperationException.class, () -> Messages.sendToServer(OpenGuidePacket.create()), "the server takes no guide payload");
        assertNull(host.client().screen);
    }

    @Test
    void nextPreviousAndContentsLinksMoveBetweenPages() {
        GuideBookScreen guide = openGuide();
        // List.contains compares whole strings, so each expected value must equal one drawn string
        // exactly, not just occur inside one.
        assertTrue(texts(guide).contains("Welcome to the Compressed"));
        assertFalse(button(guide, "Next").visible);
        clickText(guide, "Fueled Machines");
        assertTrue(texts(guide).contains("Fueled Machines."));
        clickText(guide, "Fuel Crusher");
        assertTrue(texts(guide).contains("Compressed Crusher"));
        assertFalse(button(guide, "Previous").visible, "first page of a group");
        press(guide, "Next");
        assertTrue(texts(guide).contains("Double Compressed Crusher"));
        press(guide, "Next");
        assertTrue(texts(guide).contains("Triple Compressed Crusher"));
        assertFalse(button(guide, "Next").visible, "last page of a group");
        press(guide, "Previous");
        assertTrue(texts(guide).contains("Double Compressed Crusher"));
        // The return link goes back to the group's contents page, not to the page shown before.
        clickText(guide, "Return to Fueled");
        assertTrue(texts(guide).contains("Fueled Machines."));
        clickText(guide, "Return to Menu");
        assertTrue(texts(guide).contains("Welcome to the Compressed"));
        clickText(guide, "Powered Machines");
        clickText(guide, "Powered Blast Furnace");
        assertTrue(texts(guide).contains("Powered Compressed Blast Furnace"));
        clickText(guide, "Return to Powered");
        assertTrue(texts(guide).contains("Powered Machines"));
    }

    @Test
    void machinePagesShowTheirTiersConfigValues() {
        // The original capacity is kept so that the finally block can restore it for the other
        // tests in the shared host.
        int capacity = Config.compressedEnergyCapacity.get();
        try {
            GuideBookScreen guide = openGuide();
            clickText(guide, "Generators");
            clickText(guide, "Generator");
            // The second argument prints every drawn string when the check fails. 5000 is the
            // capacity expected under the unchanged config.
            assertTrue(texts(guide).containsAll(List.of("Compressed Generator", "Has a RF capacity of: 5000RF",
                    ", & a transfer rate 500RF/t", ", & a Lava capacity of: 5000mB")), texts(guide).toString());
            Config.compressedEnergyCapacity.set(7000);
            // A fresh screen is opened after the change so that the page is built again under the
            // new value.
            guide = openGuide();
            clickText(guide, "Generators");
            clickText(guide, "Generator");
            assertTrue(texts(guide).contains("Has a RF capacity of: 7000RF"));
            clickText(guide, "Return to Menu");
            clickText(guide, "Powered Machines");
            clickText(guide, "Powered Furnace");
            // Powered pages show double the configured capacity: 7000 set above gives 14000.
            assertTrue(texts(guide).contains("Has a RF capacity of: 14000RF"), "powered pages show twice the capacity");
        } finally {
            Config.compressedEnergyCapacity.set(capacity);
        }
        // These checks run after the restore, so they see the unchanged config.
        GuideBookScreen guide = openGuide();
        clickText(guide, "Fueled Machines");
        clickText(guide, "Fuel Crusher");
        assertTrue(texts(guide).contains("Extra item chance of: 12.5%"));
        press(guide, "Next");
        // Each tier page lists the chances of all tiers up to its own. The second tier shows two
        // values and the third shows three, each double the one before.
        assertTrue(texts(guide).contains("Extra item chance of: 12.5% & 25.0%"));
        press(guide, "Next");
        assertTrue(texts(guide).contains("Extra item chance: 12.5%, 25.0%, & 50.0%"));
    }

    /** The items that a frame draws, one a position: the book is drawn twice a frame. */
    static List<Item> items(GuideBookScreen screen) {
        // Keys are the (x, y) arguments of each item call, so a second draw at the same spot
        // replaces the first. The LinkedHashMap keeps the order in which positions were first
        // seen.
        Map<List<Object>, Item> items = new LinkedHashMap<>();
        for (GuiGraphics.DrawCall c : frame(screen)) {
            if (c.kind().equals("item")) items.put(c.args().subList(1, 3), ((ItemStack) c.args().get(0)).getItem());
        }
        return List.copyOf(items.values());
    }

    @Test
    void recipeAndMiscPagesShowTheirItems() {
        GuideBookScreen guide = openGuide();
        clickText(guide, "Misc. Items");
        // The Misc page is checked before any recipe page is opened in this test.
        assertEquals(List.of(MultiFurnaceTieredItems.RAW_SCRAP.get(), Items.EXPERIENCE_BOTTLE), items(guide), "before any recipe page");
        clickText(guide, "Return to Menu");
        clickText(guide, "Fueled Machines");
        clickText(guide, "Fuel Furnace");
        Item c = Items.COBBLESTONE, f = Items.FURNACE;
        // The nine grid items come in position order with the result last. Here the furnaces sit
        // at indexes 3 and 5 (middle row, left and right) and the centre is cobblestone.
        assertEquals(List.of(c, c, c, f, c, f, c, c, c, MultiFurnaceTieredItems.COMPRESSED_FURNACE_ITEM.get()), items(guide));
    }

    static int books(ServerPlayer player) {
        int n = 0;
        // Adds up the counts of every main-inventory stack holding the guide book, so books spread
        // over several stacks all count.
        for (ItemStack s : player.getInventory().items) if (s.is(MultiFurnaceTieredItems.GUIDE_BOOK_ITEM.get())) n += s.getCount();
        return n;
    }

    @Test
    void firstLoginGivesOneGuideBookOrDropsIt() {
        // Fresh players have not joined before, unlike host.player(), so their first login should
        // hand out a book.
        ServerPlayer newcomer = new ServerPlayer(host.server(), host.level(), "Newcomer");
        ServerPlayer full = new ServerPlayer(host.server(), host.level(), "Full");
        try {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
            assertEquals(1, books(newcomer));

            // Filling all 36 main slots with full stacks leaves no room, so the book has to be
            // dropped into the world.
            for (int i = 0; i < 36; i++) full.getInventory().items.set(i, new ItemStack(Items.STONE, 64));
            // Books dropped earlier in the shared level are counted first, so the check below asks
            // for exactly one new drop.
            long before = droppedBooks();
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(full));
            assertEquals(0, books(full));
            assertEquals(before + 1, droppedBooks());
        } finally {
            // Removing both players keeps them out of the server's player list for later tests.
            host.server().getPlayers().remove(newcomer);
            host.server().getPlayers().remove(full);
        }
    }

    static long droppedBooks() {
        return host.level().getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity i && i.getItem().is(MultiFurnaceTieredItems.GUIDE_BOOK_ITEM.get())).count();
    }

    @Test
    void secondLoginGivesNoBookAndTheFlagSurvivesTheSave() {
        // Emptying the inventory means any book counted after the relog would have come from that
        // login.
        for (int i = 0; i < 36; i++) host.player().getInventory().items.set(i, ItemStack.EMPTY);
        ServerPlayer again = host.relog();
        assertEquals(0, books(again));
        // The first-join flag is stored under the PlayerPersisted compound of the player's
        // persistent data, and it is still true on the player object returned by the relog.
        assertTrue(again.getPersistentData().getCompound("PlayerPersisted").getBoolean("compressedfurnace_first_join"));
        // A further relog, after the flag has been saved again, still gives no book.
        assertEquals(0, books(host.relog()));
    }
}
