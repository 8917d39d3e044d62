// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.data.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** Writes data/&lt;ns&gt;/recipe/&lt;path&gt;.json (through the serializer's codec) and data/&lt;ns&gt;/advancement/&lt;path&gt;.json. */
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    @Override
    public final CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> run(output, provider));
    }

    protected CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider registries) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        buildRecipes(new RecipeOutput() {
            @Override
            public void accept(ResourceLocation id, Recipe<?> recipe, @Nullable AdvancementHolder advancement) {
                if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                writes.add(DataProvider.saveStable(output, toJson(recipe, registries), recipePathProvider.json(id)));
                if (advancement != null) writes.add(DataProvider.saveStable(output, advancement.value().toJson(), advancementPathProvider.json(advancement.id())));
            }

            @Override
            public Advancement.Builder advancement() {
                return Advancement.Builder.recipeAdvancement().parent(RecipeBuilder.ROOT_RECIPE_ADVANCEMENT);
            }
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @SuppressWarnings("unchecked")
    private static JsonObject toJson(Recipe<?> recipe, HolderLookup.Provider registries) {
        ResourceLocation type = BuiltInRegistries.RECIPE_SERIALIZER.getKey(recipe.getSerializer());
        if (type == null) throw new IllegalStateException("Unregistered recipe serializer " + recipe.getSerializer());
        MapCodec<Recipe<?>> codec = (MapCodec<Recipe<?>>) (MapCodec<?>) recipe.getSerializer().codec();
        JsonElement body = codec.codec().encodeStart(registries.createSerializationContext(JsonOps.INSTANCE), recipe)
                .getOrThrow(msg -> new IllegalStateException("Cannot encode recipe of type " + type + ": " + msg));
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) json.add(e.getKey(), e.getValue());
        return json;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(TagKey<Item> tag) {
        // Minecraft builds this criterion from an item predicate on the tag, while this stub
        // stores the tag only as the text "#" followed by its id.
        return new Criterion<>(InventoryChangeTrigger.ID, new InventoryChangeTrigger.TriggerInstance(List.of("#" + tag.location())));
    }

    protected static String getHasName(ItemLike item) { return "has_" + getItemName(item); }

    protected static String getItemName(ItemLike item) { return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath(); }

    @Override
    public String getName() { return "Recipes"; }
}
