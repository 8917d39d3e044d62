// Stand-in for JEI: not the mod's own code.
package mezz.jei.api.recipe.vanilla;

public interface IJeiFuelingRecipe {
}
