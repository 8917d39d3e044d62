// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client.gui.screens.inventory.tooltip;

public class DefaultTooltipPositioner implements ClientTooltipPositioner {
    public static final ClientTooltipPositioner INSTANCE = new DefaultTooltipPositioner();

    private DefaultTooltipPositioner() {
    }
}
