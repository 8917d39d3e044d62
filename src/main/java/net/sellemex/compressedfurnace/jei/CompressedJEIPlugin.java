/*
 * Connects the mod's machines to JEI. JEI calls each overridden hook while it loads, and this
 * class answers with five kinds of registration: two extra recipe categories, the recipes that
 * fill them, the blocks shown as catalysts, the slot layouts used to move recipe items into menus,
 * and clickable regions on screens. Generator recipes are built from every ingredient JEI knows
 * whose item has an entry in the FuelManager fuel map. Crusher recipes are read from the recipe
 * list of the server running in this process. The private helpers only shorten repeated calls, and
 * their powered flag decides whether a block is also listed beside a fuel category. No state is
 * kept between hooks.
 */
package net.sellemex.compressedfurnace.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.sellemex.compressedfurnace.menu.blast.CompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.blast.DoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.blast.TripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.crusher.CompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.crusher.DoubleCrusherMenu;
import net.sellemex.compressedfurnace.menu.crusher.TripleCrusherMenu;
import net.sellemex.compressedfurnace.menu.furnace.CompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.DoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.TripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.generator.CompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.generator.DoubleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.generator.TripleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredDoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredTripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredDoubleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredTripleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredDoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredTripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.screen.blast.CompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.blast.DoubleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.blast.TripleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.crusher.CompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.crusher.DoubleCrusherScreen;
import net.sellemex.compressedfurnace.screen.crusher.TripleCrusherScreen;
import net.sellemex.compressedfurnace.screen.furnace.CompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.furnace.DoubleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.furnace.TripleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.generator.CompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.generator.DoubleCompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.generator.TripleCompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredDoubleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredTripleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.crusher.PoweredCompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.powered.crusher.PoweredDoubleCompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.powered.crusher.PoweredTripleCompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredDoubleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredTripleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.entitiy.FuelManager;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

@JeiPlugin
public class CompressedJEIPlugin implements IModPlugin {
    /**
     * JEI identifies this plugin by the returned id, so the id must stay the same across runs and
     * must differ from every other plugin's id.
     */
    @Override
    public Identifier getPluginUid() {
        return CallConstants.getLocation("plugin_compressedfurnace");
    }

    /**
     * The two categories must exist before recipes of their types are added in registerRecipes,
     * and JEI calls this hook first. Both categories receive the same GUI helper taken from this
     * registration.
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new RecipeCatGen(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new RecipeCatCrush(registration.getJeiHelpers().getGuiHelper()));
    }

    /**
     * Fills the generator category from JEI's own ingredient list and the crusher category from
     * the server's recipes. The generator part comes first, so it still runs when no server is
     * available.
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Keeps each item stack JEI knows whose item is a key in the fuel map. The test looks only
        // at the item, so a stack passes whatever its count or components, and several listed
        // stacks of one item each pass.
        List<ItemStack> vanillaFuels = registration.getIngredientManager().getAllIngredients(VanillaTypes.ITEM_STACK)
                .stream().filter(stack -> FuelManager.getFuel().containsKey(stack.getItem())).toList();

        // Each surviving stack becomes one recipe that holds the map's value for its item and an
        // ingredient matching that item. For example, two listed variants of the same item give
        // two equal-looking entries. An empty fuel map gives an empty list, and that list is still
        // registered.
        List<GeneratorRecipe> fuelRecipes = vanillaFuels.stream().map(
                stack -> new GeneratorRecipe(FuelManager.getFuel().get(stack.getItem()), Ingredient.of(stack.getItem())))
                .toList();
        // Added before the server check, so generator entries appear even on a client joined to a
        // remote server.
        registration.addRecipes(MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI, fuelRecipes);

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // getCurrentServer gives null when no server runs in this process, for example on a client
        // connected to a remote server.
        if (server == null) {
            // In that case crusher recipes are simply absent from JEI; this is not treated as an
            // error.
            return;
        }

        // Takes every recipe reachable through the overworld's recipe access and keeps the holders
        // whose value is a CrusherRecipe.
        List<? extends RecipeHolder<?>> recipes = server.overworld().recipeAccess().getRecipes().stream()
                .filter(recipe -> recipe.value() instanceof CrusherRecipe).toList();

        // The cast cannot fail because the filter above admitted only CrusherRecipe values. The
        // holders' ids are dropped, and only the recipe objects reach JEI.
        List<CrusherRecipe> crusherRecipes = recipes.stream()
                .map(holder -> (CrusherRecipe) holder.value()).toList();

        // When no crusher recipes exist, an empty list is passed through.
        registration.addRecipes(MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, crusherRecipes);
    }

    /**
     * Pairs each tiered machine with the JEI categories it is shown beside. Fuel-burning tiers
     * pass false, so they are also listed under a fuel category. Powered tiers pass true and
     * appear only under their processing category.
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Generators
        addGenCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_GENERATOR.get());
        addGenCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get());
        addGenCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR.get());

        // Furnaces
        addSmeltingCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(), false);
        addSmeltingCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get(), false);
        addSmeltingCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get(), false);

        addSmeltingCatalyst(registration, MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE.get(), true);
        addSmeltingCatalyst(registration, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE.get(), true);
        addSmeltingCatalyst(registration, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE.get(), true);

        // Crushers
        addCrushingCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_CRUSHER.get(), false);
        addCrushingCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get(), false);
        addCrushingCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get(), false);

        addCrushingCatalyst(registration, MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER.get(), true);
        addCrushingCatalyst(registration, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER.get(), true);
        addCrushingCatalyst(registration, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER.get(), true);

        // Blast Furnace
        addBlastingCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE.get(), false);
        addBlastingCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get(), false);
        addBlastingCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE.get(), false);

        addBlastingCatalyst(registration, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE.get(), true);
        addBlastingCatalyst(registration, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get(), true);
        addBlastingCatalyst(registration, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get(), true);
    }

    /**
     * Lists the item as a catalyst of the generator category only. Generators have no powered
     * variant here, so this helper takes no flag.
     */
    private void addGenCatalyst(IRecipeCatalystRegistration registration, ItemLike itemLike) {
        registration.addCraftingStation(MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI,
                itemLike);
    }

