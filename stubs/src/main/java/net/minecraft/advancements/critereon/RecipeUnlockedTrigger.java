// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger {
    public static final ResourceLocation ID = ResourceLocation.withDefaultNamespace("recipe_unlocked");

    public static Criterion<TriggerInstance> unlocked(ResourceLocation recipe) { return new Criterion<>(ID, new TriggerInstance(recipe)); }

    public record TriggerInstance(ResourceLocation recipe) implements CriterionTriggerInstance {
        @Override
        public JsonObject conditionsJson() {
            JsonObject o = new JsonObject();
            o.addProperty("recipe", recipe.toString());
            return o;
        }
    }
}
