/*
 * Links the mod's machines to JEI. JEI finds the class through its annotation and calls its hooks
 * in JEI's own order: categories first, then recipes, catalysts, transfer handlers and GUI click
 * areas. The generator category gets the mod's generator recipes from the client level plus one
 * synthetic recipe for each JEI-known item stack that FuelManager lists as fuel, while crusher
 * recipes come straight from the recipe manager. Every machine tier and its powered variant is
 * then tied to smelting, blasting, crushing or generating as a catalyst, a transfer target and a
 * click area; only unpowered machines are also linked to fuel. The hard-coded slot indices and
 * pixel rectangles mirror the menu and screen layouts, so they have to change together with them.
 */
package net.sellemex.compressedfurnace.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IAdvancedRegistration;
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
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/**
 * JEI finds and instantiates this class through the annotation, using the public no-argument
 * constructor the class gets by default.
 */
@JeiPlugin
public class MultiFurnaceJEIPlugin implements IModPlugin {

	@Override
	public ResourceLocation getPluginUid() {
		// JEI keys the plugin by this id, so it must stay stable and distinct from the ids of
		// other plugins.
		return CallConstants.getLocation("plugin_compressedfurnace");
	}

	@Override
	public void registerAdvanced(IAdvancedRegistration registration) {
		
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		// JEI calls this before registerRecipes and the catalyst and transfer hooks, so the
		// crusher and generator categories exist before anything refers to their recipe types;
		// both categories draw with JEI's shared GUI helper.
		registration.addRecipeCategories(new RecipeCatigoryCrusher(registration.getJeiHelpers().getGuiHelper()));
		registration.addRecipeCategories(new RecipeCategoryGenerator(registration.getJeiHelpers().getGuiHelper()));
		
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {

		// Reads the generator recipes from the recipe manager of the client's current level and
		// unwraps each RecipeHolder to its recipe, so a level has to be loaded when JEI runs this
		// hook.
		List<GeneratorRecipe> genRecipes = Minecraft.getInstance().level.getRecipeManager().getAllRecipesFor(MultiFurnaceTieredItems.GENERATOR_RECIPE_TYPE.get()).stream().map(RecipeHolder::value).toList();
		
		// Scans every item stack JEI knows and keeps those whose item is a key in FuelManager's
		// fuel map; the map is fetched through getFuel() again for each stack.
		List<ItemStack> vanillaFuels = registration.getIngredientManager().getAllIngredients(VanillaTypes.ITEM_STACK).stream().filter(i -> FuelManager.getFuel().containsKey(i.getItem())).toList();
		// Turns each kept stack into a synthetic GeneratorRecipe holding the map value for its
		// item and an ingredient matching only that stack; two listed stacks of the same item give
		// two entries with the same value.
		List<GeneratorRecipe> fuelRecipes = vanillaFuels.stream().map(i -> new GeneratorRecipe(FuelManager.getFuel().get(i.getItem()), Ingredient.of(i))).toList();
		
		// Stream.toList() returns an unmodifiable list, so the generator recipes are copied into
		// an ArrayList before the fuel recipes are appended; calling addAll on the toList result
		// would throw.
		List<GeneratorRecipe> allRecipes = new ArrayList<>(genRecipes);
		allRecipes.addAll(fuelRecipes);
		
		// Crusher recipes get no synthetic additions and are passed on exactly as the recipe
		// manager holds them.
		List<CrusherRecipe> crusherRecipes = Minecraft.getInstance().level.getRecipeManager().getAllRecipesFor(MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get()).stream().map(RecipeHolder::value).toList();
		// Both lists go to the mod's own JEI recipe types, which have to match the categories
		// registered in registerCategories for JEI to show them.
		registration.addRecipes(MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI,allRecipes);
		registration.addRecipes(MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI,crusherRecipes);
	}

	@SuppressWarnings("removal")
	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {

		// Generators are catalysts only for the generator category, so looking up a generator item
		// in JEI shows what it can burn.
		addGenCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_GENERATOR.get());
		addGenCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR.get());
		addGenCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR.get());
		
		// With false, the furnaces are also listed as catalysts for vanilla fueling; the powered
		// ones (true) are linked to smelting only, matching the transfer handlers, which map no
		// fuel slot for powered menus.
		addSmeltingCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_FURNACE.get(),false);
		addSmeltingCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE.get(),false);
		addSmeltingCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get(),false);
		
		addSmeltingCatalyst(registration, MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE.get(), true);
		addSmeltingCatalyst(registration, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE.get(), true);
		addSmeltingCatalyst(registration, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE.get(), true);
		
		
		// Crushers follow the same split, with the mod's crusher recipe type in place of smelting.
		addCrushingCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_CRUSHER.get(), false);
		addCrushingCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER.get(), false);
		addCrushingCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get(), false);
		
		addCrushingCatalyst(registration, MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER.get(), true);
		addCrushingCatalyst(registration, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER.get(), true);
		addCrushingCatalyst(registration, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER.get(), true);

		
		// Blast furnaces follow the same split again, with vanilla blasting as the recipe type.
		addBlastingCatalyst(registration, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE.get(), false);
		addBlastingCatalyst(registration, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE.get(), false);
		addBlastingCatalyst(registration, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE.get(), false);
		
		addBlastingCatalyst(registration, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE.get(), true);
		addBlastingCatalyst(registration, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE.get(), true);
		addBlastingCatalyst(registration, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE.get(), true);
		
		
		}
	
	private void addGenCatalyst(IRecipeCatalystRegistration r, ItemLike item) {
		
	    // A fresh one-item stack is built for each registration and stands for the machine in the
	    // generator category's catalyst list.
	    r.addRecipeCatalyst(new ItemStack(item), MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);
		
	}
	
	
	private void addSmeltingCatalyst(IRecipeCatalystRegistration r, ItemLike item, boolean isPowered) {
		
		// Both branches register SMELTING, and only the unpowered branch adds FUELING. For
		// example, COMPRESSED_FURNACE with false gets two catalyst entries, while
		// POWERED_COMPRESSED_FURNACE with true gets one.
		if(isPowered) {			
		    r.addRecipeCatalyst(new ItemStack(item), RecipeTypes.SMELTING);
		}else {
		    r.addRecipeCatalyst(new ItemStack(item), RecipeTypes.SMELTING);
		    r.addRecipeCatalyst(new ItemStack(item), RecipeTypes.FUELING);
		}
		
	}
	private void addBlastingCatalyst(IRecipeCatalystRegistration r, ItemLike item, boolean isPowered) {
	
		// Same split as addSmeltingCatalyst, with vanilla BLASTING in place of SMELTING.
		if(isPowered) {			
		    r.addRecipeCatalyst(new ItemStack(item), RecipeTypes.BLASTING);
		}else {
		   r.addRecipeCatalyst(new ItemStack(item),RecipeTypes.BLASTING);
		   r.addRecipeCatalyst(new ItemStack(item), RecipeTypes.FUELING);
		}
		
	}
	
	
	private void addCrushingCatalyst(IRecipeCatalystRegistration r, ItemLike item, boolean isPowered) {

		// Same split again, aimed at the mod's crusher recipe type instead of a vanilla one.
		if(isPowered) {			
			   r.addRecipeCatalyst(new ItemStack(item), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
		}else {
		    	r.addRecipeCatalyst(new ItemStack(item), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
		        r.addRecipeCatalyst(new ItemStack(item), RecipeTypes.FUELING);
		}
		
	}
	

	@SuppressWarnings("removal")
	@Override
	public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
		
	    // Each call binds a menu class to its registered MenuType, so JEI's transfer button acts
	    // only on a menu of that exact type; the three generator tiers share one slot layout and
	    // therefore one helper.
	    addGenHandler(registration, CompressedGeneratorMenu.class, MultiFurnaceTieredItems.COMPRESSED_GENERATOR_MENU.get());
	    addGenHandler(registration, DoubleCompressedGeneratorMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get());
	    addGenHandler(registration, TripleCompressedGeneratorMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_MENU.get());
	    
	    // Furnace, blast furnace and crusher menus differ in slot count from tier to tier, so the
	    // helpers below spell out their handlers one by one.
	    addFurnaceHandler(registration);
	    addBlastFurnaceHandler(registration);
	    addCrusherHandler(registration);
	    
	}

	<C extends AbstractContainerMenu, R> void addGenHandler(IRecipeTransferRegistration r, Class<? extends C> gen, @Nullable MenuType<C> type) {

		// fuel goes into slot 0, the player inventory follows the machine slot
	    r.addRecipeTransferHandler(gen, type, RecipeTypes.FUELING, 0, 1, 1, 36);
	    // The generator recipe type uses the same single slot as fueling, so both vanilla fuel
	    // entries and generator entries fill slot 0 and take ingredients from menu slots 1 to 36.
	    r.addRecipeTransferHandler(gen, type, MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI, 0, 1, 1, 36);

	}
	
	<C extends AbstractContainerMenu, R> void addFurnaceHandler(IRecipeTransferRegistration r) {
	    // After the recipe type come the first recipe slot, the recipe slot count, the first
	    // inventory slot and the inventory slot count. Here the machine owns slots 0 to 4, fuel
	    // goes to slot 0, the smelting ingredient goes to slot 3 only, and the 36 player slots run
	    // from 5 to 40; if the menu's slot order changes, these numbers must follow.
	    r.addRecipeTransferHandler(CompressedFurnaceMenu.class, MultiFurnaceTieredItems.COMPRESSED_FURNACE_MENU.get(), RecipeTypes.FUELING, 0, 1, 5, 36);
	    r.addRecipeTransferHandler(CompressedFurnaceMenu.class, MultiFurnaceTieredItems.COMPRESSED_FURNACE_MENU.get(), RecipeTypes.SMELTING, 3, 1, 5, 36);
	    
	    // Each tier adds four machine slots, so the player inventory starts at 9 and then 13
	    // (indices 9 to 44, then 13 to 48), and the single smelting slot sits two below that
	    // start: 7, then 11.
	    r.addRecipeTransferHandler(DoubleCompressedFurnaceMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_MENU.get(), RecipeTypes.FUELING, 0, 1, 9, 36);
	    r.addRecipeTransferHandler(DoubleCompressedFurnaceMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_MENU.get(), RecipeTypes.SMELTING, 7, 1, 9, 36);
	    
	    r.addRecipeTransferHandler(TripleCompressedFurnaceMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_MENU.get(), RecipeTypes.FUELING, 0, 1, 13, 36);
	    r.addRecipeTransferHandler(TripleCompressedFurnaceMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_MENU.get(), RecipeTypes.SMELTING, 11, 1, 13, 36);
	    
	    // Powered menus register no fueling handler, and each layout is one slot shorter than its
	    // unpowered tier. That gives inventory starts of 4, 8 and 12 and smelting slots of 2, 6
	    // and 10, still two below the inventory start.
	    r.addRecipeTransferHandler(PoweredCompressedFurnaceMenu.class, MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_MENU.get(), RecipeTypes.SMELTING, 2, 1, 4, 36);
	    r.addRecipeTransferHandler(PoweredDoubleCompressedFurnaceMenu.class, MultiFurnaceTieredItems.POWERED_DOUBLE_COMMPRESSED_FURNACE_MENU.get(), RecipeTypes.SMELTING, 6, 1, 8, 36);
	    r.addRecipeTransferHandler(PoweredTripleCompressedFurnaceMenu.class, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_MENU.get(), RecipeTypes.SMELTING, 10, 1, 12, 36);
	    

	}
	<C extends AbstractContainerMenu, R> void addBlastFurnaceHandler(IRecipeTransferRegistration r) {
	    // Blast furnace menus use the furnace layouts exactly: fuel at 0, input at 3, 7 or 11, and
	    // player inventory from 5, 9 or 13, with BLASTING as the recipe type.
	    r.addRecipeTransferHandler(CompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.FUELING, 0, 1, 5, 36);
	    r.addRecipeTransferHandler(CompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.BLASTING, 3, 1, 5, 36);
	    
	    r.addRecipeTransferHandler(DoubleCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.FUELING, 0, 1, 9, 36);
	    r.addRecipeTransferHandler(DoubleCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.BLASTING, 7, 1, 9, 36);
	    
	    r.addRecipeTransferHandler(TripleCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.FUELING, 0, 1, 13, 36);
	    r.addRecipeTransferHandler(TripleCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.BLASTING, 11, 1, 13, 36);
	    
	    // Powered blast furnaces mirror the powered furnaces, with input at 2, 6 or 10 and player
	    // inventory from 4, 8 or 12.
	    r.addRecipeTransferHandler(PoweredCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.BLASTING, 2, 1, 4, 36);
	    r.addRecipeTransferHandler(PoweredDoubleCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.BLASTING, 6, 1, 8, 36);
	    r.addRecipeTransferHandler(PoweredTripleCompressedBlastFurnaceMenu.class, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(), RecipeTypes.BLASTING, 10, 1, 12, 36);

	}

	<C extends AbstractContainerMenu, R> void addCrusherHandler(IRecipeTransferRegistration r) {
		
	    // Crusher menus share the same three-tier slot layout, with the mod's crusher recipe type
	    // on the single input slot.
	    r.addRecipeTransferHandler(CompressedCrusherMenu.class, MultiFurnaceTieredItems.COMPRESSED_CRUSHER_MENU.get(), RecipeTypes.FUELING, 0, 1, 5, 36);
	    r.addRecipeTransferHandler(CompressedCrusherMenu.class, MultiFurnaceTieredItems.COMPRESSED_CRUSHER_MENU.get(), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 3, 1, 5, 36);
	    
	    r.addRecipeTransferHandler(DoubleCrusherMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(), RecipeTypes.FUELING, 0, 1, 9, 36);
	    r.addRecipeTransferHandler(DoubleCrusherMenu.class, MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 7, 1, 9, 36);
	    
	    r.addRecipeTransferHandler(TripleCrusherMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_MENU.get(), RecipeTypes.FUELING, 0, 1, 13, 36);
	    r.addRecipeTransferHandler(TripleCrusherMenu.class, MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_MENU.get(), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 11, 1, 13, 36);
	    
	    // Powered crushers again drop the fueling handler and shift every index down by one
	    // compared with their unpowered tier.
	    r.addRecipeTransferHandler(PoweredCompressedCrusherMenu.class, MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER_MENU.get(), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 2, 1, 4, 36);
	    r.addRecipeTransferHandler(PoweredDoubleCompressedCrusherMenu.class, MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_MENU.get(), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 6, 1, 8, 36);
	    r.addRecipeTransferHandler(PoweredTripleCompressedCrusherMenu.class, MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER_MENU.get(), MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI, 10, 1, 12, 36);

	}
	
	@Override
	public void registerGuiHandlers(IGuiHandlerRegistration registration) {
	    // Each click area is a rectangle of x, y, width and height relative to the screen's GUI
	    // origin, and clicking it opens JEI's list for the named recipe type. The single-tier area
	    // spans x 69 to 108 and y 27 to 50.
	    registration.addRecipeClickArea(CompressedFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.SMELTING);
	    registration.addRecipeClickArea(CompressedBlastFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.BLASTING);
	    registration.addRecipeClickArea(CompressedCrusherScreen.class, 69, 27, 40, 24, MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
	    
	    // Double tiers widen the area to 84 pixels starting at x 63, so it reaches x 146.
	    registration.addRecipeClickArea(DoubleCompressedFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.SMELTING);
	    registration.addRecipeClickArea(DoubleCompressedBlastFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.BLASTING);
	    registration.addRecipeClickArea(DoubleCrusherScreen.class, 63, 27, 84, 24, MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
	    
	    // Triple tiers start at x 42 and are 123 pixels wide, covering x 42 to 164; the y range
	    // stays 27 to 50 for every tier.
	    registration.addRecipeClickArea(TripleCompressedFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.SMELTING);
	    registration.addRecipeClickArea(TripleCompressedBlastFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.BLASTING);
	    registration.addRecipeClickArea(TripleCrusherScreen.class, 42, 27, 123, 24, MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
	    
	    // Powered screens reuse the rectangles of their unpowered tiers, so a layout change in one
	    // screen family has to be mirrored in the other.
	    registration.addRecipeClickArea(PoweredCompressedFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.SMELTING);
	    registration.addRecipeClickArea(PoweredCompressedBlastFurnaceScreen.class, 69, 27, 40, 24, RecipeTypes.BLASTING);
	    registration.addRecipeClickArea(PoweredCompressedCrusherScreen.class, 69, 27, 40, 24, MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
	    
	    registration.addRecipeClickArea(PoweredDoubleCompressedFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.SMELTING);
	    registration.addRecipeClickArea(PoweredDoubleCompressedBlastFurnaceScreen.class, 63, 27, 84, 24, RecipeTypes.BLASTING);
	    registration.addRecipeClickArea(PoweredDoubleCompressedCrusherScreen.class, 63, 27, 84, 24, MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
	    
	    registration.addRecipeClickArea(PoweredTripleCompressedFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.SMELTING);
	    registration.addRecipeClickArea(PoweredTripleCompressedBlastFurnaceScreen.class, 42, 27, 123, 24, RecipeTypes.BLASTING);
	    registration.addRecipeClickArea(PoweredTripleCompressedCrusherScreen.class, 42, 27, 123, 24, MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI);
	    
	    // All three generator tiers share one smaller 24 by 17 area at 86, 34, spanning x 86 to
	    // 109 and y 34 to 50.
	    registration.addRecipeClickArea(CompressedGeneratorScreen.class, 86, 34, 24, 17, MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);
	    registration.addRecipeClickArea(DoubleCompressedGeneratorScreen.class, 86, 34, 24, 17, MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);
	    registration.addRecipeClickArea(TripleCompressedGeneratorScreen.class, 86, 34, 24, 17, MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI);

	}

}
