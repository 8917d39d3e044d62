/*
 * Draws the container screen for a tiered crusher and sends two kinds of request to the server.
 * The tier string given to the constructor picks one of three background textures, and every draw
 * step in renderBg switches on it, so an unknown tier throws IllegalStateException on the first
 * frame. init places an auto-split toggle button and an XP click area. render recolors the toggle
 * and refreshes the XP area's active flag from menu state. mouseClicked forwards clicks to the XP
 * area only while XP is waiting, and the progress bars and lit indicator are read from the menu
 * each frame.
 */
package net.sellemex.compressedfurnace.screen.crusher;

import net.sellemex.compressedfurnace.menu.crusher.CrusherMenu;
import net.sellemex.compressedfurnace.network.AutoSplitToggleButton;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.XPButton;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.entitiy.ClickableArea;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class CrusherScreen<T extends CrusherMenu> extends AbstractContainerScreen<T> {
    private static final String blockName = "crusher";
    /**
     * Texture for the "compressed" tier; it is an instance field, while the other two are static,
     * but renderBg reads all three through this.
     */
    public ResourceLocation GUI = CallConstants.getLocation ( "textures/gui/" + blockName + "_factory.png" );
    public static final ResourceLocation DOUBLE_GUI = CallConstants.getLocation  ( "textures/gui/" + blockName + "_double_factory.png" );
    public static final ResourceLocation TRIPLE_GUI = CallConstants.getLocation  ( "textures/gui/" + blockName + "_triple_factory.png" );

    private Button toggleAutoSplit;
    public ClickableArea XP_BOTTLE;
    /**
     * Size of the XP sprite copied from the texture and also of its click area, so the drawn icon
     * and the clickable region share bounds.
     */
    private final int sButtonWidth = 11;
    private final int sButtonHeight = 15;

    Inventory playerInv;
    Component name;
    String teirId;

    public CrusherScreen(T menu, Inventory playerInventory, Component title, String tierId) {
        super(menu, playerInventory, title);
        this.playerInv = playerInventory;
        this.name = title;
        this.teirId = tierId;
    }

    @Override
    protected void init() {
        // super.init sets leftPos and topPos, which every widget position below is offset from, so
        // it must run first.
        super.init();

        int buttonX = this.leftPos + 9; // Adjust X position as needed
        int buttonY = this.topPos + 5;  // Adjust Y position as needed

        // The label starts uncolored; render replaces it every frame with a green or dark red S
        // taken from the menu's auto-split flag.
        this.toggleAutoSplit = addRenderableWidget(new Button.Builder(Component.literal("S"), (button) -> {
            // When the button is clicked, send a packet to the server
            Messages.sendToServer(AutoSplitToggleButton.create());
        }).bounds(buttonX, buttonY, 14, 14) // Adjust width and height as needed
                .build());

        int sButtonX = this.leftPos + 22; // Adjust X position as needed
        int sButtonY = this.topPos + 62;  // Adjust Y position as needed

        // Placed at the same offset (22, 62) that renderBg uses for the XP sprite, so clicks land
        // on the drawn icon.
        this.XP_BOTTLE = new ClickableArea(sButtonX, sButtonY, sButtonWidth, sButtonHeight, (button) -> {
            Messages.sendToServer(XPButton.create());
        });

        this.XP_BOTTLE.active = this.menu.hasXPWaiting();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        // The message is set after super.render has already drawn the button, so a change in the
        // flag shows on the following frame.
        if (this.menu.autoSplitEnabled()) {
            // auto split is enabled
            this.toggleAutoSplit.setMessage(Component.literal("S").withStyle((style) -> {
                return style.withColor(ChatFormatting.GREEN);
            }));
        } else {
            // auto split is disabled
            this.toggleAutoSplit.setMessage(Component.literal("S").withStyle((style) -> {
                return style.withColor(ChatFormatting.DARK_RED);
            }));
        }
        // The value set in init is read only once, so it is refreshed here on every frame.
        XP_BOTTLE.active = this.menu.hasXPWaiting();
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int pX, int pY) {
        // imageHeight - imageHeight is zero, so the title is drawn at y = -10, just above the
        // background's top edge.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.imageHeight - this.imageHeight - 10, 4210752);
        // A y of -2000 places the player inventory label far outside the visible area.
        guiGraphics.drawString(this.font, this.playerInv.getDisplayName(), this.titleLabelX, -2000, 4210752);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;

        switch (teirId) {
            case "compressed" -> guiGraphics.blit(this.GUI, left, top, 0, 0, imageWidth, imageHeight);
            case "double_compressed" -> guiGraphics.blit(this.DOUBLE_GUI, left, top, 0, 0, imageWidth, imageHeight);
            case "triple_compressed" -> guiGraphics.blit(this.TRIPLE_GUI, left, top, 0, 0, imageWidth, imageHeight);
            default -> throw new IllegalStateException("Unexpected value: " + teirId);
        }

        int sButtonX = this.leftPos + 22; // Adjust X position as needed
        int sButtonY = this.topPos + 62;  // Adjust Y position as needed

        // The XP sprite at (176, 38) in the texture is drawn only while XP is waiting, the same
        // condition under which mouseClicked forwards to XP_BOTTLE.
        if (this.menu.hasXPWaiting()) {
            switch (teirId) {
                case "compressed" ->
                        guiGraphics.blit(this.GUI, sButtonX, sButtonY, 176, 38, sButtonWidth, sButtonHeight);
                case "double_compressed" ->
                        guiGraphics.blit(this.DOUBLE_GUI, sButtonX, sButtonY, 176, 38, sButtonWidth, sButtonHeight);
                case "triple_compressed" ->
                        guiGraphics.blit(this.TRIPLE_GUI, sButtonX, sButtonY, 176, 38, sButtonWidth, sButtonHeight);
                default -> throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }

        // The first bar's x offset shrinks as the tier rises: 69, 63, then 42.
        int baseX = getXStart(teirId);
        int baseY = 30;
        int slotOffsetX = 21;
        int slotOffsetY = 26;


        // Only the array's length is used here; it sets how many progress bars are drawn.
        int[] slotIndices = CrusherMenu.SlotForInput(teirId);

        if (this.menu.isLit()) {
            int maxLitHeight = 13;
            // Scaled to 13 rows: a lit progress of 0.5 gives 6 rows and an offset of 7, so only
            // the bottom 6 rows are copied (source y 30) and drawn from topPos + 27, and the flame
            // shrinks from the top down.
            int litHeight = (int) (this.menu.getLitProgress() * maxLitHeight);
            int litYOffset = maxLitHeight - litHeight;

            // Render the lit indicator with the calculated height and offset
            switch (teirId) {
                case "compressed" ->
                        guiGraphics.blit(this.GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
                case "double_compressed" ->
                        guiGraphics.blit(this.DOUBLE_GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
                case "triple_compressed" ->
                        guiGraphics.blit(this.TRIPLE_GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
                default -> throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }

        for (int i = 0; i < slotIndices.length; i++) {
            int xPosition = this.leftPos + baseX + i * slotOffsetX;
            int yPosition = this.topPos + baseY;

            // Progress values come in pairs starting at index 2: bar 0 reads indices 2 and 3, bar
            // 1 reads 4 and 5, and so on.
            int progressIndex = 2 + i * 2;
            int totalTimeIndex = progressIndex + 1;

            int progress = this.menu.getProgressForSlot(progressIndex);
            int maxProgress = this.menu.getMaxProgressForSlot(totalTimeIndex);
            // A zero maximum gives an empty bar instead of dividing by zero.
            float progressRatio = (maxProgress == 0) ? 0 : (float) progress / maxProgress;
            int maxHeight = 16;
            int baseWidth = 18;
            int srcX = 176;
            int srcY = 0;
            // The bar grows downward from yPosition; for progress 50 of 200 the ratio is 0.25, so
            // 4 of the 16 rows are drawn.
            int scaledHeight = (int) (progressRatio * maxHeight);

            switch (teirId) {
                case "compressed" ->
                        guiGraphics.blit(this.GUI, xPosition, yPosition, srcX, srcY, baseWidth, scaledHeight);
                case "double_compressed" ->
                        guiGraphics.blit(this.DOUBLE_GUI, xPosition, yPosition, srcX, srcY, baseWidth, scaledHeight);
                case "triple_compressed" ->
                        guiGraphics.blit(this.TRIPLE_GUI, xPosition, yPosition, srcX, srcY, baseWidth, scaledHeight);
                default -> throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }
    }

    @Override
    public boolean mouseClicked(double x, double y, int pButton) {
        // The area's own result is ignored; the return value always comes from super.mouseClicked,
        // so slots and the toggle button still receive the click.
        if (this.menu.hasXPWaiting()) {
            this.XP_BOTTLE.mouseClicked((int)x, (int)y, pButton);
        }
        return super.mouseClicked(x, y, pButton);
    }


    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        super.slotClicked(slot, slotId, mouseButton, type);
    }

    private int getXStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 69;
            case "double_compressed" -> 63;
            case "triple_compressed" -> 42;
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

}
