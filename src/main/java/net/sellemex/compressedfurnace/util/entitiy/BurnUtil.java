package net.sellemex.compressedfurnace.util.entitiy;

import java.util.Map;

import javax.annotation.Nullable;

import net.sellemex.compressedfurnace.util.RecipeValidation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public class BurnUtil {

	/**
	 * Read-only check of whether one input item can be smelted into the output slot. It does not
	 * change the inventory. The recipe must hold an AbstractCookingRecipe, since the cast below is
	 * unchecked.
	 */
	public static boolean canBurn(RegistryAccess registryAccess, @Nullable RecipeHolder<?> recipe, NonNullList<ItemStack> inventory, int maxStackSize, int inputSlot, int outputSlot, Level level, boolean customRecipe) {

		ItemStack inputStack = inventory.get(inputSlot);
		ItemStack outputStack = inventory.get(outputSlot);

		if (customRecipe) {
			if (inputStack.isEmpty() || recipe == null || !RecipeValidation.isValidRecipe(recipe, level)) {
				return false;
			}
		} else {
			// Vanilla logic: don't validate the recipe
			if (inputStack.isEmpty() || recipe == null) {
				return false;
			}
		}

		// The result is assembled from the current input so that the output check compares against
		// the real result stack.
		ItemStack resultStack = ((AbstractCookingRecipe) recipe.value()).assemble(new SingleRecipeInput(inputStack), registryAccess);

		// Return false if the result stack is empty
		if (resultStack.isEmpty()) {
			return false;
		}

		// If the output slot is empty, smelting is allowed
		if (outputStack.isEmpty()) {
			return true;
		}

		// Ensure the items in the output slot match the result stack
		if (!ItemStack.isSameItemSameComponents(outputStack, resultStack)) {
			return false;
		}

		// Check if the output stack is stackable
		if (!outputStack.isStackable()) {
			return false;
		}

		// Check if the output stack has room for the result
		return outputStack.getCount() + resultStack.getCount() <= maxStackSize && outputStack.getCount() < maxStackSize;
	}

	/**
	 * Smelts one input item. Extra items from chance are added to resultStack before merging, so
	 * they count toward the cap below. The input is consumed even when the output holds a
	 * different item.
	 */
	public static boolean burn(RegistryAccess registryAccess, @Nullable RecipeHolder<?> recipe, NonNullList<ItemStack> inventory, int maxStackSize, int inputSlot, int outputSlot, Level level, BlockPos worldPosition, String tierID, boolean chance, boolean customRecipe, @Nullable ExtraItemManager extraItemManager) {
		ItemStack inputStack = inventory.get(inputSlot);
		ItemStack outputStack = inventory.get(outputSlot);

		if (customRecipe) {
			if (inputStack.isEmpty() || recipe == null || !RecipeValidation.isValidRecipe(recipe, level)) {
				return false;
			}
		} else {
			// Vanilla logic: don't validate the recipe
			if (inputStack.isEmpty() || recipe == null) {
				return false;
			}
		}

		// Assemble the result stack from the recipe
		ItemStack resultStack = ((AbstractCookingRecipe) recipe.value()).assemble(new SingleRecipeInput(inputStack), registryAccess);

		// Return false if the result stack is empty
		if (resultStack.isEmpty()) {
			return false;
		}

		// Chance for extra items (if applicable)
		if (chance) {
			// This mutates resultStack, so the copy and grow below include the extra items.
			ExtraItemManager.extraItemChance(tierID, resultStack);
		}

		// If the output slot is empty, set the result stack as is
		if (outputStack.isEmpty()) {
			inventory.set(outputSlot, resultStack.copy()); // Use copy to avoid modifying the original result
		} else if (ItemStack.isSameItemSameComponents(outputStack, resultStack)) {
			// Increase the count of the existing items in the output slot
			int newCount = outputStack.getCount() + resultStack.getCount();
			if (newCount <= maxStackSize) {
				outputStack.grow(resultStack.getCount());
			} else {
				// Anything past maxStackSize is discarded: 60 + 6 with a cap of 64 leaves 64.
				outputStack.setCount(maxStackSize); // Cap the stack size
			}
		}

		// Consume the input item, keeping what it was for the extra-item tracking below
		Item smeltedItem = inputStack.getItem();
		inputStack.shrink(1);

		// extraItemManager is only dereferenced on this branch; callers that pass chance=true may
		// give null.
		if (!chance) {
			// Update smelted item and grant extra items if applicable
			extraItemManager.updateSmeltedItem(inputSlot, smeltedItem);
			if (extraItemManager.shouldGrantExtraItem(tierID, inputSlot)) {
				extraItemManager.grantExtraItem(level, worldPosition, inputSlot, outputSlot, maxStackSize, resultStack, inventory.toArray(new ItemStack[0]));
			}
		}

		return true;
	}

	/**
	 * Completes a cook for one slot. cookingStateBySlot must hold an entry for inputSlot, or the
	 * resetProgress calls fail.
	 */
	public static void finishProcessing(RegistryAccess registryAccess, @Nullable RecipeHolder<?> recipe, NonNullList<ItemStack> inventory, int inputSlot, int outputSlot, int maxStackSize, @Nullable ExtraItemManager extraItemManager, String tierID,
			Level level, BlockPos worldPosition, Map<Integer, CookingState> cookingStateBySlot, boolean chance, boolean customRecipe) {
		ItemStack inputStack = inventory.get(inputSlot);

		// If the input stack is empty, reset progress
		if (inputStack.isEmpty()) {
			cookingStateBySlot.get(inputSlot).resetProgress();
			return;
		}

		// Get the recipe and validate
		if (customRecipe) {
			// Unlike burn, the recipe type is checked before the cast, and an invalid recipe also
			// clears progress.
			if (recipe == null || !(recipe.value() instanceof AbstractCookingRecipe) || !RecipeValidation.isValidRecipe(recipe, level)) {
				cookingStateBySlot.get(inputSlot).resetProgress();
				return;
			}
		} else {
			// Vanilla logic: don't validate the recipe
			if (recipe == null || !(recipe.value() instanceof AbstractCookingRecipe)) {
				cookingStateBySlot.get(inputSlot).resetProgress();
				return;
			}
		}

		AbstractCookingRecipe cookingRecipe = (AbstractCookingRecipe) recipe.value();
		ItemStack resultStack = cookingRecipe.assemble(new SingleRecipeInput(inputStack), registryAccess);

		ItemStack outputStack = inventory.get(outputSlot);

		// If the output slot already has different items or is maxed out, stop processing
		if (!outputStack.isEmpty() && (!ItemStack.isSameItemSameComponents(outputStack, resultStack) || outputStack.getCount() >= maxStackSize)) {
			// Returns without resetting progress, so the finished cook is kept and retried once
			// the output slot frees up.
			return;
		}

		Item smeltedItem = inputStack.getItem();
		inputStack.shrink(1);

		// Chance for extra items (if applicable)
		if (chance) {
			ExtraItemManager.extraItemChance(tierID, resultStack);
		}

		// If the output slot is empty, set the result stack
		if (outputStack.isEmpty()) {
			inventory.set(outputSlot, resultStack.copy());
		} else if (ItemStack.isSameItemSameComponents(outputStack, resultStack)) {
			// If the items match, increase the count of the output, capped like burn
			outputStack.setCount(Math.min(maxStackSize, outputStack.getCount() + resultStack.getCount()));
		}

		if (!chance) {
			// Update smelted item and grant extra items if applicable
			extraItemManager.updateSmeltedItem(inputSlot, smeltedItem);
			if (extraItemManager.shouldGrantExtraItem(tierID, inputSlot)) {
				extraItemManager.grantExtraItem(level, worldPosition, inputSlot, outputSlot, maxStackSize, resultStack, inventory.toArray(new ItemStack[0]));
			}
		}

		// Reset the progress after successfully finishing the recipe
		cookingStateBySlot.get(inputSlot).resetProgress();
	}

}
