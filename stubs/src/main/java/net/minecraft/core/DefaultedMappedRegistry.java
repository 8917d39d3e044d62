// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Optional;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }

    @Override @Nullable public T get(@Nullable ResourceLocation id) {
        T v = super.get(id);
        return v != null ? v : super.get(defaultKey);
    }

    /** Unlike get, empty for an unknown id. */
    @Override public Optional<T> getOptional(@Nullable ResourceLocation id) { return Optional.ofNullable(super.get(id)); }

    @Override public ResourceLocation getKey(T value) {
        ResourceLocation id = super.getKey(value);
        return id != null ? id : defaultKey;
    }
}
