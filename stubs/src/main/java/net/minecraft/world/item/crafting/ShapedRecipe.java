// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    final ShapedRecipePattern pattern;
    final ItemStack result;
    final String group;
    final CraftingBookCategory category;
    final boolean showNotification;

    public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification) {
        this.group = group;
        this.category = category;
        this.pattern = pattern;
        this.result = result;
        this.showNotification = showNotification;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

    @Override
    public boolean canCraftInDimensions(int width, int height) { return width >= pattern.width() && height >= pattern.height(); }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    @Override
    public NonNullList<Ingredient> getIngredients() { return pattern.ingredients(); }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }

    /** JSON: group, category, key, pattern, result {"id","count"}, show_notification. */
    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter((ShapedRecipe r) -> r.group),
                CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter((ShapedRecipe r) -> r.category),
                ShapedRecipePattern.MAP_CODEC.forGetter((ShapedRecipe r) -> r.pattern),
                ItemStack.CODEC.fieldOf("result").forGetter((ShapedRecipe r) -> r.result),
                Codec.BOOL.optionalFieldOf("show_notification", true).forGetter((ShapedRecipe r) -> r.showNotification)
        ).apply(i, ShapedRecipe::new));
        private static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.of((buf, r) -> {
            buf.writeUtf(r.group);
            buf.writeEnum(r.category);
            // The pattern crosses the buffer as a JSON string of its key and rows. Vanilla instead
            // writes the width, the height and the ingredient list through the pattern's own
            // stream codec.
            buf.writeUtf(ShapedRecipePattern.MAP_CODEC.codec().encodeStart(com.mojang.serialization.JsonOps.INSTANCE, r.pattern).getOrThrow().toString());
            ItemStack.STREAM_CODEC.encode(buf, r.result);
            buf.writeBoolean(r.showNotification);
        }, buf -> new ShapedRecipe(buf.readUtf(), buf.readEnum(CraftingBookCategory.class),
                ShapedRecipePattern.MAP_CODEC.codec().parse(com.mojang.serialization.JsonOps.INSTANCE, com.google.gson.JsonParser.parseString(buf.readUtf())).getOrThrow(),
                ItemStack.STREAM_CODEC.decode(buf), buf.readBoolean()));

        @Override
        public MapCodec<ShapedRecipe> codec() { return CODEC; }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
