// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.core;

/** A registry whose lookups of unknown ids give the value registered under the default key. */
public interface DefaultedRegistry<T> extends Registry<T> {
}
