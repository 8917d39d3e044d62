/*
 * Checks that the data run writes exactly the files committed under src/generated/resources, and
 * that the running game then uses what was generated: recipes, lang names and furnace cooking. One
 * host is started before all tests and shared by them. The data run is separate: it writes into a
 * JUnit temporary directory, so it never touches the committed tree.
 */
package net.sellemex.compressedfurnace;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.neoforged.fml.StandInHost;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;

/** The data run writes the mod's resources, and the game loads them. */
class DataGenTest {
    /**
     * Started once in start() and shared by every test in the class, so each test works in the
     * same level.
     */
    static StandInHost host;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    /**
     * Paths are made relative to root and sorted, so two trees compare as equal lists whatever
     * order the walk visits them in. The try-with-resources closes the walk's open directory
     * handles.
     */
    static List<Path> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }

    @Test
    void dataRunWritesTheCommittedResourcesAgain(@TempDir Path out) throws IOException {
        StandInHost.runData(out, List.of(Path.of("src/main/resources")));
        Path committed = Path.of("src/generated/resources");
        List<Path> written = files(out);
        // The file lists are compared first, so a missing or extra file fails here. The loop then
        // compares each file's text and reports the failing path.
        assertEquals(files(committed), written);
        for (Path file : written) {
            assertEquals(Files.readString(committed.resolve(file)), Files.readString(out.resolve(file)), file.toString());
        }
        // Spot checks that recipe, block tag, loot table and lang output each ran.
        assertTrue(written.stream().anyMatch(p -> p.startsWith("data/compressedfurnace/recipe/crusher")));
        assertTrue(written.contains(Path.of("data/minecraft/tags/block/mineable/pickaxe.json")));
        assertTrue(written.contains(Path.of("data/compressedfurnace/loot_table/blocks/compressed_furnace.json")));
        assertTrue(written.contains(Path.of("assets/compressedfurnace/lang/en_us.json")));
    }

    @Test
    void gameLoadsTheGeneratedRecipes() {
        var recipes = host.level().getRecipeManager();
        assertInstanceOf(ShapedRecipe.class, recipes.byKey(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "compressed_furnace")).orElseThrow().value());
        // Vanilla has no smelting or blasting recipe for raw scrap or raw iron blocks: only the generated ones cook them.
        for (String id : List.of("compressed_furnace", "compressed_blast_furnace")) {
            // The two furnaces get different x coordinates so they do not share a position. Slot 0
            // takes the fuel; slots 1 and 3 are inputs and slots 2 and 4 their outputs.
            AbstractCompressedEntityBlock furnace = Kit.place(id.contains("blast") ? 8010 : 8000, id);
            furnace.setItem(0, new ItemStack(Items.COAL, 2));
            furnace.setItem(1, new ItemStack(MultiFurnaceTieredItems.RAW_SCRAP.get()));
            furnace.setItem(3, new ItemStack(Items.RAW_IRON_BLOCK));
            host.tick(400);
            assertEquals(Items.NETHERITE_SCRAP, furnace.getItem(2).getItem(), id);
            assertEquals(Items.IRON_BLOCK, furnace.getItem(4).getItem(), id);
        }
    }

    @Test
    void namesComeFromTheLangFile() {
        // Hover names resolve through the lang file, so these strings must match en_us.json.
        assertEquals("Raw Scrap", new ItemStack(MultiFurnaceTieredItems.RAW_SCRAP.get()).getHoverName().getString());
        assertEquals("Compressed Furnace", new ItemStack(MultiFurnaceTieredItems.COMPRESSED_FURNACE_ITEM.get()).getHoverName().getString());
    }
}
