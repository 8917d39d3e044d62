/*
 * Draws the shared generator GUI for the generator tiers shown here: a background texture, an
 * energy gauge, a lava tank, a flame and a horizontal progress strip, each sized from values read
 * from the menu on every frame. init creates the two GuiEnergy hover areas once leftPos and topPos
 * are known. render draws the container and then the tooltips. renderBg scales each gauge from its
 * current and maximum values, and a gauge gets zero height when its maximum is zero. Subclasses
 * only pick the menu type and pass a tier string.
 */
package net.sellemex.compressedfurnace.screen.generator;

import net.sellemex.compressedfurnace.menu.generator.GeneratorMenu;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.GuiEnergy;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public abstract class GeneratorScreen<T extends GeneratorMenu> extends AbstractContainerScreen<T> {


    public ResourceLocation GUI = CallConstants.getLocation("textures/gui/generator.png");
    private static final ResourceLocation BURN_PROGRESS_SPRITE = ResourceLocation.withDefaultNamespace("container/furnace/burn_progress");
    Inventory playerInv;
    Component name;
    String teirId;
    private GuiEnergy energyBar;
    private GuiEnergy lavaTank;


    public GeneratorScreen(T menu, Inventory playerInventory, Component title, String teirId) {
        super(menu, playerInventory, title);
        this.name = title;
        this.playerInv = playerInventory;
        this.teirId = teirId;
    }

    @Override
    protected void init() {
        super.init();
        // super.init has already set leftPos and topPos, and these objects are rebuilt on each
        // init; the numbers 117, 22, 14 and 42 are the same offset and size that renderBg uses for
        // the energy fill, and 20, 14, 18 and 62 match the lava fill.
        energyBar = new GuiEnergy(leftPos, topPos, 117, 22, 14, 42);
        lavaTank = new GuiEnergy(leftPos, topPos, 20, 14, 18, 62);
    }


    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // imageHeight - imageHeight is 0, so the title is drawn 10 pixels above the top edge of
        // the GUI image.
        guiGraphics.drawString(this.font, title, this.titleLabelX, this.imageHeight - this.imageHeight - 10, 4210752);
        guiGraphics.drawString(this.font, playerInv.getDisplayName(), this.titleLabelX, -2000, 4210752);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after the container so they appear on top of it.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        // Renderizar tooltips de energyBar y lavaTank
        energyBar.renderTooltip(this.font, guiGraphics, mouseX, mouseY, this.menu.getEnergy(), this.menu.getMaxEnergy(), true, true);
        lavaTank.renderTooltip(this.font, guiGraphics, mouseX, mouseY, this.menu.getLava(), this.menu.getMaxLava(), true, false);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The full background goes down first, and each gauge drawn after it covers part of it.
        guiGraphics.blit(GUI, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        int energyHeight = getScaledEnergyHeight();
        if (energyHeight > 0) {
            // The fill grows from the bottom: energy 5000 of 10000 gives height 21, drawn from y
            // offset 22 + 21 = 43 using texture column 176.
            guiGraphics.blit(GUI, this.leftPos + 117, this.topPos + 22 + (42 - energyHeight), 176, 1, 14, energyHeight);
        }
        if (this.menu.isLit()) {
            int maxLitHeight = 13;
            // Progress 0.5 gives litHeight 6 (6.5 truncated) and offset 7, so only the lowest 6
            // rows of the flame are drawn, and the texture row is shifted by the same offset.
            int litHeight = (int) (this.menu.getBurnProgress() * maxLitHeight);
            int litYOffset = maxLitHeight - litHeight;
            guiGraphics.blit(GUI, this.leftPos + 57, this.topPos + 24 + litYOffset, 176, 42 + litYOffset, 14, litHeight);
        }
        int lavaHeight = getScaledLavaHeight();
        if (lavaHeight > 0) {
            // Same bottom-anchored fill as the energy gauge but 62 pixels tall: lava 1000 of 4000
            // gives 15, drawn from y offset 14 + 47.
            guiGraphics.blit(GUI, this.leftPos + 20, this.topPos + 14 + (62 - lavaHeight), 176, 57, 18, lavaHeight);
        }

        renderProgressBar(guiGraphics);
    }

    private void renderProgressBar(GuiGraphics guiGraphics) {
        // Progress 0.25 gives ceil(6.0) = 6, so the strip drawn is 24 - 6 = 18 pixels wide; at
        // progress 0 nothing is drawn.
        int progressWidth = Mth.ceil(this.menu.getBurnProgress() * 24.0F);
        if (progressWidth > 0) {
            guiGraphics.blit(GUI, this.leftPos + 87, this.topPos + 35, 176, 118, 24 - progressWidth, 16);
        }
    }

    private int getScaledEnergyHeight() {
        int maxEnergy = this.menu.getMaxEnergy();
        int currentEnergy = this.menu.getEnergy();
        // A zero maximum returns 0 instead of dividing by zero, which leaves the gauge empty.
        if (maxEnergy == 0) return 0;
        return currentEnergy * 42 / maxEnergy;
    }

    private int getScaledLavaHeight() {
        int maxLava = this.menu.getMaxLava();
        int currentLava = this.menu.getLava();
        if (maxLava == 0) return 0;
        return currentLava * 62 / maxLava;
    }


}
