// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.core;

/** Access to registries; the stand-in has one set of (built-in) registries, shared by server and client. */
public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new Frozen() {};

    interface Frozen extends RegistryAccess {}
}