    /**
     * Both branches register smelting. Only the unpowered branch also adds the vanilla smelting
     * fuel category, so a powered furnace is not offered when a player browses fuels.
     */
    private void addSmeltingCatalyst(IRecipeCatalystRegistration registration, ItemLike itemLike, boolean powered) {
        if (powered) {
            registration.addCraftingStation(RecipeTypes.SMELTING, itemLike);
        } else {
            registration.addCraftingStation(RecipeTypes.SMELTING, itemLike);
            registration.addCraftingStation(RecipeTypes.SMELTING_FUEL, itemLike);
        }
    }

    /**
     * Same split as the smelting helper, but for blasting and blasting fuel.
     */
    private void addBlastingCatalyst(IRecipeCatalystRegistration registration, ItemLike itemLike, boolean powered) {
        if (powered) {
            registration.addCraftingStation(RecipeTypes.BLASTING, itemLike);
        } else {
            registration.addCraftingStation(RecipeTypes.BLASTING, itemLike);
            registration.addCraftingStation(RecipeTypes.BLASTING_FUEL, itemLike);
        }
    }

    /**
     * Unpowered crushers are tied to the vanilla smelting fuel category rather than a
     * crusher-specific fuel category, so they appear wherever furnace fuels are browsed.
     */
    private void addCrushingCatalyst(IRecipeCatalystRegistration registration, ItemLike itemLike, boolean powered) {
        if (powered) {
            registration.addCraftingStation(MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, itemLike);
        } else {
            registration.addCraftingStation(MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, itemLike);
            registration.addCraftingStation(RecipeTypes.SMELTING_FUEL, itemLike);
        }
    }

    /**
     * Tells JEI which menu slots receive a recipe's items and where the player inventory lies, so
     * the transfer button can move items. In each call the last four numbers are: first recipe
     * slot, number of recipe slots, first inventory slot, number of inventory slots. The count 36
     * covers the 27 main slots and the 9 hotbar slots.
     */
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Generators
        addGenHandler(registration, CompressedGeneratorMenu.class,
                MultiFurnaceTieredItems.COMPRESSED_GENERATOR_MENU.get());
        addGenHandler(registration, DoubleCompressedGeneratorMenu.class,
                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get());
        addGenHandler(registration, TripleCompressedGeneratorMenu.class,
                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_MENU.get());

        // Furnaces
        addFurnaceHandler(registration);

        // Blast Furnaces
        addBlastFurnaceHandler(registration);

