// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/** A trigger (by id) with its conditions. */
public record Criterion<T extends CriterionTriggerInstance>(ResourceLocation trigger, T triggerInstance) {
    /** Host-only. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("trigger", trigger.toString());
        o.add("conditions", triggerInstance.conditionsJson());
        return o;
    }
}
