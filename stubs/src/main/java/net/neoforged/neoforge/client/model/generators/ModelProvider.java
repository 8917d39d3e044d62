// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

/** Models under assets/&lt;ns&gt;/models/&lt;folder&gt;/; one builder per location (a second getBuilder returns the same one). */
public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, BiFunction<ResourceLocation, ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public T getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath(modid, path);
        if (!loc.getPath().contains("/")) loc = loc.withPrefix(folder + "/");
        existingFileHelper.trackGenerated(loc, "models", ".json");
        return generatedModels.computeIfAbsent(loc, l -> factory.apply(l, existingFileHelper));
    }

    public ModelFile.ExistingModelFile getExistingFile(ResourceLocation path) {
        ResourceLocation loc = path.getPath().contains("/") ? path : path.withPrefix(folder + "/");
        if (!existingFileHelper.exists(loc, "models", ".json")) throw new IllegalStateException("Model at " + loc + " does not exist");
        return new ModelFile.ExistingModelFile(loc);
    }

    public T withExistingParent(String name, ResourceLocation parent) { return getBuilder(name).parent(getExistingFile(parent)); }

    public T orientable(String name, ResourceLocation side, ResourceLocation front, ResourceLocation top) {
        return withExistingParent(name, ResourceLocation.withDefaultNamespace("block/orientable"))
                .texture("side", side).texture("front", front).texture("top", top);
    }

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    public ResourceLocation mcLoc(String name) { return ResourceLocation.withDefaultNamespace(name); }

    public void clear() { generatedModels.clear(); }

    public CompletableFuture<?> generateAll(CachedOutput cache) {
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        return CompletableFuture.allOf(generatedModels.values().stream()
                .map(m -> DataProvider.saveStable(cache, m.toJson(), paths.json(m.getLocation())))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        clear();
        registerModels();
        return generateAll(cache);
    }
}
