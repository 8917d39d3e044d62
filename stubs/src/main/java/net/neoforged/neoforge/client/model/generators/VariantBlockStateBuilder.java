// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/** "variants" blockstate: one entry per state, keyed "prop=value,..." (properties by name). */
public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> variants = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) { this.owner = owner; }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) {
            ConfiguredModel[] models = mapper.apply(state);
            if (models == null || models.length == 0) throw new IllegalStateException("No models for state " + state);
            variants.put(key(owner, state), models);
        }
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String key(Block owner, BlockState state) {
        return owner.getStateDefinition().getProperties().stream().sorted(Comparator.comparing((Property<?> p) -> p.getName()))
                .map(p -> p.getName() + "=" + ((Property) p).getName(state.getValue((Property) p)))
                .collect(Collectors.joining(","));
    }

    public JsonObject toJson() {
        JsonObject v = new JsonObject();
        variants.forEach((k, models) -> {
            if (models.length == 1) {
                v.add(k, models[0].toJson());
            } else {
                JsonArray a = new JsonArray();
                for (ConfiguredModel m : models) a.add(m.toJson());
                v.add(k, a);
            }
        });
        JsonObject o = new JsonObject();
        o.add("variants", v);
        return o;
    }
}
