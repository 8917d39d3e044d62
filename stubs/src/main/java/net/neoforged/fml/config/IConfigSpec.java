// Stand-in for FML: not the mod's own code.
package net.neoforged.fml.config;

public interface IConfigSpec {
    /** Host side: marks the spec loaded (values at their defaults in this stand-in). */
    void acceptConfig();

    boolean isLoaded();
}
