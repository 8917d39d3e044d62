/*
 * Recipe book panel for the multi blast furnace screens. For the tier given at construction it
 * maps the fuel, input and output indices. When a recipe is picked it draws ghost items over those
 * slots, while actual placement is requested from the server. Subclasses supply the fuel item set
 * and the filter name. The fuel ghost ingredient is built on first use from the enabled fuel items
 * and reused after that.
 */
package net.sellemex.compressedfurnace.menu.component;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.sellemex.compressedfurnace.menu.blast.AbstractMultiBlastFurnaceMenu;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

public abstract class MultiRecipeBookComponent extends RecipeBookComponent {
    /**
     * Selects the slot layout in getSlotForTier and must be one of the three tier names, or ghost
     * setup throws.
     */
    String tierID;
    /**
     * Furnace filter-button sprites from the default namespace for the enabled, disabled and
     * highlighted states.
     */
    private static final WidgetSprites FILTER_SPRITES = new WidgetSprites(ResourceLocation.withDefaultNamespace("recipe_book/furnace_filter_enabled"), ResourceLocation.withDefaultNamespace("recipe_book/furnace_filter_disabled"), ResourceLocation.withDefaultNamespace("recipe_book/furnace_filter_enabled_highlighted"), ResourceLocation.withDefaultNamespace("recipe_book/furnace_filter_disabled_highlighted"));
    /**
     * Cached fuel ingredient, which stays null until the first setupGhostRecipe call.
     */
    @Nullable
    private Ingredient fuels;

    public MultiRecipeBookComponent(String tierID) {
        this.tierID = tierID;
    }

    @Override
    protected void initFilterButtonTextures() {
        this.filterButton.initTextureValues(FILTER_SPRITES);
    }

    @Override
    public void slotClicked(@Nullable Slot slot) {
        super.slotClicked(slot);
        // Clears the ghost items only for slots whose index is below the menu's getSize; clicks on
        // any other slot leave them.
        if (slot != null && slot.index < this.menu.getSize()) {
            this.ghostRecipe.clear();
        }

    }

    /**
     * Reads each ghost position from the slot at the tier's index in the passed list. This works
     * because the menu adds its tier slots first, so those indices are also menu slot indices.
     */
    public void setupGhostRecipe(RecipeHolder<?> recipe, List<Slot> slots) {
        int[] inputSlots = getSlotForTier(this.tierID).getInputSlots();
        int[] outputSlots = getSlotForTier(this.tierID).getOutputSlots();
        int[] fuelSlots = getSlotForTier(this.tierID).getFuelSlots();

        this.ghostRecipe.setRecipe(recipe);

        // Built once from the subclass's fuel items that are enabled in the client level's feature
        // set. Later calls reuse it even if that set changes.
        if (fuelSlots.length > 0 && this.fuels == null) {
            this.fuels = Ingredient.of(this.getFuelItems().stream().filter(fuel -> fuel.isEnabled(this.minecraft.level.enabledFeatures())).map(ItemStack::new));
        }

        // Every tier has exactly one fuel index, so the fuel ghost always goes on the FUEL slot.
        if (fuelSlots.length > 0) {
            Slot fuelSlot = slots.get(fuelSlots[0]);
            this.ghostRecipe.addIngredient(this.fuels, fuelSlot.x, fuelSlot.y);
        }

        NonNullList<Ingredient> ingredients = recipe.value().getIngredients();
        Iterator<Ingredient> ingredientIterator = ingredients.iterator();

        // The ingredient iterator advances once per input and output pair, so a recipe with one
        // ingredient marks only INPUT0 and OUTPUT0. An empty ingredient skips its pair.
        for (int i = 0; i < inputSlots.length && i < outputSlots.length; i++) {
            if (ingredientIterator.hasNext()) {
                Ingredient ingredient = ingredientIterator.next();
                if (!ingredient.isEmpty()) {
                    Slot inputSlot = slots.get(inputSlots[i]);
                    this.ghostRecipe.addIngredient(ingredient, inputSlot.x, inputSlot.y);
                    Slot outputSlot = slots.get(outputSlots[i]);
                    // Shows the result in the output slot as an ingredient built from the recipe's
                    // result stack.
                    ItemStack resultItem = recipe.value().getResultItem(this.minecraft.level.registryAccess());
                    this.ghostRecipe.addIngredient(Ingredient.of(resultItem), outputSlot.x, outputSlot.y);
                }
            }
        }
    }

