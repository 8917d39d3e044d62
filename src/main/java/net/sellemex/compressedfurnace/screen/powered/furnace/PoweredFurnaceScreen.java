/*
 * Client screen for the powered furnace in three tiers, picked by the tier string a subclass
 * passes in. Each frame, renderBg draws that tier's background texture and overlays the XP bottle
 * sprite, the energy fill and one progress bar per input slot, all taken from fixed regions of the
 * same texture. It reads all live values from the menu on each frame, including auto split,
 * waiting XP, energy and progress. The auto split button and the XP area only send packets through
 * Messages, and the screen shows the result once the menu reports the new state.
 */
package net.sellemex.compressedfurnace.screen.powered.furnace;

import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredFurnaceMenu;
import net.sellemex.compressedfurnace.network.AutoSplitToggleButton;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.XPButton;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.GuiEnergy;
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

public abstract class PoweredFurnaceScreen<T extends PoweredFurnaceMenu> extends AbstractContainerScreen<T> {

    private static String blockName = "powered_furnace";
    /**
     * Texture for the "compressed" tier; the double and triple textures are read at the same
     * source offsets (arrow at 176,0, energy at 176,22, XP at 176,65), so all three images must
     * share that layout.
     */
    public  ResourceLocation GUI = CallConstants.getLocation("textures/gui/" + blockName + "_factory.png");
    public static final ResourceLocation DOUBLE_GUI = CallConstants.getLocation("textures/gui/" + blockName  +"_double_factory.png");
    public static final ResourceLocation TRIPLE_GUI = CallConstants.getLocation("textures/gui/" + blockName  +"_triple_factory.png");
    private Button toggleAutoSplit;
    public ClickableArea XP_BOTTLE;
    private final int sButtonWidth = 11;
    private final int sButtonHeight = 15;

    private GuiEnergy energyBar;

    Inventory playerInv;

    Component name;

    /**
     * Must be "compressed", "double_compressed" or "triple_compressed"; renderBg and getXStart
     * throw IllegalStateException for any other value, so a wrong id fails on the first background
     * draw.
     */
    String teirId;

    public PoweredFurnaceScreen(T menu, Inventory playerInventory, Component title, String teirId) {
        super(menu, playerInventory, title);
        this.playerInv = playerInventory;
        this.name = title;
        this.teirId = teirId;
    }

    @Override
    protected void init() {
        // super.init sets leftPos and topPos, which every position below is offset from, so it has
        // to run first.
        super.init();
        int buttonX = leftPos + 7;
        int buttonY = topPos + 5;

        toggleAutoSplit = addRenderableWidget(
                new Button.Builder(Component.literal("S"), button -> {
                    // The button only asks the server to toggle; its green or dark red label is
                    // set in render from menu.autoSplitEnabled, so it shows the synced state, not
                    // the click.
                    Messages.sendToServer(AutoSplitToggleButton.create());
                })
                        .bounds(buttonX, buttonY, 14, 14)
                        .build()
        );
        // Used only for the tooltip; the 22,17 offset and 14x42 size match the fill drawn in
        // renderBg, so the hover area lines up with the bar.
        energyBar = new GuiEnergy(leftPos, topPos ,22, 17, 14, 42);

        int sButtonX = this.leftPos + 22;
        int sButtonY = this.topPos + 62;

        // This area is never added as a widget: mouseClicked passes clicks to it. Its image comes
        // from renderBg at the same 22,62 offset and 11x15 size, so both places must change together.
        XP_BOTTLE = new ClickableArea(sButtonX, sButtonY, sButtonWidth, sButtonHeight, button ->  {
            Messages.sendToServer(XPButton.create());
        });
        // Sets the starting state; render refreshes it on each frame.
        XP_BOTTLE.active = menu.hasXPWaiting();

    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Called after super.render so the tooltips are drawn over the widgets and slots.
        renderTooltip(guiGraphics, mouseX, mouseY);
        if(menu.autoSplitEnabled()) {
            // Auto split enabled
            this.toggleAutoSplit.setMessage(Component.literal("S").withStyle(style -> style.withColor(ChatFormatting.GREEN)));

        } else {
            // Auto split disabled
            this.toggleAutoSplit.setMessage(Component.literal("S").withStyle(style -> style.withColor(ChatFormatting.DARK_RED)));
        }

        this.XP_BOTTLE.active = this.menu.hasXPWaiting();

    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // imageHeight - imageHeight - 10 is -10, so the title sits 10 pixels above the
        // background's top edge.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.imageHeight - this.imageHeight - 10, 4210752);
        // A y of -2000 puts the player inventory label far off screen, so it is never seen.
        guiGraphics.drawString(this.font, this.playerInv.getDisplayName(), this.titleLabelX, -2000, 4210752);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY){
        super.renderTooltip(guiGraphics, mouseX, mouseY);
        energyBar.renderTooltip(font, guiGraphics, mouseX, mouseY, menu.getEnergy(), this.menu.getMaxEnergy(), true, true);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = leftPos;
        int top = topPos;

        switch (teirId) {
            case "compressed":
                // Draw the factory background using the textured quad
                guiGraphics.blit(GUI, left, top, 0, 0, this.imageWidth, this.imageHeight);
                break;
            case "double_compressed":
                guiGraphics.blit(DOUBLE_GUI, left, top, 0, 0, this.imageWidth, this.imageHeight);
                break;
            case "triple_compressed":
                guiGraphics.blit(TRIPLE_GUI, left, top, 0, 0, this.imageWidth, this.imageHeight);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + teirId);
        }

