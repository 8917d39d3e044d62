// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import java.util.Arrays;
import java.util.List;

public class InventoryChangeTrigger {
    public static final ResourceLocation ID = ResourceLocation.withDefaultNamespace("inventory_changed");

    /** items: one predicate per entry, "ns:id" or "#ns:tag". */
    public record TriggerInstance(List<String> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return new Criterion<>(ID, new TriggerInstance(Arrays.stream(items).map(i -> String.valueOf(BuiltInRegistries.ITEM.getKey(i.asItem()))).toList()));
        }

        @Override
        public JsonObject conditionsJson() {
            JsonArray a = new JsonArray();
            for (String item : items) {
                JsonObject p = new JsonObject();
                p.addProperty("items", item);
                a.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("items", a);
            return o;
        }
    }
}
