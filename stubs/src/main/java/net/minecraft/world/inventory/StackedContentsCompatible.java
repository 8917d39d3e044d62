// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.StackedContents;

public interface StackedContentsCompatible {
    void fillStackedContents(StackedContents contents);
}
