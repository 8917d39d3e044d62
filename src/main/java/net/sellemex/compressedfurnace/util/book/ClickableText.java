/*
 * Draws a one-line string centred horizontally on x with its top at y, tints it by hover state,
 * and runs a callback on left click inside its bounds. render and mouseClicked both test the
 * cursor through isMouseOver, so drawing and hit-testing use the same box.
 */
package net.sellemex.compressedfurnace.util.book;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ClickableText {

    private final String text;
    private final int x;
    private final int y;
    private final Consumer<ClickableText> onClick;

    public ClickableText(String text, int x, int y, Consumer<ClickableText> onClick) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.onClick = onClick;
    }
    
    public void render(GuiGraphics guiGraphics, Font font, int mouseX, int mouseY) {
        
        boolean isHovered = isMouseOver(font, mouseX, mouseY);
        // Hovered text is drawn in 0xFF0000, other text in 0x00FF.
        int color = isHovered ? 0xFF0000 : 0x00FF;
        guiGraphics.drawString(font, text, x - font.width(text) / 2, y, color, false);
    }

    public boolean isMouseOver(Font font, int mouseX, int mouseY) {
        int textWidth = font.width(text);
        // Bounds are inclusive; with text width 41 and x 100, integer halving gives xStart 80 and
        // xEnd 120.
        int xStart = x - textWidth / 2;
        int xEnd = x + textWidth / 2;
        int yStart = y;
        int yEnd = y + font.lineHeight;
        return mouseX >= xStart && mouseX <= xEnd && mouseY >= yStart && mouseY <= yEnd;
    }
    
    /**
     * Only button 0 fires, and a null callback makes the click do nothing.
     */
    public void mouseClicked(Font font, int mouseX, int mouseY, int button) {
        if (isMouseOver(font, mouseX, mouseY) && button == 0) { // Left-click
            if (onClick != null) {
                onClick.accept(this); // Pass this instance to the lambda
            }
        }
    }

    public String getText() {
        return text;
    }
}
