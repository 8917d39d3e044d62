/*
 * Renders the screen for a tiered multi-input furnace and draws its background in a fixed order:
 * the tier texture, the optional XP sprite, then renderLitIndicator and renderProgressBars, each
 * layered over the last. The tier string chosen at construction selects one of three textures, and
 * an unrecognized tier throws IllegalStateException from every switch that meets it. init creates
 * an auto-split toggle that sends an AutoSplitToggleButton packet and an XP click area that sends
 * an XPButton packet. render refreshes the toggle's color and the area's active flag from the menu
 * on each frame.
 */
package net.sellemex.compressedfurnace.screen.furnace;

import net.sellemex.compressedfurnace.menu.furnace.AbstractMultiFurnaceMenu;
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

public abstract class AbstractMultiFurnaceScreen<T extends AbstractMultiFurnaceMenu> extends AbstractContainerScreen<T>{

    private static String blockName = "furnace";
    /**
     * Texture for the "compressed" tier; unlike the static double and triple textures it is an
     * instance field, though all three are read through this.
     */
    public ResourceLocation GUI =  CallConstants.getLocation( "textures/gui/" + blockName + "_factory.png");
    public static final ResourceLocation DOUBLE_GUI = CallConstants.getLocation ("textures/gui/" + blockName + "_double_factory.png");
    public static final ResourceLocation TRIPLE_GUI = CallConstants.getLocation ("textures/gui/" + blockName + "_triple_factory.png");

    private boolean widthTooNarrow;
    private Button toggleAutoSplit;
    public ClickableArea XP_BOTTLE;
    private final int sButtonWidth = 11;
    /**
     * Shared by the XP sprite blit in renderBg and by the XP_BOTTLE click area, keeping the drawn
     * icon and its hit box the same size.
     */
    private final int sButtonHeight = 15;

    Inventory playerInv;
    Component name;
    String teirId;

    public AbstractMultiFurnaceScreen(T menu, Inventory playerInventory, Component title, String tierId) {
        super(menu, playerInventory, title);
        this.playerInv = playerInventory;
        this.name = title;
        this.teirId = tierId;
    }

    @Override
    protected void init() {
        // leftPos and topPos are only valid after super.init, and both widgets below are
        // positioned relative to them.
        super.init();

        int buttonX = this.leftPos + 9; // Adjust X position as needed
        int buttonY = this.topPos + 5;  // Adjust Y position as needed

        // The button's color is not fixed here; render rewrites its message every frame from
        // menu.autoSplitEnabled().
        this.toggleAutoSplit = addRenderableWidget(new Button.Builder(Component.literal("S"), (button) -> {
            // When the button is clicked, send a packet to the server
            Messages.sendToServer(AutoSplitToggleButton.create());
        }).bounds(buttonX, buttonY, 14, 14) // Adjust width and height as needed
                .build());

        int sButtonX = this.leftPos + 22; // Adjust X position as needed
        int sButtonY = this.topPos + 62;  // Adjust Y position as needed

        // Same (22, 62) offset as the XP sprite drawn in renderBg, so the area covers the icon
        // exactly.
        this.XP_BOTTLE = new ClickableArea(sButtonX, sButtonY, sButtonWidth, sButtonHeight, (button) -> {
            Messages.sendToServer(XPButton.create());
        });

        this.XP_BOTTLE.active = this.menu.hasXPWaiting();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        // Because super.render has already drawn the button, a new color appears one frame after
        // the flag changes.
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
        // Re-read each frame because init sets it only once.
        XP_BOTTLE.active = this.menu.hasXPWaiting();
    }


    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int pX, int pY) {
        // Evaluates to y = -10, placing the title just above the background.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.imageHeight - this.imageHeight - 10, 4210752);
        // At y = -2000 the inventory label falls far outside the visible area.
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
            default -> throw new IllegalStateException("Unexpected tier: " + teirId);
        }

        int sButtonX = this.leftPos + 22; // Adjust X position as needed
        int sButtonY = this.topPos + 62;  // Adjust Y position as needed

        // The XP icon is drawn only while XP is waiting, matching the check in mouseClicked.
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
        // Called after the background blits so the flame and bars are painted on top of it.
        renderLitIndicator(guiGraphics);
        renderProgressBars(guiGraphics);
    }

    private void renderLitIndicator(GuiGraphics guiGraphics) {
        if (this.menu.isLit()) {
            // For a lit progress of 0.75 this gives 9 rows and an offset of 4, so rows from source
            // y 27 are drawn starting at topPos + 24, emptying from the top.
            int litHeight = (int) (this.menu.getLitProgress() * 13);
            int litYOffset = 13 - litHeight;

            switch (teirId) {
                case "compressed" ->
                        guiGraphics.blit(this.GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
                case "double_compressed" ->
                        guiGraphics.blit(this.DOUBLE_GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
                case "triple_compressed" ->
                        guiGraphics.blit(this.TRIPLE_GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
                default -> throw new IllegalStateException("Unexpected tier: " + teirId);
            }
        }
    }

    private void renderProgressBars(GuiGraphics guiGraphics) {
        // The first bar's x offset is tier dependent (71, 65, 44), and each later bar sits 21
        // pixels to the right.
        int baseX = getXStart(teirId);
        int baseY = 27;
        int slotOffsetX = 21;
        // Only the length is used, as the number of bars to draw.
        int[] slotIndices = AbstractMultiFurnaceMenu.SlotForInput(teirId);

        for (int i = 0; i < slotIndices.length; i++) {
            int xPosition = this.leftPos + baseX + i * slotOffsetX;
            int yPosition = this.topPos + baseY;

            // Each bar reads a pair of indices: bar i uses 2 + 2i for progress and 3 + 2i for the
            // maximum, so bar 1 reads 4 and 5.
            int progress = this.menu.getProgressForSlot(2 + i * 2);
            int maxProgress = this.menu.getMaxProgressForSlot(3 + i * 2);
            // A zero maximum yields an empty bar rather than a division by zero.
            float progressRatio = (maxProgress == 0) ? 0 : (float) progress / maxProgress;
            // Furnace bars are 16 wide and up to 24 tall; progress 100 of 200 draws 12 rows
            // downward from topPos + 27.
            int scaledHeight = (int) (progressRatio * 24);

            switch (teirId) {
                case "compressed" ->
                        guiGraphics.blit(this.GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
                case "double_compressed" ->
                        guiGraphics.blit(this.DOUBLE_GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
                case "triple_compressed" ->
                        guiGraphics.blit(this.TRIPLE_GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
                default -> throw new IllegalStateException("Unexpected tier: " + teirId);
            }
        }
    }

    @Override
    public boolean mouseClicked(double x, double y, int pButton) {
        // Whatever the area does with the click, the result returned is always
        // super.mouseClicked's, so normal slot and widget handling still runs.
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
            case "compressed" -> 71;
            case "double_compressed" -> 65;
            case "triple_compressed" -> 44;
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }
}
