// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipPositioner {
}
