// Stand-in for JEI: not the mod's own code.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
