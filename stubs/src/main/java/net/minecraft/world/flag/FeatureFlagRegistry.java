// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    public FeatureFlagSet allFlags() {
        return FeatureFlagSet.of();
    }
}
