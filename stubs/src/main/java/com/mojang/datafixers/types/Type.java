// Stand-in for DataFixerUpper: not the mod's own code.
package com.mojang.datafixers.types;

/** A data-fixer type; the stand-in has no data fixers, so callers pass null. */
public abstract class Type<A> {
}
