// Stand-in for Minecraft: not the mod's own code.
package net.minecraft;

public class SharedConstants {
    public static boolean IS_RUNNING_IN_IDE = false;
}
