// Stand-in for JEI: not the mod's own code.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiFuelingRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;

/**
 * JEI's RecipeTypes has further constants, such as CRAFTING and SMOKING, that this stub leaves
 * out.
 */
public final class RecipeTypes {
    public static final RecipeType<RecipeHolder<SmeltingRecipe>> SMELTING = holderType("smelting");
    public static final RecipeType<RecipeHolder<BlastingRecipe>> BLASTING = holderType("blasting");
    public static final RecipeType<IJeiFuelingRecipe> FUELING = RecipeType.create("minecraft", "fuel", IJeiFuelingRecipe.class);

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R extends Recipe<?>> RecipeType<RecipeHolder<R>> holderType(String path) {
        return new RecipeType<>(ResourceLocation.withDefaultNamespace(path), (Class) RecipeHolder.class);
    }

    private RecipeTypes() {}
}
