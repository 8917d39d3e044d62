// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

/** Registers the vanilla objects (blocks, then items, fluids, particles) into BuiltInRegistries once. */
public class Bootstrap {
    private static volatile boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Object[] touch = {Blocks.AIR, Items.AIR, Fluids.EMPTY, ParticleTypes.SMOKE};
    }
}
