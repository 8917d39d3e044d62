// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.data.loot;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/** Writes data/&lt;ns&gt;/loot_table/&lt;path&gt;.json for every table the sub providers make. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(provider).generate((key, builder) -> {
                    LootTable table = builder.setParamSet(entry.paramSet()).setRandomSequence(key.location()).build();
                    if (tables.putIfAbsent(key.location(), table) != null) throw new IllegalStateException("Duplicate loot table " + key.location());
                });
            }
            // Minecraft also validates each built table against its parameter set and fails on any
            // problem found; this stub checks only for required tables that were never made.
            Set<ResourceLocation> missing = new HashSet<>();
            for (ResourceKey<LootTable> key : requiredTables) if (!tables.containsKey(key.location())) missing.add(key.location());
            if (!missing.isEmpty()) throw new IllegalStateException("Missing built-in loot tables: " + missing);
            return CompletableFuture.allOf(tables.entrySet().stream()
                    .map(e -> DataProvider.saveStable(output, e.getValue().toJson(), pathProvider.json(e.getKey())))
                    .toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {}
}
