/*
 * Checks loaded crusher and generator recipes for bad values and logs each failure, without
 * removing anything, and answers whether any input slot holds an item with a matching cooking
 * recipe. isValidRecipe runs the shared ingredient check first, then dispatches on the recipe's
 * class to a type-specific check; each check logs an error naming the recipe id and stops at the
 * first problem found.
 */
package net.sellemex.compressedfurnace.util;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.compressedfurnace.CompressedFurnace;
import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public class RecipeValidation {
    public static void validateRecipesOnRegistration(RecipeManager recipeManager, Level level) {
        List<RecipeHolder<?>> allRecipes = new ArrayList<>();

        // Collect recipes using the appropriate RecipeType
        allRecipes.addAll(recipeManager.getAllRecipesFor(MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get()));
        // Only these two recipe types are gathered, so cooking recipes are never checked here.
        allRecipes.addAll(recipeManager.getAllRecipesFor(MultiFurnaceTieredItems.GENERATOR_RECIPE_TYPE.get()));

        // Validate each recipe
        for (RecipeHolder<?> recipe : allRecipes) {
            // An invalid recipe is only logged with its id; it stays registered and the loop
            // carries on.
            if (!isValidRecipe(recipe, level)) {
                CompressedFurnace.LOGGER.warn("Invalid Recipe: {}", recipe.id());
            }
        }
    }

    public static boolean isValidRecipe(RecipeHolder<?> recipeHolder, Level level) {
        Recipe<?> recipe = recipeHolder.value();
        RegistryAccess registryAccess = level.registryAccess();

        // An empty ingredient list fails before the type-specific checks run, so even a generator
        // recipe with valid energy is rejected.
        if (!hasValidIngredients(recipe, recipeHolder)) return false;

        // Validate specific types of recipes
        if (recipe instanceof GeneratorRecipe generatorRecipe) {
            return validateGeneratorRecipe(generatorRecipe, recipeHolder);
        }

        if (recipe instanceof CrusherRecipe crusherRecipe) {
            return validateCrusherRecipe(crusherRecipe, recipeHolder, registryAccess);
        }

        // Any class other than GeneratorRecipe or CrusherRecipe, such as a cooking recipe, is
        // logged and counted as invalid.
        CompressedFurnace.LOGGER.warn("Unsupported recipe type: {}", recipe.getClass().getSimpleName());
        return false;
    }

    private static boolean hasValidIngredients(Recipe<?> recipe, RecipeHolder<?> recipeHolder) {
        // A null list and an empty list both count as having no ingredients.
        if (recipe.getIngredients() == null || recipe.getIngredients().isEmpty()) {
            CompressedFurnace.LOGGER.error("Recipe {} has no ingredients!", recipeHolder.id());
            return false;
        }
        return true;
    }

    private static boolean validateGeneratorRecipe(GeneratorRecipe generatorRecipe, RecipeHolder<?> recipeHolder) {
        // Valid energy is 1 to 1,000,000,000 inclusive: 0 or any negative value fails, as does
        // 1,000,000,001.
        if (generatorRecipe.getEnergy() <= 0 || generatorRecipe.getEnergy() > 1000000000) {
            CompressedFurnace.LOGGER.error("Generator Recipe {} has an invalid energy! Energy: {}", recipeHolder.id(), generatorRecipe.getEnergy());
            return false;
        }
        return true;
    }

    private static boolean validateCrusherRecipe(CrusherRecipe crusherRecipe, RecipeHolder<?> recipeHolder, RegistryAccess registryAccess) {
        if (crusherRecipe.getCookingTime() <= 0) {
            CompressedFurnace.LOGGER.error("Crusher Recipe {} has an invalid cooking time!", recipeHolder.id());
            return false;
        }
        // The result is resolved through the level's registry access; an empty stack fails. The
        // time check runs first, so a recipe with both faults logs only the time error.
        if (crusherRecipe.getResultItem(registryAccess).isEmpty()) {
            CompressedFurnace.LOGGER.error("Crusher Recipe {} has an invalid result!", recipeHolder.id());
            return false;
        }
        return true;
    }

    private static boolean validateGenericRecipe(Recipe<?> recipe, RecipeHolder<?> recipeHolder, RegistryAccess registryAccess) {
        // Rejects a recipe whose result, resolved through the registry access, is an empty stack,
        // logging it as a generic recipe.
        if (recipe.getResultItem(registryAccess).isEmpty()) {
            CompressedFurnace.LOGGER.error("Generic Recipe {} has an invalid result!", recipeHolder.id());
            return false;
        }
        return true;
    }

    /**
     * Check for a valid recipe in the given input slots using the provided cached check and item list.
     *
     * @param level      The level object.
     * @param inputSlots The array of input slot indices to check.
     * @param quickCheck The cached recipe check.
     * @param items      The list of item stacks representing the current state of the inventory.
     * @return True if a valid recipe is found, otherwise false.
     */
    public static boolean hasValidRecipe(
            Level level,
            int[] inputSlots,
            RecipeManager.CachedCheck<SingleRecipeInput, ? extends AbstractCookingRecipe> quickCheck,
            List<ItemStack> items) {

        // Slots are tried in array order and the first match returns true; empty stacks are
        // skipped without a lookup, and an empty inputSlots array yields false. For slots {0, 1}
        // with slot 0 empty, only slot 1 is looked up. Each stack is wrapped alone as a
        // SingleRecipeInput, so only single-input recipes can match.
        for (int slot : inputSlots) {
            ItemStack itemStack = items.get(slot);
            if (!itemStack.isEmpty() && quickCheck.getRecipeFor(new SingleRecipeInput(itemStack), level).isPresent()) {
                return true; // Valid recipe found
            }
        }
        return false; // No valid recipe found
    }
}
