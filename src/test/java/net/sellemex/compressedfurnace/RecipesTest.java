/*
 * Tests the mod's crusher and generator recipes against one shared StandInHost. Generator recipe
 * JSON is loaded from a temporary directory through a fresh RecipeManager. A crusher recipe makes
 * a round trip through its serializer's stream codec. RecipeValidation is tried on accepted and
 * refused cases. An invalid crusher recipe is checked for its report at server start and for
 * staying unused in a placed crusher. The last test swaps the level's recipe list and standard
 * error, then puts both back in finally.
 */
package net.sellemex.compressedfurnace;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.serialization.JsonOps;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.RecipeValidation;

/** Crusher and generator recipes: loading from JSON, the stream codec and validation. */
class RecipesTest {
    static StandInHost host;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
    }

    static CrusherRecipe crusherRecipe(ItemStack result, int cookingTime) {
        // Fixes group, category, a glass ingredient and 0.5 experience, so callers vary only the
        // result and cooking time.
        return new CrusherRecipe("", CookingBookCategory.MISC, Ingredient.of(Items.GLASS), result, 0.5F, cookingTime);
    }

    @Test
    void generatorRecipeFileLoadsUnderTheGeneratorType(@TempDir Path dir) throws Exception {
        // Files go under data/gentest/recipe, so any recipe loaded from them gets an id in the
        // gentest namespace.
        Path recipes = Files.createDirectories(dir.resolve("data/gentest/recipe"));
        Files.writeString(recipes.resolve("blaze.json"),
                "{\"type\": \"compressedfurnace:generator\", \"ingredient\": {\"item\": \"minecraft:blaze_rod\"}, \"energy\": 1234}");
        Files.writeString(recipes.resolve("no_energy.json"),
                "{\"type\": \"compressedfurnace:generator\", \"ingredient\": {\"item\": \"minecraft:stick\"}}");
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        RecipeManager manager = new RecipeManager(host.level().registryAccess());
        // The directory joins a child loader, which becomes the thread's context loader only for
        // loadFromClasspath; finally restores the previous loader.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, before)) {
            thread.setContextClassLoader(loader);
            manager.loadFromClasspath();
        } finally {
            thread.setContextClassLoader(before);
        }
        // Keeping only the gentest namespace leaves out generator recipes from any other source.
        List<RecipeHolder<GeneratorRecipe>> found = manager.getAllRecipesFor(MultiFurnaceTieredItems.GENERATOR_RECIPE_TYPE.get())
                .stream().filter(h -> h.id().getNamespace().equals("gentest")).toList();
        assertEquals(1, found.size(), "the file without energy is refused");
        assertEquals(ResourceLocation.fromNamespaceAndPath("gentest", "blaze"), found.get(0).id());
        GeneratorRecipe recipe = found.get(0).value();
        // Energy comes straight from the JSON. The ingredient is checked both through the field
        // and through getIngredients, matching blaze rods and not coal.
        assertEquals(1234, recipe.getEnergy());
        assertTrue(recipe.ingredient.test(new ItemStack(Items.BLAZE_ROD)));
        assertFalse(recipe.getIngredients().get(0).test(new ItemStack(Items.COAL)));
    }

    @Test
    void crusherRecipeTravelsThroughTheStreamCodec() {
        var serializer = MultiFurnaceTieredItems.CRUSHER_RECIPE_SERIALIZER.get();
        // Group, tag ingredient, count 4, 2.5 experience and 150 ticks all differ from the
        // helper's values, so a field the codec loses would show up below.
        var sent = new CrusherRecipe("crusher", CookingBookCategory.BLOCKS, Ingredient.of(ItemTags.WOOL), new ItemStack(Items.STRING, 4), 2.5F, 150);
        var buf = new RegistryFriendlyByteBuf(host.level().registryAccess());
        serializer.streamCodec().encode(buf, sent);
        CrusherRecipe got = serializer.streamCodec().decode(buf);
        // Every byte written must be read back, so encode and decode consume the same layout.
        assertEquals(0, buf.readableBytes());
        assertEquals(sent.getGroup(), got.getGroup());
        assertEquals(sent.category(), got.category());
        // Ingredients are compared through their JSON encoding, so two ingredients built
        // separately for the same tag compare by content.
        assertEquals(Ingredient.CODEC.encodeStart(JsonOps.INSTANCE, sent.getIngredients().get(0)).getOrThrow(),
                Ingredient.CODEC.encodeStart(JsonOps.INSTANCE, got.getIngredients().get(0)).getOrThrow());
        // ItemStack.matches compares item, count and components, here of results fetched with null
        // registries.
        assertTrue(ItemStack.matches(sent.getResultItem(null), got.getResultItem(null)));
        assertEquals(sent.getExperience(), got.getExperience());
        assertEquals(sent.getCookingTime(), got.getCookingTime());
    }

    @Test
    void validationRefusesMissingResultZeroCookTimeZeroEnergyAndOtherTypes() {
        Level level = host.level();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("compressedfurnace", "test");
        // A cooking time of 1 passes while 0 or an empty result fails. A generator recipe needs
        // energy 1 rather than 0, and a vanilla smelting recipe is refused even with sound fields.
        assertTrue(RecipeValidation.isValidRecipe(new RecipeHolder<>(id, crusherRecipe(new ItemStack(Items.SAND), 1)), level));
        assertFalse(RecipeValidation.isValidRecipe(new RecipeHolder<>(id, crusherRecipe(ItemStack.EMPTY, 200)), level));
        assertFalse(RecipeValidation.isValidRecipe(new RecipeHolder<>(id, crusherRecipe(new ItemStack(Items.SAND), 0)), level));
        assertTrue(RecipeValidation.isValidRecipe(new RecipeHolder<>(id, new GeneratorRecipe(1, Ingredient.of(Items.GLASS))), level));
        assertFalse(RecipeValidation.isValidRecipe(new RecipeHolder<>(id, new GeneratorRecipe(0, Ingredient.of(Items.GLASS))), level));
        assertFalse(RecipeValidation.isValidRecipe(new RecipeHolder<>(id, new SmeltingRecipe("", CookingBookCategory.MISC,
                Ingredient.of(Items.GLASS), new ItemStack(Items.SAND), 0.1F, 200)), level));
    }

    @Test
    void invalidCrusherRecipeIsReportedAtServerStartLightsNoFuelAndIsNotUsed() {
        RecipeManager manager = host.level().getRecipeManager();
        // Copy of the current recipe list, put back in finally.
        List<RecipeHolder<?>> before = new ArrayList<>(manager.getRecipes());
        List<RecipeHolder<?>> with = new ArrayList<>(before);
        with.add(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "test/glass_no_time"),
                crusherRecipe(new ItemStack(Items.SAND), 0)));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            manager.replaceRecipes(with);
            // The crusher gets one coal and one glass; finally removes the block at 4000, 64, 0.
            AbstractCompressedEntityBlock crusher = Kit.place(4000, "compressed_crusher");
            crusher.setItem(0, new ItemStack(Items.COAL));
            crusher.setItem(1, new ItemStack(Items.GLASS));
            // Capture starts just before the server-start event and ends after the 200 ticks, so
            // messages from both land in the log.
            System.setErr(new PrintStream(log, true));
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(host.server()));
            assertTrue(log.toString().contains("Invalid Recipe: compressedfurnace:test/glass_no_time"), log.toString());
            host.tick(200);
            System.setErr(err);
            // After 200 ticks the glass is untouched, the output is empty and the coal is still
            // there, so the bad recipe neither ran nor burned fuel.
            assertTrue(ItemStack.matches(new ItemStack(Items.GLASS), crusher.getItem(1)));
            assertTrue(crusher.getItem(2).isEmpty());
            assertEquals(1, crusher.getItem(0).getCount(), "no fuel lit");
            assertFalse(Kit.lit(crusher));
            // A second message, naming the recipe's invalid cooking time, must also be in the
            // captured log.
            assertTrue(log.toString().contains("compressedfurnace:test/glass_no_time has an invalid cooking time"), log.toString());
        } finally {
            // Restoring again here covers an assertion that throws before the earlier restore.
            System.setErr(err);
            manager.replaceRecipes(before);
            host.level().removeBlock(new BlockPos(4000, 64, 0), false);
        }
    }
}
