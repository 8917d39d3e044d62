// Stand-in for Minecraft: not the mod's own code.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A slider whose value runs 0..1; a click sets it from the mouse x. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        double v = Math.max(0.0, Math.min(1.0, (mouseX - (getX() + 4)) / (double) (width - 8)));
        if (v != value) {
            value = v;
            applyValue();
        }
        updateMessage();
    }

    /**
     * Here this draws a flat grey fill and the message text, while Minecraft draws the slider's
     * sprites and handle.
     */
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF3F3F3F);
        guiGraphics.drawString(Minecraft.getInstance().font, getMessage(), getX() + 2, getY() + (height - 8) / 2, 0xFFFFFF);
    }
}
