// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
