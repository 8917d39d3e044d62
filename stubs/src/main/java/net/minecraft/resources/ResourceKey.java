// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.resources;

import net.minecraft.core.Registry;

import java.util.Objects;

public final class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // A new key is built on each call, unlike Minecraft, which interns keys so that equal keys
        // are the same object.
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(net.minecraft.core.registries.Registries.ROOT_REGISTRY_NAME, location);
    }

    public ResourceLocation location() { return location; }
    public ResourceLocation registry() { return registryName; }

    @Override public boolean equals(Object o) { return o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location); }
    @Override public int hashCode() { return Objects.hash(registryName, location); }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
