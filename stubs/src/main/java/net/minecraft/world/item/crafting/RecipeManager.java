// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.ClasspathData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private final HolderLookup.Provider registries;
    private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();
    private Map<RecipeType<?>, List<RecipeHolder<?>>> byType = Map.of();

    public RecipeManager(HolderLookup.Provider registries) { this.registries = registries; }

    /** Host-only: reads data/&lt;ns&gt;/recipe/**.json from the class path; files that fail are logged and skipped. Returns the count. */
    public int loadFromClasspath() {
        RecipeSerializer.SHAPED_RECIPE.codec(); // registers the vanilla types and serializers
        Map<ResourceLocation, RecipeHolder<?>> loaded = new LinkedHashMap<>();
        for (ClasspathData.Entry e : ClasspathData.list("recipe")) {
            // Vanilla data pack loading does the opposite: a later pack replaces a recipe with the
            // same id.
            if (loaded.containsKey(e.id())) continue; // the first root on the class path wins
            try {
                loaded.put(e.id(), new RecipeHolder<>(e.id(), parse(e.json())));
            } catch (RuntimeException ex) {
                LOGGER.error("Parsing error loading recipe {} ({}): {}", e.id(), e.source(), ex.getMessage());
            }
        }
        replaceRecipes(loaded.values());
        LOGGER.info("Loaded {} recipes", loaded.size());
        return loaded.size();
    }

    private Recipe<?> parse(JsonElement json) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has("type")) throw new IllegalArgumentException("missing \"type\"");
        ResourceLocation type = ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
        if (serializer == null) throw new IllegalArgumentException("unknown recipe serializer " + type);
        return serializer.codec().codec().parse(registries.createSerializationContext(JsonOps.INSTANCE), json).getOrThrow(IllegalArgumentException::new);
    }

    /** Host-only: sets the recipe list (in the given order). */
    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        Map<ResourceLocation, RecipeHolder<?>> names = new LinkedHashMap<>();
        Map<RecipeType<?>, List<RecipeHolder<?>>> types = new LinkedHashMap<>();
        for (RecipeHolder<?> h : recipes) {
            if (names.putIfAbsent(h.id(), h) != null) throw new IllegalStateException("Duplicate recipe ignored with ID " + h.id());
            types.computeIfAbsent(h.value().getType(), t -> new ArrayList<>()).add(h);
        }
        this.byName = names;
        this.byType = types;
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getRecipeFor(type, input, level, (RecipeHolder<T>) null);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, @Nullable RecipeHolder<T> last) {
        if (input.isEmpty()) return Optional.empty();
        if (last != null && byName.get(last.id()) == last && last.value().matches(input, level)) return Optional.of(last);
        for (RecipeHolder<?> h : byType.getOrDefault(type, List.of())) {
            if (((T) h.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) h);
        }
        return Optional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return List.copyOf((List) byType.getOrDefault(type, List.of()));
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }

    public Collection<RecipeHolder<?>> getRecipes() { return Collections.unmodifiableCollection(byName.values()); }

    public static <I extends RecipeInput, T extends Recipe<I>> CachedCheck<I, T> createCheck(RecipeType<T> type) {
        return new CachedCheck<>() {
            @Nullable private RecipeHolder<T> last;

            @Override
            public Optional<RecipeHolder<T>> getRecipeFor(I input, Level level) {
                Optional<RecipeHolder<T>> found = level.getRecipeManager().getRecipeFor(type, input, level, last);
                found.ifPresent(h -> last = h);
                return found;
            }
        };
    }

    public interface CachedCheck<I extends RecipeInput, T extends Recipe<I>> {
        Optional<RecipeHolder<T>> getRecipeFor(I input, Level level);
    }
}
