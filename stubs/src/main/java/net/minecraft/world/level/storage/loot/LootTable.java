// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** A loot table as its 1.21.1 JSON ("type", "pools", "random_sequence"); pools are JSON objects. */
public class LootTable {
    private final JsonObject json;

    private LootTable(JsonObject json) { this.json = json; }

    public static Builder lootTable() { return new Builder(); }

    /** Host-only. */
    public JsonObject toJson() { return json.deepCopy(); }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        private ResourceLocation paramSet = ResourceLocation.withDefaultNamespace("generic");
        private ResourceLocation randomSequence;

        /** Host-only: a pool as JSON (rolls, bonus_rolls, entries, conditions). */
        public Builder withPool(JsonObject pool) { pools.add(pool); return this; }

        public Builder setParamSet(LootContextParamSet set) { paramSet = set.name(); return this; }

        public Builder setRandomSequence(ResourceLocation id) { randomSequence = id; return this; }

        public LootTable build() {
            JsonObject o = new JsonObject();
            o.addProperty("type", paramSet.toString());
            if (!pools.isEmpty()) o.add("pools", pools.deepCopy());
            if (randomSequence != null) o.addProperty("random_sequence", randomSequence.toString());
            return new LootTable(o);
        }
    }
}
