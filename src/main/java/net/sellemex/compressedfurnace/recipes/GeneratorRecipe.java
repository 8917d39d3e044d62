/*
 * Describes a generator fuel as a recipe. matches tests the single input item against the
 * ingredient, and the energy value is what a match is worth. assemble and getResultItem both give
 * an empty stack, since nothing is crafted. The nested Serializer supplies a JSON codec for data
 * packs and a stream codec for sending recipes over the network. Both are built from the same two
 * fields, ingredient and energy.
 */
package net.sellemex.compressedfurnace.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Generator fuel recipe: an ingredient and the energy value it is worth. It has no result item.
 * JSON: {"type": "compressedfurnace:generator", "ingredient": {...}, "energy": n}.
 */
public class GeneratorRecipe implements Recipe<SingleRecipeInput> {
    /**
     * Public because the codecs, and anything matching fuel, read it directly; it has no getter.
     */
    public final Ingredient ingredient;
    private final int energy;

    /**
     * Energy comes first here, while both codecs decode the ingredient first, so their factory
     * lambdas swap the arguments.
     */
    public GeneratorRecipe(int energy, Ingredient ingredient) {
        this.energy = energy;
        this.ingredient = ingredient;
    }

    public int getEnergy() {
        return energy;
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // Only the input's item stack is tested; the level plays no part in matching.
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // There is no crafting grid, so any size is accepted.
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // The first argument is the list's default element, not an entry, so the list holds
        // exactly one ingredient.
        return NonNullList.of(Ingredient.EMPTY, ingredient);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return MultiFurnaceTieredItems.GENERATOR_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return MultiFurnaceTieredItems.GENERATOR_RECIPE_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<GeneratorRecipe> {
        /**
         * Both fields are required. A JSON recipe that lacks energy fails to decode instead of
         * defaulting to zero.
         */
        private static final MapCodec<GeneratorRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC.fieldOf("ingredient").forGetter(recipe -> recipe.ingredient),
                Codec.INT.fieldOf("energy").forGetter(GeneratorRecipe::getEnergy)
        ).apply(instance, (ingredient, energy) -> new GeneratorRecipe(energy, ingredient)));
        /**
         * The field order here is the order on the wire. The ingredient is sent first, then energy
         * as a variable-length int, so small values take fewer bytes.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, GeneratorRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.ingredient,
                ByteBufCodecs.VAR_INT, GeneratorRecipe::getEnergy,
                (ingredient, energy) -> new GeneratorRecipe(energy, ingredient));

        @Override
        public MapCodec<GeneratorRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, GeneratorRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
