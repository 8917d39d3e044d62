// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.ResourceKey;

import java.util.Optional;
import java.util.stream.Stream;

public interface HolderLookup<T> {
    Stream<Holder.Reference<T>> listElements();

    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        /** The stand-in's registries are global, so the ops need no registry context. */
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
    }
}
