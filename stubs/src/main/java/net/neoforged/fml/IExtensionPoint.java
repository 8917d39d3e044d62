// Stand-in for FML: not the mod's own code.
package net.neoforged.fml;

/** Marker of the extensions a mod hands to the loader through ModContainer.registerExtensionPoint. */
public interface IExtensionPoint {
}
