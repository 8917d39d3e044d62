// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