        int sButtonX = this.leftPos + 22;
        int sButtonY = this.topPos + 62;

        // The XP sprite, 11x15 from 176,65, is drawn only while the menu reports waiting XP.
        if(this.menu.hasXPWaiting())
            switch (teirId) {
                case "compressed":
                    guiGraphics.blit(GUI, sButtonX, sButtonY, 176, 65, sButtonWidth, sButtonHeight);
                    break;
                case "double_compressed":
                    guiGraphics.blit(DOUBLE_GUI, sButtonX, sButtonY, 176, 65, sButtonWidth, sButtonHeight);
                    break;
                case "triple_compressed":
                    guiGraphics.blit(TRIPLE_GUI, sButtonX, sButtonY, 176, 65, sButtonWidth, sButtonHeight);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + teirId);
            }


        int energyHeight = getScaledEnergyHeight();
        // A height of 0 skips the blit, which also covers the maxEnergy == 0 case from
        // getScaledEnergyHeight.
        if (energyHeight > 0) {
            switch (teirId) {
                case "compressed":
                    // The fill grows upward: it starts 42 - energyHeight below the bar's top and
                    // copies the bottom part of the source. With 500 of 1000 energy the height is
                    // 21, drawn from topPos + 38 down to topPos + 59.
                    guiGraphics.blit(GUI, leftPos + 22, topPos + 17 + (42 - energyHeight), 176, 22, 14, energyHeight);
                    break;
                case "double_compressed":
                    guiGraphics.blit(DOUBLE_GUI, leftPos + 22, topPos + 17 + (42 - energyHeight), 176, 22, 14, energyHeight);
                    break;
                case "triple_compressed":
                    guiGraphics.blit(TRIPLE_GUI, leftPos + 22, topPos + 17 + (42 - energyHeight), 176, 22, 14, energyHeight);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }
        // Arrows are placed 21 pixels apart starting from the tier's base x; for triple_compressed
        // (44), arrow i = 2 sits at leftPos + 86.
        int baseX = getXStart(teirId);
        int baseY = 27;
        int slotOffsetX = 21;
        int slotOffsetY = 26;

        // Only the array's length is used here, to decide how many arrows to draw.
        int[] slotIndices = PoweredFurnaceMenu.SlotForInput(teirId);

        // Loop through each slot and render the progress arrow
        for (int i = 0; i < slotIndices.length; i++) {
            int xPosition = leftPos + baseX + i * slotOffsetX;
            int yPosition = topPos + baseY;
            // Get the progress for the current slot
            int progressIndex = 2 + i * 2;
            int totalTimeIndex = progressIndex + 1;
            int progress = this.menu.getProgressForSlot(progressIndex);
            int maxProgress = this.menu.getMaxProgressForSlot(totalTimeIndex);
            // Calculate the scaled progress height based on the maximum progress
            float progressRatio = maxProgress == 0 ? 0 : (float) progress / maxProgress;
            int maxHeight = 23;
            int scaledHeight = (int)(progressRatio * maxHeight);

            // Render the arrow at the appropriate position
            switch (teirId) {
                case "compressed":
                    // The arrow fills from the top down, copying the first scaledHeight rows of
                    // the 16-wide source at 176,0.
                    guiGraphics.blit(GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
                    break;
                case "double_compressed":
                    guiGraphics.blit(DOUBLE_GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
                    break;
                case "triple_compressed":
                    guiGraphics.blit(TRIPLE_GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The click goes to the XP area only while XP is waiting, and still reaches super.
        if (this.menu.hasXPWaiting()) {
            // The area is not a widget, so it gets clicks only here; its coordinates are cut to
            // int, and its result is dropped so super still handles the same click.
            this.XP_BOTTLE.mouseClicked((int) mouseX, (int) mouseY, button);
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        super.slotClicked(slot, slotId, mouseButton, type);
    }

    private int getScaledEnergyHeight() {
        int maxEnergy = menu.getMaxEnergy();
        int currentEnergy = menu.getEnergy();

        if (maxEnergy == 0) {
            return 0;
        } else {
            int energyBarHeight = 42; // The total height of the energy bar
            // Multiplying before dividing keeps precision in integer math: 750 of 1000 gives 31500
            // / 1000 = 31 pixels of 42.
            return (currentEnergy * energyBarHeight) / maxEnergy;
        }
    }

    /**
     * Returns the first arrow's x offset from leftPos for each tier; it throws for unknown tiers,
     * just as renderBg does.
     */
    private int getXStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 71;
            case "double_compressed" ->  65;
            case "triple_compressed" -> 44;
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

}
