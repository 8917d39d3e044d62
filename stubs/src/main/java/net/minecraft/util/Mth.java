// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.util;

public class Mth {
    public static int ceil(float v) { return (int) Math.ceil(v); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
}
