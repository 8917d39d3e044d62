// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
