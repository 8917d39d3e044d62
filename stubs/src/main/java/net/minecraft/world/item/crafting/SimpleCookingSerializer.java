// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/** Cooking JSON: group, category, ingredient, result {"id"}, experience, cookingtime. */
public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    public SimpleCookingSerializer(AbstractCookingRecipe.Factory<T> factory, int defaultCookingTime) {
        this.codec = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter((T r) -> r.group),
                CookingBookCategory.CODEC.optionalFieldOf("category", CookingBookCategory.MISC).forGetter((T r) -> r.category),
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter((T r) -> r.ingredient),
                ItemStack.STRICT_SINGLE_ITEM_CODEC.fieldOf("result").forGetter((T r) -> r.result),
                Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter((T r) -> r.experience),
                Codec.INT.optionalFieldOf("cookingtime", defaultCookingTime).forGetter((T r) -> r.cookingTime)
        ).apply(i, factory::create));
        this.streamCodec = StreamCodec.of((buf, r) -> {
            buf.writeUtf(r.group);
            buf.writeEnum(r.category);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buf, r.ingredient);
            ItemStack.STREAM_CODEC.encode(buf, r.result);
            buf.writeFloat(r.experience);
            buf.writeVarInt(r.cookingTime);
        }, buf -> factory.create(buf.readUtf(), buf.readEnum(CookingBookCategory.class), Ingredient.CONTENTS_STREAM_CODEC.decode(buf),
                ItemStack.STREAM_CODEC.decode(buf), buf.readFloat(), buf.readVarInt()));
    }

    @Override
    public MapCodec<T> codec() { return codec; }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }
}
