// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected HitResult(Vec3 location) { }
}
