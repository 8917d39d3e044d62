/*
 * Builds a crusher recipe for data generation together with the advancement that unlocks it. The
 * static crusher methods fix the factory to CrusherRecipe::new and both categories to MISC. All
 * constructors funnel into the ItemStack one. unlockedBy and group collect state on the builder.
 * save then checks that at least one criterion exists, builds the advancement, creates the recipe
 * through the factory and hands both to the RecipeOutput. At least one unlockedBy call must
 * therefore come before save.
 */
package net.sellemex.compressedfurnace.recipes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class CrusherRecipeBuilder implements RecipeBuilder {
  private final RecipeCategory category;
  private final CookingBookCategory bookCategory;
  private final Ingredient input;
  private final Item result;
  private final ItemStack stackResult;
  private final float experience;
  private final int cookingTime;
  /**
   * LinkedHashMap keeps the criteria in the order unlockedBy was called, which is the order they
   * are added to the advancement; reusing a name replaces the earlier criterion.
   */
  private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
  @Nullable
  private String group;
  private final AbstractCookingRecipe.Factory<?> factory;

  public CrusherRecipeBuilder(Ingredient input, ItemLike result, float experience, int cookingTime, AbstractCookingRecipe.Factory<?> factory, RecipeCategory category, CookingBookCategory cookingBookCategory) {
    // new ItemStack(result) has a count of 1, so this path always yields a single output item.
    this(input, new ItemStack(result), experience, cookingTime, factory, category, cookingBookCategory);
  }
  
  public CrusherRecipeBuilder(Ingredient input, ItemLike result, int count, float xp, int cookintime, AbstractCookingRecipe.Factory<?> factory, RecipeCategory category, CookingBookCategory cookingBookCategory) {
    this(input, new ItemStack(result, count), xp, cookintime, factory, category, cookingBookCategory);
  }

  public CrusherRecipeBuilder(Ingredient input, ItemStack result, float experience, int cookingTime, AbstractCookingRecipe.Factory<?> factory, RecipeCategory category, CookingBookCategory cookingBookCategory) {
    this.category = category;
    this.bookCategory = cookingBookCategory;
    // result keeps only the item for getResult, while stackResult keeps the full stack, including
    // its count, and is what the recipe is built from.
    this.result = result.getItem();
    this.stackResult = result;
    this.input = input;
    this.experience = experience;
    this.cookingTime = cookingTime;
    this.factory = factory;
  }

  public static CrusherRecipeBuilder crusher(Ingredient ingredient, ItemLike result, float xp, int cookTime) {
    // Single-output variant; for example crusher(ingredient, ironDust, 0.1f, 200) makes a recipe
    // giving one item, 0.1 experience and a cooking time of 200.
    return new CrusherRecipeBuilder(ingredient, result, xp, cookTime, CrusherRecipe::new, RecipeCategory.MISC, CookingBookCategory.MISC);
  }
  
  public static CrusherRecipeBuilder crusher(Ingredient ingredient, ItemLike result, int count, float xp, int cookTime) {
    // Same as above but with an explicit stack size, passed on through the count constructor.
    return new CrusherRecipeBuilder(ingredient, result, count, xp, cookTime, CrusherRecipe::new, RecipeCategory.MISC, CookingBookCategory.MISC);
  }

  @Override
  public RecipeBuilder unlockedBy(String criterionName, Criterion<?> criterion) {
    this.criteria.put(criterionName, criterion);
    return this;
  }

  @Override
  public RecipeBuilder group(@Nullable String groupName) {
    this.group = groupName;
    return this;
  }

  @Override
  public Item getResult() {
    return this.result;
  }

  @Override
  public void save(RecipeOutput recipeOutput, ResourceLocation id) {
    this.ensureValid(id);
    // The advancement starts with a criterion for already having this recipe and rewards the
    // recipe itself, so earning it unlocks the recipe for the player.
    Advancement.Builder advancementBuilder = recipeOutput.advancement()
        .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(id))
        .rewards(AdvancementRewards.Builder.recipe(id))
        .requirements(AdvancementRequirements.Strategy.OR);
    // Every criterion gathered by unlockedBy joins the same advancement, after the built-in one.
    this.criteria.forEach(advancementBuilder::addCriterion);

    // A group that was never set or was set to null reaches the factory as "".
    AbstractCookingRecipe abstractCookingRecipe = this.factory.create(
        Objects.requireNonNullElse(this.group, ""), 
        this.bookCategory, 
        this.input, 
        this.stackResult, 
        this.experience, 
        this.cookingTime
    );

    recipeOutput.accept(
        id, 
        abstractCookingRecipe, 
        advancementBuilder.build(id.withPrefix("recipes/" + this.category.getFolderName() + "/"))
    );
  }

  /**
   * Throws IllegalStateException before anything reaches the output, so a recipe without any
   * unlockedBy call fails the whole save.
   */
  private void ensureValid(ResourceLocation recipeId) {
    if (this.criteria.isEmpty()) {
      throw new IllegalStateException("Recipe " + recipeId + " has no way of being unlocked! Add a criterion.");
    }
  }

  @Override
  public String toString() {
    return super.toString();
  }
 
  
}
