// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** Items and item tags; JSON {"item":"ns:id"}, {"tag":"ns:tag"} or a list of those. Tags resolve when asked. */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    private static final Codec<Value> VALUE_CODEC = Codec.either(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").codec(),
            ResourceLocation.CODEC.fieldOf("tag").codec()
    ).xmap(e -> e.map(item -> new ItemValue(new ItemStack(item)), id -> new TagValue(TagKey.create(Registries.ITEM, id))),
            v -> v instanceof ItemValue iv ? Either.left(iv.stack().getItem()) : Either.right(((TagValue) v).tag().location()));
    /**
     * Accepts only item and tag values; NeoForge also reads custom ingredient types named by a
     * "type" field, which fail to parse here.
     */
    public static final Codec<Ingredient> CODEC = codec(true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
        ItemStack[] items = ingredient.getItems();
        buf.writeVarInt(items.length);
        for (ItemStack stack : items) ItemStack.STREAM_CODEC.encode(buf, stack);
    }, buf -> {
        int n = buf.readVarInt();
        List<ItemStack> stacks = new ArrayList<>(n);
        for (int i = 0; i < n; i++) stacks.add(ItemStack.STREAM_CODEC.decode(buf));
        return of(stacks.stream());
    });

    private final List<Value> values;

    private Ingredient(List<Value> values) { this.values = values; }

    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return Codec.either(VALUE_CODEC.listOf(), VALUE_CODEC).flatXmap(e -> {
            List<Value> list = e.map(l -> l, List::of);
            if (list.isEmpty() && !allowEmpty) return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
            return DataResult.success(list.isEmpty() ? EMPTY : new Ingredient(List.copyOf(list)));
        }, ing -> DataResult.success(ing.values.size() == 1 ? Either.right(ing.values.get(0)) : Either.left(ing.values)));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        for (Value v : values) {
            if (v instanceof ItemValue iv ? stack.is(iv.stack().getItem()) : TagManager.contains(((TagValue) v).tag(), stack.getItem())) return true;
        }
        return false;
    }

    public ItemStack[] getItems() {
        List<ItemStack> out = new ArrayList<>();
        for (Value v : values) {
            if (v instanceof ItemValue iv) out.add(iv.stack());
            else for (Item item : TagManager.values(((TagValue) v).tag())) out.add(new ItemStack(item));
        }
        return out.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return values.isEmpty(); }

    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new)); }

    public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }

    public static Ingredient of(Stream<ItemStack> stacks) {
        List<Value> list = stacks.filter(s -> !s.isEmpty()).<Value>map(ItemValue::new).toList();
        return list.isEmpty() ? EMPTY : new Ingredient(list);
    }

    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(new TagValue(tag))); }

    @Override
    public String toString() { return "Ingredient" + values; }

    private sealed interface Value permits ItemValue, TagValue {}

    private record ItemValue(ItemStack stack) implements Value {}

    private record TagValue(TagKey<Item> tag) implements Value {}
}
