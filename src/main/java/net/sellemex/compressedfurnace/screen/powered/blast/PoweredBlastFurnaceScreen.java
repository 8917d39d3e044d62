/*
 * Draws the client-side panel for a tiered powered blast furnace and sends two player actions to
 * the server. The tier string given at construction picks one of three textures, and every draw
 * step in renderBg switches on it, so an unknown tier throws IllegalStateException on the first
 * background draw. Each frame reads its state from the menu: current and max energy for the bar
 * and its tooltip, a progress/total pair per input for the progress fills, the auto-split flag for
 * the toggle's colour, and the XP-waiting flag for the bottle sprite. The toggle and bottle only
 * send packets, and what they show changes once the menu reports new values.
 */
package net.sellemex.compressedfurnace.screen.powered.blast;

import net.sellemex.compressedfurnace.menu.powered.blast.PoweredBlastFurnaceMenu;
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

/**
 * Subclasses bind the menu type T and pass a tier id; the draw code accepts only compressed,
 * double_compressed and triple_compressed.
 */
public abstract class PoweredBlastFurnaceScreen<T extends PoweredBlastFurnaceMenu> extends AbstractContainerScreen<T> {
    /**
     * Prefix for the three texture paths, for example
     * textures/gui/powered_furnace_double_factory.png for the double tier. Static fields
     * initialise in textual order, so this must stay above DOUBLE_GUI and TRIPLE_GUI or they would
     * be built from null.
     */
    private static String blockName = "powered_furnace";

    /**
     * Texture for the compressed tier. Unlike the other two, it is an instance field and is built
     * for each screen.
     */
    public ResourceLocation GUI = CallConstants.getLocation("textures/gui/" + blockName + "_factory.png");
    public final static ResourceLocation DOUBLE_GUI = CallConstants.getLocation("textures/gui/" + blockName + "_double_factory.png");
    public final static ResourceLocation TRIPLE_GUI = CallConstants.getLocation("textures/gui/" + blockName + "_triple_factory.png");


    /**
     * Kept so render can recolour its label every frame.
     */
    private Button toggleAutoSplit;
    /**
     * Hit area over the XP bottle sprite. It is never passed to addRenderableWidget, so the
     * screen's widget list does not draw it or route clicks to it.
     */
    public ClickableArea XP_BOTTLE;

    /**
     * The hit area in init and the sprite blit in renderBg both use these two sizes, so the two
     * stay the same size.
     */
    private final int sButtonWidth = 11;  // Width of the button core
    private final int sButtonHeight = 15;  // Height of the button core

    /**
     * Built in init with the same 22,17 offset and 14x42 size that renderBg uses for the energy
     * fill. Here it is used only for the tooltip.
     */
    private GuiEnergy energyBar;

    Inventory playerInv;
    Component name;
    /**
     * Tier key that every switch in this class matches against.
     */
    String teirId;

    /**
     * Stores the tier without checking it. A bad value first shows up as an exception when
     * renderBg runs.
     */
    public PoweredBlastFurnaceScreen(T menu, Inventory playerInventory, Component title, String teirId) {
        super(menu, playerInventory, title);
        this.playerInv = playerInventory;
        this.name = title;
        this.teirId = teirId;
    }

    @Override
    protected void init() {
        // super.init() computes leftPos and topPos, and every position below is offset from them,
        // so it must run first.
        super.init();

        // Toggle auto-split button - Always visible
        int buttonX = this.leftPos + 7;
        int buttonY = this.topPos + 5;

        // A click only sends the toggle packet. The label's colour follows the menu's auto-split
        // flag in render, not the click itself.
        this.toggleAutoSplit = addRenderableWidget(new Button.Builder(
                Component.literal("S"),  // Initial state
                button -> Messages.sendToServer(AutoSplitToggleButton.create())
        )
                .bounds(buttonX, buttonY, 14, 14)
                .build());

        this.energyBar = new GuiEnergy(this.leftPos, this.topPos, 22, 17, 14, 42);

        int sButtonX = this.leftPos + 22;
        int sButtonY = this.topPos + 62;

        // Uses the same origin (leftPos+22, topPos+62) and 11x15 size as the bottle sprite in
        // renderBg. Activating it sends the XP packet.
        this.XP_BOTTLE = new ClickableArea(sButtonX,sButtonY,sButtonWidth,sButtonHeight, button -> Messages.sendToServer(XPButton.create()));
        // Set here and then refreshed every frame in render, because hasXPWaiting can change while
        // the screen is open.
        this.XP_BOTTLE.active = this.menu.hasXPWaiting();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The toggle is drawn inside super.render with its current message, so a colour change set
        // below shows from the next frame.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Called explicitly; the override below adds the energy tooltip after the base container
        // tooltip.
        renderTooltip(guiGraphics, mouseX, mouseY);

        // Update button state based on menu
        if (this.menu.autoSplitEnabled()) {
            this.toggleAutoSplit.setMessage(Component.literal("S")
                    .withStyle(style -> style.withColor(ChatFormatting.GREEN)));
        } else {
            this.toggleAutoSplit.setMessage(Component.literal("S")
                    .withStyle(style -> style.withColor(ChatFormatting.DARK_RED)));
        }

        XP_BOTTLE.active = this.menu.hasXPWaiting();
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The y term always works out to -10, so the title sits 10 pixels above the panel's top
        // edge, since labels are drawn relative to leftPos and topPos.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX,this.imageHeight - this.imageHeight - 10, 4210752);
        // A y of -2000 puts the inventory name far outside the visible area, so it does not show.
        guiGraphics.drawString(this.font, this.playerInv.getDisplayName(), this.titleLabelX,-2000, 4210752);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        // Energy values are read from the menu on every call, so the tooltip follows the energy as
        // it changes.
        this.energyBar.renderTooltip(this.font, guiGraphics, mouseX, mouseY, this.menu.getEnergy(), this.menu.getMaxEnergy(), true, true);
    }


    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;

