/*
 * Draws the client screen for a multi blast furnace menu in one of three tiers, chosen by a tier
 * string. That string selects the background texture, the x start of the progress bars and the
 * number of bars. On init the screen adds an auto-split toggle button and an XP click area, and
 * both send a message to the server. Each frame, render reads the menu's auto-split and XP flags
 * to recolour the button and enable the area. The background pass draws the panel, the XP overlay,
 * the lit indicator and one progress bar per input.
 */
package net.sellemex.compressedfurnace.screen.blast;

import net.sellemex.compressedfurnace.menu.blast.AbstractMultiBlastFurnaceMenu;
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

public abstract class AbstractMultiBlastFurnaceScreen<T extends AbstractMultiBlastFurnaceMenu> extends AbstractContainerScreen<T> {
   private static String blockName = "furnace";
   /**
    * All three textures live under textures/gui and are named from blockName plus a tier suffix.
    */
   public ResourceLocation GUI = CallConstants.getLocation("textures/gui/" + blockName + "_factory.png");
   public static final ResourceLocation DOUBLE_GUI = CallConstants.getLocation("textures/gui/" + blockName + "_double_factory.png");
   public static final ResourceLocation TRIPLE_GUI = CallConstants.getLocation("textures/gui/" + blockName + "_triple_factory.png");
   private Button toggleAutoSplit;
   public ClickableArea XP_BOTTLE;
   /**
    * These sizes serve both as the XP click area bounds and as the size of the overlay copied from
    * the texture.
    */
   private final int sButtonWidth = 11;
   private final int sButtonHeight = 15;
   Inventory playerInv;
   Component name;
   String teirId;

   public AbstractMultiBlastFurnaceScreen(T menu, Inventory playerInventory, Component title, String teirId) {
      super(menu, playerInventory, title);
      this.playerInv = playerInventory;
      this.name = title;
      this.teirId = teirId;
   }

   protected void init() {
      super.init();
      int buttonX = this.leftPos + 9;
      int buttonY = this.topPos + 5;
      // A 14 by 14 button at panel offset (9, 5). Clicking only sends a toggle message, and its
      // colour changes once the menu's synced flag changes.
      this.toggleAutoSplit = this.addRenderableWidget((new net.minecraft.client.gui.components.Button.Builder(Component.literal("S"), (button) -> {
         Messages.sendToServer(AutoSplitToggleButton.create());
      })).bounds(buttonX, buttonY, 14, 14).build());
      int sButtonX = this.leftPos + 22;
      int sButtonY = this.topPos + 62;
      // The click area is not added as a widget, so it only sees clicks that mouseClicked forwards
      // to it.
      this.XP_BOTTLE = new ClickableArea(sButtonX, sButtonY, sButtonWidth, sButtonHeight, (button) -> {
         Messages.sendToServer(XPButton.create());
      });
      this.XP_BOTTLE.active = this.menu.hasXPWaiting();
   }

   public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
      super.render(guiGraphics, mouseX, mouseY, partialTick);
      this.renderTooltip(guiGraphics, mouseX, mouseY);
      // The label is rebuilt every frame: green while auto-split is on, dark red while it is off.
      if (this.menu.autoSplitEnabled()) {
         this.toggleAutoSplit.setMessage(Component.literal("S").withStyle((style) -> {
            return style.withColor(ChatFormatting.GREEN);
         }));
      } else {
         this.toggleAutoSplit.setMessage(Component.literal("S").withStyle((style) -> {
            return style.withColor(ChatFormatting.DARK_RED);
         }));
      }

