// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

public record AdvancementRewards(int experience, List<ResourceLocation> recipes) {
    /** Host-only. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        if (experience != 0) o.addProperty("experience", experience);
        if (!recipes.isEmpty()) {
            JsonArray a = new JsonArray();
            recipes.forEach(r -> a.add(r.toString()));
            o.add("recipes", a);
        }
        return o;
    }

    public static class Builder {
        /**
         * Nothing in this stub sets experience, so every built reward has 0, while Minecraft's
         * builder can add experience.
         */
        private int experience;
        private final List<ResourceLocation> recipes = new ArrayList<>();

        public static Builder recipe(ResourceLocation id) { return new Builder().addRecipe(id); }

        public Builder addRecipe(ResourceLocation id) { recipes.add(id); return this; }

        public AdvancementRewards build() { return new AdvancementRewards(experience, List.copyOf(recipes)); }
    }
}
