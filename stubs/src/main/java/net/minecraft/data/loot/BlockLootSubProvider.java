// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final Set<Item> explosionResistant;
    protected final Map<ResourceKey<LootTable>, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * This stub ignores enabledFeatures and registries; Minecraft keeps both and uses the feature
     * set in generate to skip blocks whose features are disabled.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK; }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Set<ResourceKey<LootTable>> done = new HashSet<>();
        // Unlike Minecraft, no block is skipped here for a disabled feature or for having no loot
        // table, and the key comes from the block's registry id with a "blocks/" prefix rather
        // than from the block's own loot table setting.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = lootTable(block);
            if (!done.add(key)) continue;
            LootTable.Builder builder = map.remove(key);
            if (builder == null) throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
            output.accept(key, builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    public void dropSelf(Block block) { add(block, createSingleItemTable(block)); }

    protected void add(Block block, LootTable.Builder builder) { map.put(lootTable(block), builder); }

    /** One roll of the item; survives_explosion unless the item is explosion resistant. */
    public LootTable.Builder createSingleItemTable(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", String.valueOf(BuiltInRegistries.ITEM.getKey(item.asItem())));
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0F);
        pool.addProperty("bonus_rolls", 0.0F);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        pool.add("entries", entries);
        if (!explosionResistant.contains(item.asItem())) {
            JsonObject cond = new JsonObject();
            cond.addProperty("condition", "minecraft:survives_explosion");
            JsonArray conditions = new JsonArray();
            conditions.add(cond);
            pool.add("conditions", conditions);
        }
        return LootTable.lootTable().withPool(pool);
    }

    private static ResourceKey<LootTable> lootTable(Block block) {
        return ResourceKey.create(Registries.LOOT_TABLE, BuiltInRegistries.BLOCK.getKey(block).withPrefix("blocks/"));
    }
}