        // Draws the whole imageWidth by imageHeight panel from texture origin 0,0 of the tier's
        // texture. This switch is the first place an unknown tier throws.
        switch (teirId) {
            case "compressed":
                guiGraphics.blit(GUI, x, y, 0, 0, imageWidth, imageHeight);
                break;
            case "double_compressed":
                guiGraphics.blit(DOUBLE_GUI, x, y, 0, 0, imageWidth, imageHeight);
                break;
            case "triple_compressed":
                guiGraphics.blit(TRIPLE_GUI, x, y, 0, 0, imageWidth, imageHeight);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + teirId);
        }

        int sButtonX = this.leftPos+22;
        int sButtonY = this.topPos+62;
        // The bottle sprite is drawn only while XP is waiting. It is copied from u=176, v=65 of
        // the tier texture to the same spot as the hit area.
        if (this.menu.hasXPWaiting()) {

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
        }

        // Start at sprite coordinates (x=176)
        int energyHeight = getScaledEnergyHeight();
        // Example: energy 5000 of 10000 gives 5000*42/10000 = 21. The fill then starts at
        // topPos+17+21 = topPos+38 and runs 21 px down to the bar's bottom at topPos+59, so the
        // bar grows upward while the sprite is read from v=22 downward. A height of 0 skips the
        // draw.
        if (energyHeight > 0) {
            // Render energy level
            switch (teirId) {
                case "compressed":
                    guiGraphics.blit(
                            GUI,
                            this.leftPos + 22,
                            this.topPos + 17 + (42 - energyHeight),
                            176,
                            22,
                            14,
                            energyHeight
                    );
                    break;
                case "double_compressed":
                    guiGraphics.blit(
                            DOUBLE_GUI,
                            this.leftPos + 22,
                            this.topPos + 17 + (42 - energyHeight),
                            176,
                            22,
                            14,
                            energyHeight
                    );
                    break;
                case "triple_compressed":
                    guiGraphics.blit(
                            TRIPLE_GUI,
                            this.leftPos + 22,
                            this.topPos + 17 + (42 - energyHeight),
                            176,
                            22,
                            14,
                            energyHeight
                    );
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }



        // Input i is drawn at leftPos + start + 21*i. For example, slot 2 of the double tier sits
        // at leftPos + 65 + 42 = leftPos + 107, and every fill uses the same y.
        int baseX = getXStart(teirId); // 1st slot X position
        int baseY = 27; // 1st slot Y position
        int slotOffsetX = 21; // Distance between slots
        int slotOffsetY = 26; // Distance between slots

        // Only the array's length is used here; it sets how many progress fills are drawn.
        int[] slotIndices = PoweredBlastFurnaceMenu.SlotForInput(teirId);
        for (int i = 0; i < slotIndices.length; i++) {
            int xPosition = this.leftPos + baseX + (i * slotOffsetX);
            int yPosition = this.topPos + baseY;

            // Menu data keeps one progress/total pair per input, starting at index 2: input 0
            // reads 2 and 3, and input 1 reads 4 and 5.
            int progressIndex = 2 + i * 2;
            int totalTimeIndex = progressIndex + 1;

            int progress = this.menu.getProgressForSlot(progressIndex);
            int maxProgress = this.menu.getMaxProgressForSlot(totalTimeIndex);

            // Avoid divide-by-zero
            float progressRatio = (maxProgress == 0) ? 0 : (float)progress / maxProgress;

            // Example: progress 100 of 200 gives a ratio of 0.5 and (int)(0.5*23) = 11 px. The
            // cast truncates, so the full 23 px shows only once progress reaches the total.
            int maxHeight = 23;
            int scaledHeight = (int)(progressRatio * maxHeight);

            // The fill is copied from u=176, v=0 at 16 px wide and grows downward from the slot's
            // top edge as progress rises.
            switch (teirId) {
                case "compressed":
                    guiGraphics.blit(
                            GUI,
                            xPosition,
                            yPosition,
                            176, 0, 16, scaledHeight
                    );
                    break;
                case "double_compressed":
                    guiGraphics.blit(
                            DOUBLE_GUI,
                            xPosition,
                            yPosition,
                            176, 0, 16, scaledHeight
                    );
                    break;
                case "triple_compressed":
                    guiGraphics.blit(
                            TRIPLE_GUI,
                            xPosition,
                            yPosition,
                            176, 0, 16, scaledHeight
                    );
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + teirId);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        super.slotClicked(slot, slotId, mouseButton, type);
    }

    /**
     * Scales energy into the bar's 42 px using integer division, which rounds down. A max of 0
     * returns 0, so no fill is drawn.
     */
    private int getScaledEnergyHeight() {
        int maxEnergy = this.menu.getMaxEnergy();
        int currentEnergy = this.menu.getEnergy();

        if(maxEnergy == 0) return 0;
        return (currentEnergy * 42) / maxEnergy;
    }

    /**
     * Gives the left x offset of the first progress fill for each tier; any other tier throws.
     */
    private int getXStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 71;
            case "double_compressed" -> 65;
            case "triple_compressed" -> 44;
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

}
