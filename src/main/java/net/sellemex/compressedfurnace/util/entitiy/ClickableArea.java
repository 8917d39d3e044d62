/*
 * Holds a fixed rectangle that runs a callback when it is left-clicked inside, but only while the
 * public active flag is true.
 */
package net.sellemex.compressedfurnace.util.entitiy;

import java.util.function.Consumer;

public class ClickableArea {
    private final int x;
    private final int y;
    private final int width;
    private final int hight;
    public boolean active = true;
    private final Consumer<ClickableArea> onClick;

    public ClickableArea(int x, int y, int width, int hight, Consumer<ClickableArea> onClick) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.hight = hight;
        this.onClick = onClick;
    }

    /**
     * Edges are inclusive, so an area at x 10 with width 20 accepts mouseX from 10 to 30, one
     * pixel more than width.
     */
    public boolean isMouseOver(int mouseX, int mouseY) {
        int xStart = x;
        int xEnd = x + width;
        int yStart = y;
        int yEnd = y + hight;
        return mouseX >= xStart && mouseX <= xEnd && mouseY >= yStart && mouseY <= yEnd;
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        // The click is ignored unless it is button 0, inside the box, with a non-null callback and
        // active set.
        if (isMouseOver(mouseX, mouseY) && button == 0 && onClick != null && active) { // Left-click
            onClick.accept(this); // Pass this instance to the lambda
        }
    }

    public boolean isActive() {
        return active;
    }
}
