// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Writes data/&lt;tag ns&gt;/tags/block/&lt;tag path&gt;.json as {"values": [...]}. */
public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    /**
     * The ExistingFileHelper is accepted but never used here. NeoForge uses it to check that tags
     * this provider refers to exist.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/block");
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Block> tag) { return new TagAppender(builders.computeIfAbsent(tag.location(), k -> new ArrayList<>())); }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((id, values) -> {
                JsonArray a = new JsonArray();
                values.forEach(a::add);
                JsonObject json = new JsonObject();
                json.add("values", a);
                writes.add(DataProvider.saveStable(output, json, pathProvider.json(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Tags for minecraft:block mod id " + modId; }

    public static class TagAppender {
        private final List<String> values;

        TagAppender(List<String> values) { this.values = values; }

        public TagAppender add(Block block) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (id == null) throw new IllegalArgumentException("Unregistered block " + block);
            if (!values.contains(id.toString())) values.add(id.toString());
            return this;
        }
    }
}
