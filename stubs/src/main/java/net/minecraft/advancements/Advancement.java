// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public record Advancement(Optional<ResourceLocation> parent, AdvancementRewards rewards, Map<String, Criterion<?>> criteria, AdvancementRequirements requirements) {
    /** Host-only: the advancement file JSON. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        parent.ifPresent(p -> o.addProperty("parent", p.toString()));
        JsonObject c = new JsonObject();
        criteria.forEach((name, criterion) -> c.add(name, criterion.toJson()));
        o.add("criteria", c);
        o.add("requirements", requirements.toJson());
        JsonObject r = rewards.toJson();
        if (r.size() > 0) o.add("rewards", r);
        return o;
    }

    public static class Builder {
        @Nullable private ResourceLocation parent;
        private AdvancementRewards rewards = new AdvancementRewards(0, java.util.List.of());
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        @Nullable private AdvancementRequirements requirements;
        private AdvancementRequirements.Strategy strategy = AdvancementRequirements.Strategy.AND;

        public static Builder recipeAdvancement() { return new Builder(); }

        public Builder parent(ResourceLocation parent) { this.parent = parent; return this; }

        public Builder rewards(AdvancementRewards.Builder rewards) { this.rewards = rewards.build(); return this; }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.putIfAbsent(name, criterion) != null) throw new IllegalArgumentException("Duplicate criterion " + name);
            return this;
        }

        /** The strategy is applied to all criteria when the advancement is built. */
        public Builder requirements(AdvancementRequirements.Strategy strategy) { this.strategy = strategy; return this; }

        /**
         * Here a builder with no criteria still builds an advancement, while Minecraft's builder
         * throws IllegalStateException when the criteria are empty.
         */
        public AdvancementHolder build(ResourceLocation id) {
            AdvancementRequirements req = requirements != null ? requirements : strategy.create(criteria.keySet());
            return new AdvancementHolder(id, new Advancement(Optional.ofNullable(parent), rewards, java.util.Collections.unmodifiableMap(new LinkedHashMap<>(criteria)), req));
        }
    }
}
