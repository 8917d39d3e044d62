/*
 * Smelting variant of the multi recipe book that labels the filter toggle with the
 * smeltable-recipes key and offers the keys of FuelManager's fuel map as fuel ghost items.
 */
package net.sellemex.compressedfurnace.menu.component;

import java.util.Set;

import net.sellemex.compressedfurnace.util.entitiy.FuelManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class MultiSmeltingRecipeBookComponent extends MultiRecipeBookComponent {

    private static final Component FILTER_NAME = Component.translatable("gui.recipebook.toggleRecipes.smeltable");

    public MultiSmeltingRecipeBookComponent(String tierID) {
        super(tierID);
    }

    @Override
    protected Component getRecipeFilterName() {
        return FILTER_NAME;
    }

    @Override
    protected Set<Item> getFuelItems() {
        // The base class reads this set once and caches the resulting ingredient.
        return FuelManager.getFuel().keySet();
    }
}
