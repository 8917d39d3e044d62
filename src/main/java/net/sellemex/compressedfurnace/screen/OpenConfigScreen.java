/*
 * Shows a scrollable config menu that, as built here, holds only an Exit button and a Save button
 * on a two-column grid. init works out the grid origin and stores the bottom of the content in
 * totalHeight. mouseScrolled moves scrollAmount within the gap between totalHeight and
 * visibleHeight. render clips drawing to the visible height and shifts every widget up by
 * scrollAmount, and mouseClicked shifts clicks by the same amount so hits match what is drawn. The
 * config map given to the constructor is kept by reference and cleared when the screen closes.
 */
package net.sellemex.compressedfurnace.screen;

import java.util.Map;
import java.util.function.Consumer;

import net.sellemex.compressedfurnace.util.widgets.ConfigSlider;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OpenConfigScreen extends Screen {

    /**
     * The same map object the caller passed in; onClose empties it, so the caller's map is cleared
     * too.
     */
    private Map<String, Integer> temporaryConfig;
    /**
     * Pixels the content is shifted up; mouseScrolled keeps it between 0 and totalHeight minus
     * visibleHeight.
     */
    private float scrollAmount = 0.0f;
    /**
     * Bottom edge of the content in screen pixels, set by init; while it is not greater than
     * visibleHeight, scrolling does nothing.
     */
    private int totalHeight = 0;
    private int visibleHeight;

    protected OpenConfigScreen(Map<String, Integer> configData) {
        super(Component.literal("config_menu"));
        this.temporaryConfig = configData;
        // Calcula la altura visible de la pantalla
        this.visibleHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();
    }

    @Override
    protected void init() {
        // Limpiar los widgets actuales
        this.clearWidgets();
        // Calcula la altura visible de la pantalla
        this.visibleHeight = this.height; // Altura de la ventana visible
        // Configuración del layout
        int buttonWidth = 230;
        int buttonHeight = 20;
        int gridColumns = 2;
        // Each column takes buttonWidth plus a 10-pixel gap, so two columns span 480 pixels; on a
        // 854-wide screen startX is 427 - 240 = 187.
        int startX = this.width / 2 - (gridColumns * (buttonWidth + 10)) / 2; // Centramos horizontalmente
        int startY = 75;

        // With startY 75 the row sits at y 315 and totalHeight becomes 335, so scrolling only
        // starts when the screen is shorter than 335 pixels.
        int exitSaveRowY = startY + 240;
        exitSaveButton(startX, exitSaveRowY,buttonWidth,buttonHeight,gridColumns);
        // The content ends at the bottom of the Exit/Save row.
        this.totalHeight = exitSaveRowY + buttonHeight;
    }

    private void applyChanges() {
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Desplazamiento del contenido
        int xStart = 0;
        int yStart = 0;
        int xEnd = this.width;
        int yEnd = yStart + this.visibleHeight;

        // Clipping to the visible band keeps widgets that are scrolled past the top or below
        // visibleHeight from being drawn outside it.
        guiGraphics.enableScissor(xStart, yStart, xEnd, yEnd);

        // Aplica el desplazamiento
        guiGraphics.pose().pushPose();
        // The translate sits between pushPose and popPose, so the shift applies only to the
        // widgets drawn by super.render and not to anything drawn afterwards.
        guiGraphics.pose().translate(0, -this.scrollAmount, 0);

        // Renderiza los widgets con desplazamiento
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.pose().popPose();
        guiGraphics.disableScissor();
    }

    private void exitSaveButton(int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns) {
        // Index 0 lands in column 0 and index 1 in column 1 of the same row, so the two buttons
        // sit side by side at startX and startX + 240.
        placeButtonInGridBase(0,startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Exit"), (button) -> {
                    this.onClose(); // Cierra la pantalla
                });
        placeButtonInGridBase(1,startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Save"), (button) -> {
                    // Save calls applyChanges and leaves the screen open; only Exit goes through
                    // onClose.
                    this.applyChanges(); // Aplica los cambios
                });
    }
    private void compressed() {
    }
    private void placeSliderInGridEnergy(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
                                         Component label, int initialValue, int min, int max,
                                         Consumer<Integer> onValueChange) {
        placeSliderInGridBase(index, startX, startY, buttonWidth, buttonHeight, gridColumns,
                label, initialValue, min, max, true, onValueChange);
    }

    private void placeSliderInGridBase(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
                                       Component label, int initialValue, int min, int max, boolean energy,
                                       Consumer<Integer> onValueChange) {
        // Worked grid example: index 5 with 2 columns gives col 1 and row 2, so x = startX + 240
        // and y = startY + 60 for 20-pixel-tall cells.
        int col = index % gridColumns;
        int row = index / gridColumns;
        int x = startX + col * (buttonWidth + 10);
        int y = startY + row * (buttonHeight + 10);

        // Crear el slider
        this.addRenderableWidget(new ConfigSlider(x, y, buttonWidth, buttonHeight, label, initialValue, min, max, onValueChange));
    }

    /**
     * Uses the same grid placement as the slider method but builds a vanilla Button that runs
     * onPress when pressed.
     */
    private void placeButtonInGridBase(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
                                       Component label, Button.OnPress onPress) {
        int col = index % gridColumns;
        int row = index / gridColumns;
        int x = startX + col * (buttonWidth + 10);
        int y = startY + row * (buttonHeight + 10);

        // Crear el botón
        this.addRenderableWidget(new Button.Builder(label, onPress)
                .bounds(x, y, buttonWidth, buttonHeight)
                .build());
    }

    @Override
    public void onClose() {
        // The map is cleared before the parent closes the screen, so any values put in it during
        // the session are dropped.
        this.temporaryConfig.clear();
        super.onClose();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling is handled only when the content overflows and the wheel moved vertically;
        // otherwise the event falls through to the parent.
        if (this.totalHeight > this.visibleHeight && scrollY != 0) {
            // One notch up (scrollY 1) subtracts 10 pixels and one notch down adds 10; with
            // totalHeight 335 and visibleHeight 300 the result is clamped to the range 0 to 35.
            this.scrollAmount += (float) (scrollY * -10);
            this.scrollAmount = Math.max(0, Math.min(this.scrollAmount, Math.max(0, this.totalHeight - this.visibleHeight)));
            // Returning true consumes the scroll event so the parent never sees it.
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets are drawn shifted up by the scroll offset, so the click is shifted down to match.
        return super.mouseClicked(mouseX, mouseY + this.scrollAmount, button);
    }
}
