// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup<T> {
    interface Provider {
        /** The stand-in's registries are global, so the ops need no registry context. */
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
    }
}
