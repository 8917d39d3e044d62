/*
 * Shared client screen for every powered machine tier and type, adding an energy gauge, an
 * auto-split toggle button and an XP-waiting indicator on top of the base compressed screen. init
 * places the button and the gauge's hover area from the screen origin, renderBg layers the drawing
 * each frame from values read off the menu, and renderTooltip adds the energy readout after the
 * base tooltips.
 */
package net.sellemex.compressedfurnace.screen.powered;

import net.sellemex.compressedfurnace.menu.powered.AbstractCompressedPoweredMenu;
import net.sellemex.compressedfurnace.network.AutoSplitToggleButton;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.sellemex.compressedfurnace.util.GuiEnergy;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractCompressedPoweredScreen<T extends AbstractCompressedPoweredMenu> extends AbstractCompressedScreen<T> {
    /**
     * Hover region for the gauge; its offset 22,17 and size 14x42 must stay in step with the blit
     * in renderEnergyBar and the 42 used in getScaledEnergyHeight.
     */
    private GuiEnergy energyBar;

    public AbstractCompressedPoweredScreen(T menu, Inventory playerInventory, Component title, String teirId, String type) {
        // The powered_ prefix is why the crusher checks below compare against powered_crusher
        // rather than crusher.
        super(menu, playerInventory, title, teirId, "powered_" + type);
    }

    @Override
    protected void init() {
        // super.init must run first so leftPos and topPos are set before the button and gauge are
        // placed from them.
        super.init();
        renderAutoSplitButton();
        this.energyBar = new GuiEnergy(this.leftPos, this.topPos, 22, 17, 14, 42);
        renderXPButton();
    }

    @Override
    protected void renderAutoSplitButton() {
        // The 14x14 button sits 7,5 from the origin; a click only sends a toggle message to the
        // server, and this screen keeps no toggle state of its own.
        int buttonX = this.leftPos + 7;
        int buttonY = this.topPos + 5;
        this.toggleAutoSplit = createButton("S", buttonX, buttonY, 14, 14,
                button -> Messages.sendToServer(AutoSplitToggleButton.create()));
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Order matters: later calls paint over earlier ones, so the background goes first.
        renderBG(guiGraphics);
        renderHasXP(guiGraphics);
        renderEnergyBar(guiGraphics);
        renderProgressBars(guiGraphics);
    }

    // Render the energy bar
    protected void renderEnergyBar(GuiGraphics guiGraphics) {
        int energyHeight = getScaledEnergyHeight();
        if (energyHeight > 0) {
            // The bar fills from the bottom: a height of 21 is drawn at topPos+17+21 = topPos+38.
            // Crusher textures hold the bar sprite at v 16, all other types at v 22.
            guiGraphics.blit(getTierGUITexture(), this.leftPos + 22, this.topPos + 17 + (42 - energyHeight), 176, this.type.equals("powered_crusher") ? 16 : 22, 14, energyHeight);
        }
    }

    // Render the indicator shown while XP is waiting
    @Override
    protected void renderHasXP(GuiGraphics guiGraphics) {
        int sButtonX = this.leftPos + 22;
        int sButtonY = this.topPos + 62;

        if (menu.hasXPWaiting()) {
            // Crusher textures hold the indicator at v 59, the others at v 65; its size comes from
            // the inherited button width and height fields.
            guiGraphics.blit(getTierGUITexture(), sButtonX, sButtonY, 176, this.type.equals("powered_crusher") ? 59 : 65, sButtonWidth, sButtonHeight);
        }
    }

    // Calculate the scaled energy height
    protected int getScaledEnergyHeight() {
        int maxEnergy = menu.getMaxEnergy();
        int currentEnergy = menu.getEnergy();
        // A zero capacity gives height 0, which avoids the division and draws nothing. Otherwise
        // 2500 of 10000 gives 2500*42/10000 = 10 pixels, truncated.
        if (maxEnergy == 0) return 0;
        return currentEnergy * 42 / maxEnergy;
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);
        // Both flags are true, so the energy text shows whenever the mouse is over the gauge.
        energyBar.renderTooltip(font, guiGraphics, mouseX, mouseY, menu.getEnergy(), menu.getMaxEnergy(), true, true);
    }
}