      this.XP_BOTTLE.active = this.menu.hasXPWaiting();
   }

   protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
      // imageHeight minus itself leaves y = -10, so the title is drawn 10 pixels above the panel.
      guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.imageHeight - this.imageHeight - 10, 4210752);
      guiGraphics.drawString(this.font, this.playerInv.getDisplayName(), this.titleLabelX, -2000, 4210752);
   }

   protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
      int left = this.leftPos;
      int top = this.topPos;
      // Any tier other than the three known strings throws here, on the first frame.
      switch(this.teirId) {
      case "compressed":
         guiGraphics.blit(this.GUI, left, top, 0, 0, this.imageWidth, this.imageHeight);
         break;
      case "double_compressed":
         guiGraphics.blit(DOUBLE_GUI, left, top, 0, 0, this.imageWidth, this.imageHeight);
         break;
      case "triple_compressed":
         guiGraphics.blit(TRIPLE_GUI, left, top, 0, 0, this.imageWidth, this.imageHeight);
         break;
      default:
         throw new IllegalStateException("Unexpected tier: " + this.teirId);
      }

      int sButtonX = this.leftPos + 22;
      int sButtonY = this.topPos + 62;
      // The XP overlay is copied from texture position (176, 38) at panel offset (22, 62), the
      // same place as the click area.
      if (this.menu.hasXPWaiting()) {
         switch(this.teirId) {
         case "compressed":
            guiGraphics.blit(this.GUI, sButtonX, sButtonY, 176, 38, sButtonWidth, sButtonHeight);
            break;
         case "double_compressed":
            guiGraphics.blit(DOUBLE_GUI, sButtonX, sButtonY, 176, 38, sButtonWidth, sButtonHeight);
            break;
         case "triple_compressed":
            guiGraphics.blit(TRIPLE_GUI, sButtonX, sButtonY, 176, 38, sButtonWidth, sButtonHeight);
            break;
         default:
            throw new IllegalStateException("Unexpected value: " + this.teirId);
         }
      }

      this.renderLitIndicator(guiGraphics);
      this.renderProgressBars(guiGraphics);
   }

   private void renderLitIndicator(GuiGraphics guiGraphics) {
      if (this.menu.isLit()) {
         // The flame fills from the bottom, so the unfilled rows shift both the screen y and the
         // texture v. For example, a lit progress of 0.5 gives a height of 6 and an offset of 7,
         // drawing 6 rows at topPos + 27 from v 30.
         int litHeight = (int)(this.menu.getLitProgress() * 13.0F);
         int litYOffset = 13 - litHeight;
         switch(this.teirId) {
         case "compressed":
            guiGraphics.blit(this.GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
            break;
         case "double_compressed":
            guiGraphics.blit(DOUBLE_GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
            break;
         case "triple_compressed":
            guiGraphics.blit(TRIPLE_GUI, this.leftPos + 10, this.topPos + 20 + litYOffset, 176, 23 + litYOffset, 14, litHeight);
            break;
         default:
            throw new IllegalStateException("Unexpected tier: " + this.teirId);
         }
      }

   }

   /**
    * Bar i sits 21 pixels right of bar i - 1 and reads its progress from data index 2 + 2i and its
    * maximum from 3 + 2i. It grows downward from y 27, up to 24 pixels. A maximum of 0 draws
    * nothing. Example: compressed bar 1 sits at leftPos + 92, and a progress of 100 of 200 gives
    * 12 rows.
    */
   private void renderProgressBars(GuiGraphics guiGraphics) {
      int baseX = this.getXStart(this.teirId);
      int baseY = 27;
      int slotOffsetX = 21;
      int[] slotIndices = AbstractMultiBlastFurnaceMenu.SlotForInput(this.teirId);

      for(int i = 0; i < slotIndices.length; ++i) {
         int xPosition = this.leftPos + baseX + i * slotOffsetX;
         int yPosition = this.topPos + baseY;
         int progress = this.menu.getProgressForSlot(2 + i * 2);
         int maxProgress = this.menu.getMaxProgressForSlot(3 + i * 2);
         float progressRatio = maxProgress == 0 ? 0.0F : (float)progress / maxProgress;
         int scaledHeight = (int)(progressRatio * 24.0F);
         switch(this.teirId) {
         case "compressed":
            guiGraphics.blit(this.GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
            break;
         case "double_compressed":
            guiGraphics.blit(DOUBLE_GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
            break;
         case "triple_compressed":
            guiGraphics.blit(TRIPLE_GUI, xPosition, yPosition, 176, 0, 16, scaledHeight);
            break;
         default:
            throw new IllegalStateException("Unexpected tier: " + this.teirId);
         }
      }

   }

   public boolean mouseClicked(double mouseX, double mouseY, int button) {
      // The XP area only receives clicks while XP is waiting, and the click is still passed to the
      // normal handling afterwards.
      if (this.menu.hasXPWaiting()) {
         this.XP_BOTTLE.mouseClicked((int)mouseX, (int)mouseY, button);
      }

      return super.mouseClicked(mouseX, mouseY, button);
   }

   protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
      super.slotClicked(slot, slotId, mouseButton, type);
   }

   private int getXStart(String tierID) {
      int xStart;
      switch(tierID) {
      case "compressed":
         xStart = 71;
         break;
      case "double_compressed":
         xStart = 65;
         break;
      case "triple_compressed":
         xStart = 44;
         break;
      default:
         throw new IllegalStateException("Unexpected value: " + tierID);
      }

      return xStart;
   }
}
