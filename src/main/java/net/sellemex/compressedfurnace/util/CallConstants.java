/*
 * Builds a resource location in the compressedfurnace namespace from a bare path string.
 */
package net.sellemex.compressedfurnace.util;

import net.minecraft.resources.ResourceLocation;

public class CallConstants {
  public static ResourceLocation getLocation(String path) {
    return ResourceLocation.fromNamespaceAndPath("compressedfurnace", path);
  }
}