        // Crushers
        addCrusherHandler(registration);
    }

    <C extends AbstractContainerMenu, R> void addGenHandler(IRecipeTransferRegistration registration,
            Class<? extends C> containerClass, @Nullable MenuType<C> menuType) {
        // Smelting fuel
        registration.addRecipeTransferHandler(containerClass, menuType, RecipeTypes.SMELTING_FUEL,
                0, 1, 1, 36);
        // Gen
        registration.addRecipeTransferHandler(containerClass, menuType,
                MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI, 0, 1, 1, 36);
    }

    /**
     * The unchecked casts bind each concrete menu class and its menu type to the shared type
     * variable C, so one call shape serves every tier. In unpowered tiers fuel is slot 0 and the
     * inventory starts two slots after the input. The single tier uses input 3 and inventory 5 to
     * 40; double uses 7 and 9 to 44; triple uses 11 and 13 to 48. Powered tiers have no fuel entry
     * and use inputs 2, 6 and 10 with inventory at 4, 8 and 12.
     */
    @SuppressWarnings("unchecked")
    <C extends AbstractContainerMenu, R> void addFurnaceHandler(IRecipeTransferRegistration registration) {
        // Compressed Furnace
        registration.addRecipeTransferHandler((Class<? extends C>) CompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING_FUEL, 0, 1, 5, 36);
        // The same menu is registered a second time, once per category, so JEI can transfer both a
        // fuel recipe and a smelting recipe into it. Each registration targets its own start slot,
        // which keeps fuel in slot 0 apart from the input.
        registration.addRecipeTransferHandler((Class<? extends C>) CompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING, 3, 1, 5, 36);

        // Double Compressed Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) DoubleCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING_FUEL, 0, 1, 9, 36);
        // For the double tier the inventory start moves from 5 to 9. Any change to the number of
        // machine slots in a menu must shift both the input index and the inventory index here.
        registration.addRecipeTransferHandler(
                (Class<? extends C>) DoubleCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING, 7, 1, 9, 36);

        // Triple Compressed Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) TripleCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING_FUEL, 0, 1, 13, 36);
        // Triple tier: input slot 11, and the player inventory fills indices 13 through 48.
        registration.addRecipeTransferHandler(
                (Class<? extends C>) TripleCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING, 11, 1, 13, 36);

        // Powered Compressed Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) PoweredCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING, 2, 1, 4, 36);

        // Powered Double Compressed Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) PoweredDoubleCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.POWERED_DOUBLE_COMMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING, 6, 1, 8, 36);

        // Powered Triple Compressed Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) PoweredTripleCompressedFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_MENU.get(),
                RecipeTypes.SMELTING, 10, 1, 12, 36);
    }

    /**
     * Blast furnace tiers reuse the furnace slot indices exactly, with blasting and blasting fuel
     * in place of smelting. Unpowered inputs are 3, 7 and 11 with fuel at 0. Powered inputs are 2,
     * 6 and 10 with no fuel entry. In every case the inventory starts two slots past the input.
     */
    @SuppressWarnings("unchecked")
    <C extends AbstractContainerMenu, R> void addBlastFurnaceHandler(IRecipeTransferRegistration registration) {
        // Compressed Blast Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) CompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING_FUEL, 0, 1, 5, 36);
        // Second registration for the blasting category. If a blast furnace menu's layout stops
        // matching the furnace layout, these numbers must be changed on their own.
        registration.addRecipeTransferHandler(
                (Class<? extends C>) CompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING, 3, 1, 5, 36);

        // Double Compressed Blast Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) DoubleCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING_FUEL, 0, 1, 9, 36);
        // Double blast furnace: input slot 7, and the inventory runs from 9 to 44.
        registration.addRecipeTransferHandler(
                (Class<? extends C>) DoubleCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING, 7, 1, 9, 36);

        // Triple Compressed Blast Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) TripleCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING_FUEL, 0, 1, 13, 36);
        // Triple blast furnace: input slot 11, and the inventory runs from 13 to 48.
        registration.addRecipeTransferHandler(
                (Class<? extends C>) TripleCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING, 11, 1, 13, 36);

        // Powered Compressed Blast Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) PoweredCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING, 2, 1, 4, 36);

        // Powered Double Compressed Blast Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) PoweredDoubleCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING, 6, 1, 8, 36);

        // Powered Triple Compressed Blast Furnace
        registration.addRecipeTransferHandler(
                (Class<? extends C>) PoweredTripleCompressedBlastFurnaceMenu.class,
                (MenuType<C>) MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                RecipeTypes.BLASTING, 10, 1, 12, 36);
    }

    <C extends AbstractContainerMenu, R> void addCrusherHandler(IRecipeTransferRegistration registration) {
        // Compressed Crusher
        registration.addRecipeTransferHandler((CompressedCrusherMenu.class),
                MultiFurnaceTieredItems.COMPRESSED_CRUSHER_MENU.get(),
                RecipeTypes.SMELTING_FUEL, 0, 1, 5, 36);
        // Crushers follow the furnace layout, but their fuel entry uses the vanilla smelting fuel
        // category, matching the catalyst registration. The crusher category targets input slot 3
        // with inventory 5 to 40. No casts are written because the registration call's own type
        // parameter is inferred from each menu class and menu type.
        registration.addRecipeTransferHandler((CompressedCrusherMenu.class),
                MultiFurnaceTieredItems.COMPRESSED_CRUSHER_MENU.get(),
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 3, 1, 5, 36);

        // Double Compressed Crusher
        registration.addRecipeTransferHandler((DoubleCrusherMenu.class),
                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(),
                RecipeTypes.SMELTING_FUEL, 0, 1, 9, 36);
        // Double crusher: input slot 7, and the inventory runs from 9 to 44.
        registration.addRecipeTransferHandler((DoubleCrusherMenu.class),
                MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(),
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 7, 1, 9, 36);

        // Triple Compressed Crusher
        registration.addRecipeTransferHandler((TripleCrusherMenu.class),
                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_MENU.get(),
                RecipeTypes.SMELTING_FUEL, 0, 1, 13, 36);
        // Triple crusher: input slot 11, and the inventory runs from 13 to 48. The powered
        // crushers below target slots 2, 6 and 10, with inventory at 4, 8 and 12, and have no fuel
        // entry.
        registration.addRecipeTransferHandler((TripleCrusherMenu.class),
                MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_MENU.get(),
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 11, 1, 13, 36);

        // Powered Compressed Crusher
        registration.addRecipeTransferHandler((PoweredCompressedCrusherMenu.class),
                MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER_MENU.get(),
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 2, 1, 4, 36);

        // Powered Double Compressed Crusher
        registration.addRecipeTransferHandler((PoweredDoubleCompressedCrusherMenu.class),
                MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_MENU.get(),
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 6, 1, 8, 36);

        // Powered Triple Compressed Crusher
        registration.addRecipeTransferHandler((PoweredTripleCompressedCrusherMenu.class),
                MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER_MENU.get(),
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 10, 1, 12, 36);
    }

    /**
     * Makes a rectangle on each screen clickable to open the matching JEI category. The numbers
     * are x, y, width and height relative to the screen's GUI origin. One rectangle is shared per
     * tier across furnace, blast furnace and crusher screens and their powered variants, so a
     * layout change on one screen of a tier means checking its siblings.
     */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Compressed Furnaces
        registration.addRecipeClickArea(CompressedFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.SMELTING);
        // Single tier: the area spans x 69 to 109 and y 27 to 51.
        registration.addRecipeClickArea(CompressedBlastFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.BLASTING);
        // Crusher screens open the mod's own crusher category rather than a vanilla one.
        registration.addRecipeClickArea(CompressedCrusherScreen.class, 69, 27, 40, 24,
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);

        // Double tier: the area starts further left, at 63, and is 84 wide, so it reaches x 147.
        registration.addRecipeClickArea(DoubleCompressedFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.SMELTING);
        registration.addRecipeClickArea(DoubleCompressedBlastFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.BLASTING);
        registration.addRecipeClickArea(DoubleCrusherScreen.class, 63, 27, 84, 24,
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);

        // Triple tier: x 42 to 165, the widest area here; the height stays at 24 in every tier.
        registration.addRecipeClickArea(TripleCompressedFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.SMELTING);
        registration.addRecipeClickArea(TripleCompressedBlastFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.BLASTING);
        registration.addRecipeClickArea(TripleCrusherScreen.class, 42, 27, 123, 24,
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);

        // Powered Compressed Furnaces
        registration.addRecipeClickArea(PoweredCompressedFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.SMELTING);
        // Powered screens reuse the rectangle of the unpowered screen of the same tier.
        registration.addRecipeClickArea(PoweredCompressedBlastFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.BLASTING);
        registration.addRecipeClickArea(PoweredCompressedCrusherScreen.class, 69, 27, 40, 24,
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);

        registration.addRecipeClickArea(PoweredDoubleCompressedFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.SMELTING);
        registration.addRecipeClickArea(PoweredDoubleCompressedBlastFurnaceScreen.class, 63, 27, 84, 24,
                RecipeTypes.BLASTING);
        registration.addRecipeClickArea(PoweredDoubleCompressedCrusherScreen.class, 63, 27, 84, 24,
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);

        registration.addRecipeClickArea(PoweredTripleCompressedFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.SMELTING);
        registration.addRecipeClickArea(PoweredTripleCompressedBlastFurnaceScreen.class, 42, 27, 123, 24,
                RecipeTypes.BLASTING);
        registration.addRecipeClickArea(PoweredTripleCompressedCrusherScreen.class, 42, 27, 123, 24,
                MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);

        // Generators
        registration.addRecipeClickArea(CompressedGeneratorScreen.class, 86, 34, 24, 17,
                MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);
        // All three generator tiers share one 24 by 17 area covering x 86 to 110 and y 34 to 51.
        // Unlike the furnace areas, it does not widen with tier.
        registration.addRecipeClickArea(DoubleCompressedGeneratorScreen.class, 86, 34, 24, 17,
                MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);
        registration.addRecipeClickArea(TripleCompressedGeneratorScreen.class, 86, 34, 24, 17,
                MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);
    }
}
