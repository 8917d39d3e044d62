// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.ClasspathData;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host-only tag store: data/&lt;ns&gt;/tags/item|block/**.json from the class path (files of one id from
 * several roots merge; "replace" drops earlier ones). Entries "ns:id", "#ns:tag" or {"id":..., "required":false}.
 * Loaded on first use; members resolve through the registry when asked, so load order does not matter.
 */
public final class TagManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(TagManager.class);
    private static final String[] FOLDERS = {"item", "block"};
    private static volatile Map<ResourceLocation, Map<ResourceLocation, List<String>>> raw;
    private static final Map<TagKey<?>, Set<ResourceLocation>> EXPANDED = new ConcurrentHashMap<>();

    private TagManager() {}

    public static synchronized void loadFromClasspath() {
        Map<ResourceLocation, Map<ResourceLocation, List<String>>> all = new HashMap<>();
        for (String folder : FOLDERS) {
            Map<ResourceLocation, List<String>> tags = new LinkedHashMap<>();
            for (ClasspathData.Entry e : ClasspathData.list("tags/" + folder)) {
                try {
                    JsonObject o = e.json().getAsJsonObject();
                    List<String> entries = tags.computeIfAbsent(e.id(), k -> new ArrayList<>());
                    if (o.has("replace") && o.get("replace").getAsBoolean()) entries.clear();
                    // Entries marked required false are kept just like required ones, and unknown
                    // ids are never reported, whereas Minecraft's tag loader drops missing
                    // optional entries and rejects a tag whose required entries are missing.
                    for (JsonElement v : o.getAsJsonArray("values")) entries.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                } catch (RuntimeException ex) {
                    LOGGER.error("Couldn't read tag {} from {}: {}", e.id(), e.source(), ex.toString());
                }
            }
            all.put(ResourceLocation.withDefaultNamespace(folder), tags);
        }
        raw = all;
        EXPANDED.clear();
    }

    public static <T> boolean contains(TagKey<T> key, T value) {
        Registry<T> registry = registry(key);
        ResourceLocation id = registry == null ? null : registry.getKey(value);
        return id != null && ids(key).contains(id);
    }

    public static <T> Set<T> values(TagKey<T> key) {
        Registry<T> registry = registry(key);
        Set<T> out = new LinkedHashSet<>();
        if (registry == null) return out;
        for (ResourceLocation id : ids(key)) {
            if (registry.containsKey(id)) out.add(registry.get(id));
        }
        return out;
    }

    /** Ids of the tag's members, nested tags expanded (unknown ids stay in the set). */
    public static Set<ResourceLocation> ids(TagKey<?> key) {
        if (raw == null) loadFromClasspath();
        return EXPANDED.computeIfAbsent(key, k -> {
            Set<ResourceLocation> out = new LinkedHashSet<>();
            expand(raw.getOrDefault(k.registry().location(), Map.of()), k.location(), out, new HashSet<>());
            return Collections.unmodifiableSet(out);
        });
    }

    private static void expand(Map<ResourceLocation, List<String>> tags, ResourceLocation tag, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        // A tag already visited is skipped, so reference cycles end silently, whereas Minecraft's
        // tag loader reports them as errors.
        if (!seen.add(tag)) return;
        for (String entry : tags.getOrDefault(tag, List.of())) {
            if (entry.startsWith("#")) expand(tags, ResourceLocation.parse(entry.substring(1)), out, seen);
            else out.add(ResourceLocation.parse(entry));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> registry(TagKey<T> key) {
        return (Registry<T>) BuiltInRegistries.REGISTRY.get(key.registry().location());
    }
}
