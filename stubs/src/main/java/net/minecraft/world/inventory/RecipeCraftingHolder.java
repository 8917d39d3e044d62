// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.world.item.crafting.RecipeHolder;

public interface RecipeCraftingHolder {
    void setRecipeUsed(@Nullable RecipeHolder<?> recipe);

    @Nullable
    RecipeHolder<?> getRecipeUsed();
}
