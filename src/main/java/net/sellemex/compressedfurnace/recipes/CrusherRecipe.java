/*
 * Defines the crusher's recipe as a cooking recipe that carries the crusher recipe type and
 * serializer. MAP_CODEC reads and writes its JSON form; the result is decoded as a full item
 * stack, so a count greater than one survives.
 */
package net.sellemex.compressedfurnace.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Crusher recipe: a cooking recipe of the crusher type whose result keeps its count in JSON
 * ({"id": ..., "count": n}), so one input can give several outputs.
 */
public class CrusherRecipe extends AbstractCookingRecipe {
    /**
     * Only ingredient and result are required. Missing group, category, experience and cookingtime
     * default to an empty string, MISC, 0 and 200 ticks. The field order here must match the
     * constructor's parameter order, because apply passes them positionally.
     */
    public static final MapCodec<CrusherRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(CrusherRecipe::getGroup),
            CookingBookCategory.CODEC.optionalFieldOf("category", CookingBookCategory.MISC).forGetter(CrusherRecipe::category),
            Ingredient.CODEC.fieldOf("ingredient").forGetter(recipe -> recipe.ingredient),
            ItemStack.CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(CrusherRecipe::getExperience),
            Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(CrusherRecipe::getCookingTime)
    ).apply(instance, CrusherRecipe::new));

    public CrusherRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        // The recipe type is fixed here, so every instance is found only under the crusher type,
        // never as an ordinary smelting recipe.
        super(MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get(), group, category, ingredient, result, experience, cookingTime);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return MultiFurnaceTieredItems.CRUSHER_RECIPE_SERIALIZER.get();
    }
}
