/*
 * Checks, on one StandInHost shared by all tests, that the mod's content is registered after
 * loading. Every machine and tier pair must name a block, a block item, a block entity type and a
 * menu. The crusher and generator recipe types and serializers must also be registered. The tests
 * then compare the multi_furnace creative tab with the item register and read the common config
 * defaults. Finally each machine is opened to check its screen, and standard error is scanned
 * during client setup.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.StandInHost;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;

/** The mod loads in the host: registries, creative tab, config and the client entry. */
class ModLoadTest {
    static StandInHost host;

    @BeforeAll
    static void start() {
        // Started once for the class, so every test reads and changes the same registries and
        // level.
        host = StandInHost.start();
    }

    @Test
    void registersEveryMachineUnderOneId() {
        for (String machine : MACHINES) {
            for (String tier : TIERS) {
                // Block, item, block entity type and menu must all sit under the same
                // compressedfurnace id built from machine and tier.
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath("compressedfurnace", machineId(machine, tier));
                assertTrue(BuiltInRegistries.BLOCK.containsKey(id), "block " + id);
                Item item = BuiltInRegistries.ITEM.get(id);
                assertInstanceOf(BlockItem.class, item, "item " + id);
                // assertSame requires the block item to wrap the very block object registered
                // under that id.
                assertSame(BuiltInRegistries.BLOCK.get(id), ((BlockItem) item).getBlock());
                assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id), "block entity " + id);
                assertTrue(BuiltInRegistries.MENU.containsKey(id), "menu " + id);
            }
        }
        assertNotNull(MultiFurnaceTieredItems.RAW_SCRAP.get());
        ResourceLocation crusher = ResourceLocation.fromNamespaceAndPath("compressedfurnace", "crusher");
        ResourceLocation generator = ResourceLocation.fromNamespaceAndPath("compressedfurnace", "generator");
        // The plain ids crusher and generator must resolve to the same objects that the mod's
        // holders return.
        assertSame(MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(), BuiltInRegistries.RECIPE_TYPE.get(crusher));
        assertSame(MultiFurnaceTieredItems.GENERATOR_RECIPE_TYPE.get(), BuiltInRegistries.RECIPE_TYPE.get(generator));
        assertSame(MultiFurnaceTieredItems.CRUSHER_RECIPE_SERIALIZER.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(crusher));
        assertSame(MultiFurnaceTieredItems.GENERATOR_RECIPE_SERIALIZER.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(generator));
    }

    @Test
    void creativeTabListsEveryItem() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "multi_furnace"));
        // Compared as sets of items, so counts, order and repeats in the tab are ignored, but a
        // missing or extra item fails.
        Set<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).collect(Collectors.toSet());
        Set<Item> all = MultiFurnaceTieredItems.ITEMS.getEntries().stream().map(h -> (Item) h.get()).collect(Collectors.toSet());
        assertEquals(all, shown);
        // Pins the register at 23 entries, so adding or removing an item means changing this
        // number.
        assertEquals(23, all.size());
    }

    @Test
    void commonConfigIsRegisteredWithDefaults() {
        // Passes only when a loaded mod holds a COMMON config whose spec is Config.SPEC itself,
        // compared by identity.
        assertTrue(ModLoader.getMods().stream().flatMap(m -> m.getConfigs().stream())
                .anyMatch(c -> c.getType() == ModConfig.Type.COMMON && c.getSpec() == Config.SPEC));
        assertEquals(5000, Config.compressedEnergyCapacity.get());
        assertEquals(0.6, Config.tripleCompressedCookTimeModifier.get(), 1e-9);
        assertEquals(List.of(0.125, 0.25), Config.doubleCompressedChances.get());
    }

    @Test
    void clientBindsAScreenToEveryMenuAndSetupLogsThePlayersName() {
        for (String machine : MACHINES) {
            for (String tier : TIERS) {
                String id = machineId(machine, tier);
                // Using the placed block must open a container screen; closing the container and
                // clearing the screen lets the next machine start from no screen.
                host.useBlock(place(200, id).getBlockPos());
                assertInstanceOf(AbstractContainerScreen.class, host.client().screen, id);
                host.player().closeContainer();
                host.client().setScreen(null);
            }
        }
        // Standard error is redirected only around the setup event and put back in finally, even
        // if a handler throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            System.setErr(new PrintStream(log, true));
            ModLoader.postModBusEvent(new FMLClientSetupEvent());
        } finally {
            System.setErr(err);
        }
        // The whole captured log is the failure message, so a mismatch shows what was actually
        // printed.
        assertTrue(log.toString().contains("MINECRAFT NAME >> " + host.client().getUser().getName()), log.toString());
    }
}
