// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements;

import com.google.gson.JsonArray;

import java.util.Collection;
import java.util.List;

public record AdvancementRequirements(List<List<String>> requirements) {
    /** Host-only. */
    public JsonArray toJson() {
        JsonArray out = new JsonArray();
        for (List<String> group : requirements) {
            JsonArray a = new JsonArray();
            group.forEach(a::add);
            out.add(a);
        }
        return out;
    }

    public enum Strategy {
        AND,
        OR;

        public AdvancementRequirements create(Collection<String> criteria) {
            return new AdvancementRequirements(this == AND ? criteria.stream().map(List::of).toList() : List.of(List.copyOf(criteria)));
        }
    }
}
