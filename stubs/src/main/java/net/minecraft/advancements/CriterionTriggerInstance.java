// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    /** Host-only: the "conditions" object of the criterion JSON. */
    JsonObject conditionsJson();
}
