/*
 * Hover region for a screen's energy gauge that shows a one-line tooltip when the mouse is over
 * it. The screen origin and the gauge's offset and size are fixed at construction, so a screen
 * whose origin moves needs a new instance.
 */
package net.sellemex.compressedfurnace.util;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GuiEnergy {
  private int left;
  private int top;

  public int x;
  public int y;
  public int width;
  public int height;

  public GuiEnergy(int left, int top, int x, int y, int width, int height) {
    this.left = left;
    this.top = top;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public boolean hovering(double mouseX, double mouseY) {
    int startX = left + x;
    int endX = left + x + width;
    int startY = top + y;
    int endY = top + y + height;
    // Edges are inclusive on every side: with left 100, x 22 and width 14, any mouseX from 122 to
    // 136 counts.
    return mouseX >= startX && mouseX <= endX && mouseY >= startY && mouseY <= endY;
  }

  public void renderTooltip(Font font, GuiGraphics guiGraphics, int mouseX, int mouseY, int energy, int capacity,
      boolean condition, boolean showEnergy) {
    if (condition && hovering(mouseX, mouseY)) {
      // showEnergy picks the energy text or the lava text from StringHelper; only the first line
      // of the returned list is shown.
      if (showEnergy) {
        guiGraphics.renderTooltip(font, Component.literal(StringHelper.displayEnergy(energy, capacity).get(0)), mouseX, mouseY);
      } else {
        guiGraphics.renderTooltip(font, Component.literal(StringHelper.displayLava(energy, capacity).get(0)), mouseX, mouseY);
      }
    }
  }
}
