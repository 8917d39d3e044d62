// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host-only: a block's drops from data/&lt;ns&gt;/loot_table/blocks/&lt;id&gt;.json on the class path. Understands
 * constant rolls, "minecraft:item" entries (first entry of a pool), set_count with a constant count, and the
 * survives_explosion condition (always met); a pool with another condition drops nothing.
 */
public final class LootTables {
    private static final Logger LOGGER = LoggerFactory.getLogger(LootTables.class);
    private static final Map<ResourceLocation, Optional<JsonObject>> CACHE = new ConcurrentHashMap<>();

    private LootTables() {}

    public static List<ItemStack> dropsFor(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        List<ItemStack> drops = new ArrayList<>();
        if (id == null) return drops;
        // Each table, and each missing one, stays cached for the life of the process, while
        // Minecraft reloads loot tables with data packs.
        Optional<JsonObject> table = CACHE.computeIfAbsent(id.withPrefix("blocks/"), LootTables::read);
        if (table.isEmpty() || !table.get().has("pools")) return drops;
        for (JsonElement p : table.get().getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditionsMet(pool) || !pool.has("entries") || pool.getAsJsonArray("entries").isEmpty()) continue;
            JsonObject entry = pool.getAsJsonArray("entries").get(0).getAsJsonObject();
            if (!"minecraft:item".equals(entry.get("type").getAsString()) || !conditionsMet(entry)) continue;
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
            // A rolls value that is not a constant counts as one roll, where Minecraft draws it
            // from its number provider.
            int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
            int count = 1;
            if (entry.has("functions")) {
                for (JsonElement f : entry.getAsJsonArray("functions")) {
                    JsonObject fn = f.getAsJsonObject();
                    // A count that is not a constant leaves the count at 1.
                    if ("minecraft:set_count".equals(fn.get("function").getAsString()) && fn.get("count").isJsonPrimitive()) count = fn.get("count").getAsInt();
                }
            }
            for (int i = 0; i < rolls && item != null; i++) {
                // A count over the item's max stack size stays one stack here; Minecraft splits
                // it.
                ItemStack stack = new ItemStack(item, count);
                if (!stack.isEmpty()) drops.add(stack);
            }
        }
        return drops;
    }

    private static boolean conditionsMet(JsonObject o) {
        if (!o.has("conditions")) return true;
        for (JsonElement c : o.getAsJsonArray("conditions")) {
            if (!"minecraft:survives_explosion".equals(c.getAsJsonObject().get("condition").getAsString())) return false;
        }
        return true;
    }

    private static Optional<JsonObject> read(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try (InputStream in = (cl != null ? cl : LootTables.class.getClassLoader()).getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            return Optional.of(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            LOGGER.error("Couldn't read loot table {}: {}", path, e.toString());
            return Optional.empty();
        }
    }
}
