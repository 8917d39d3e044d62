/*
 * Collects an ingredient, an energy value and named unlock criteria during data generation. On
 * save it emits a GeneratorRecipe together with an advancement that rewards that recipe. The
 * advancement's criteria combine with OR, so any one of them unlocks the recipe, including the
 * built-in one that fires once the recipe is already unlocked.
 */
package net.sellemex.compressedfurnace.recipes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

/**
 * Builds one generator recipe plus its unlock advancement for data generation; save fails unless
 * unlockedBy was called at least once. A generator recipe has no group, so group is ignored.
 */
public class GeneratorRecipeBuilder implements RecipeBuilder {
  private final Ingredient ingredient;
  private final int energy;
  /**
   * Keeps criteria in insertion order for the generated advancement. Adding a second criterion
   * under the same name replaces the first.
   */
  private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

  public GeneratorRecipeBuilder(Ingredient ingredient, int energy) {
    this.ingredient = ingredient;
    this.energy = energy;
  }

  public static GeneratorRecipeBuilder generator(Ingredient ingredient, int energy) {
    return new GeneratorRecipeBuilder(ingredient, energy);
  }

  @Override
  public RecipeBuilder unlockedBy(String criterionName, Criterion<?> criterion) {
    this.criteria.put(criterionName, criterion);
    // Returns this so calls can be chained before save.
    return this;
  }

  @Override
  public RecipeBuilder group(@Nullable String groupName) {
    return this;
  }

  /**
   * A generator recipe makes energy, not an item.
   */
  @Override
  public Item getResult() {
    return Items.AIR;
  }

  @Override
  public void save(RecipeOutput recipeOutput, ResourceLocation id) {
    // Runs first, so a builder without criteria throws before anything is written to the output.
    this.ensureValid(id);
    Advancement.Builder advancementBuilder = recipeOutput.advancement()
        .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(id))
        .rewards(AdvancementRewards.Builder.recipe(id))
        .requirements(AdvancementRequirements.Strategy.OR);
    // User criteria are added after has_the_recipe, keeping their own names.
    this.criteria.forEach(advancementBuilder::addCriterion);

    recipeOutput.accept(
        id,
        new GeneratorRecipe(this.energy, this.ingredient),
        advancementBuilder.build(id.withPrefix("recipes/" + RecipeCategory.MISC.getFolderName() + "/"))
    );
  }

  private void ensureValid(ResourceLocation recipeId) {
    if (this.criteria.isEmpty()) {
      throw new IllegalStateException("Recipe " + recipeId + " has no way of being unlocked! Add a criterion.");
    }
  }
}
