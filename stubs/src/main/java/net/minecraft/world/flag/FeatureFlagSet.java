// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.flag;

/** The stand-in has no experimental features: every set is the vanilla one. */
public final class FeatureFlagSet {
    private static final FeatureFlagSet VANILLA = new FeatureFlagSet();

    private FeatureFlagSet() {
    }

    public static FeatureFlagSet of() {
        return VANILLA;
    }
}
