// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<?> getType() { return RecipeType.CRAFTING; }
}