    @Override
    public void placeRecipe(int width, int height, int outputSlot, RecipeHolder<?> recipe, Iterator<Ingredient> ingredients, int maxAmount) {
        // Asks the server to place the recipe: it takes the ingredients from the player's
        // inventory into the open menu and syncs the slots back. More than one asks for full stacks.
        this.minecraft.gameMode.handlePlaceRecipe(this.minecraft.player.containerMenu.containerId, recipe, maxAmount > 1);
    }

    protected abstract Set<Item> getFuelItems();
    /**
     * Builds a new SlotRanges on each call from the menu's constants; an unknown tier throws
     * IllegalStateException.
     */
    private SlotRanges getSlotForTier(String tierID) {
        return switch (tierID) {
            case "compressed" -> new SlotRanges(
                    new int[]{AbstractMultiBlastFurnaceMenu.INPUT0, AbstractMultiBlastFurnaceMenu.INPUT1},
                    new int[]{AbstractMultiBlastFurnaceMenu.OUTPUT0, AbstractMultiBlastFurnaceMenu.OUTPUT1},
                    new int[]{AbstractMultiBlastFurnaceMenu.FUEL}
            );
            case "double_compressed" -> new SlotRanges(
                    new int[]{AbstractMultiBlastFurnaceMenu.INPUT0, AbstractMultiBlastFurnaceMenu.INPUT1, AbstractMultiBlastFurnaceMenu.INPUT2, AbstractMultiBlastFurnaceMenu.INPUT3},
                    new int[]{AbstractMultiBlastFurnaceMenu.OUTPUT0, AbstractMultiBlastFurnaceMenu.OUTPUT1, AbstractMultiBlastFurnaceMenu.OUTPUT2, AbstractMultiBlastFurnaceMenu.OUTPUT3},
                    new int[]{AbstractMultiBlastFurnaceMenu.FUEL}
            );
            case "triple_compressed" -> new SlotRanges(
                    new int[]{AbstractMultiBlastFurnaceMenu.INPUT0, AbstractMultiBlastFurnaceMenu.INPUT1, AbstractMultiBlastFurnaceMenu.INPUT2, AbstractMultiBlastFurnaceMenu.INPUT3, AbstractMultiBlastFurnaceMenu.INPUT4, AbstractMultiBlastFurnaceMenu.INPUT5},
                    new int[]{AbstractMultiBlastFurnaceMenu.OUTPUT0, AbstractMultiBlastFurnaceMenu.OUTPUT1, AbstractMultiBlastFurnaceMenu.OUTPUT2, AbstractMultiBlastFurnaceMenu.OUTPUT3, AbstractMultiBlastFurnaceMenu.OUTPUT4, AbstractMultiBlastFurnaceMenu.OUTPUT5},
                    new int[]{AbstractMultiBlastFurnaceMenu.FUEL}
            );
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    /**
     * Holds the three index arrays and returns them without copying, so callers must not modify
     * them.
     */
    private static class SlotRanges {
        private final int[] inputSlots;
        private final int[] outputSlots;
        private final int[] fuelSlots;

        public SlotRanges(int[] inputSlots, int[] outputSlots, int[] fuelSlots) {
            this.inputSlots = inputSlots;
            this.outputSlots = outputSlots;
            this.fuelSlots = fuelSlots;
        }

        public int[] getInputSlots() {
            return inputSlots;
        }

        public int[] getOutputSlots() {
            return outputSlots;
        }

        public int[] getFuelSlots() {
            return fuelSlots;
        }
    }

}
