/*
 * Client-side container screen shared by furnace-style blocks in three tiers. It draws the tier's
 * background texture, the fuel flame, one progress bar per processing slot, an XP indicator and
 * rotating ghost items in empty locked input slots. `init` creates every button once and hides the
 * side panel. Each `render` pass then recolours the labels from menu state, applies the panel
 * visibility held in `sideActive` and draws tooltips. Clicks on the six side buttons are caught in
 * `mouseClicked` before normal widget dispatch and sent to the server as `SetSideIO` or
 * `SetSideIOReverse`; the other buttons send their own toggle messages from their press handlers.
 */
package net.sellemex.compressedfurnace.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.sellemex.compressedfurnace.CompressedFurnace;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.network.AutoExport;
import net.sellemex.compressedfurnace.network.AutoSplitToggleButton;
import net.sellemex.compressedfurnace.network.Messages;
import net.sellemex.compressedfurnace.network.SetSideIO;
import net.sellemex.compressedfurnace.network.SetSideIOReverse;
import net.sellemex.compressedfurnace.network.XPButton;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.entitiy.SideConfigHelper;
import net.sellemex.compressedfurnace.util.entitiy.ClickableArea;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractCompressedScreen<T extends AbstractCompressedMenu> extends AbstractContainerScreen<T> {
    /**
     * Built in the constructor from `type` through `blockName`; `getTierGUITexture` picks one of
     * the three by `teirId`.
     */
    public final ResourceLocation GUI;

    public final ResourceLocation DOUBLE_GUI;
    public final ResourceLocation TRIPLE_GUI;
    /**
     * Created in `init` through `createButton`; the six side buttons get empty press handlers
     * because `mouseClicked` handles their clicks first.
     */
    protected Button toggleAutoSplit, toggleUpSide, toggleDownSide,
            toggleRightSide, toggleLeftSide, toggleCenterSide, toggleBackSide, toggleReset, toggleSideConfig, toggleAutoExport;
    /**
     * Not added as a widget: its sprite is blitted in `renderHasXP`, and `mouseClicked` forwards
     * clicks to it by hand.
     */
    public ClickableArea XP_BOTTLE;
    /**
     * Size of the XP click area and of the XP sprite blitted over it, so both cover the same 11 by
     * 15 region.
     */
    protected final int sButtonWidth = 11;
    protected final int sButtonHeight = 15;
    Inventory playerInv;
    Component name;
    /**
     * `teirId` must be "compressed", "double_compressed" or "triple_compressed", or `getXStart`
     * and `getTierGUITexture` throw. A `type` containing "crusher" changes the progress bar
     * geometry.
     */
    protected String teirId, type;
    /**
     * Flipped by the "<" button; `render` copies it into the side panel's visibility every frame.
     */
    boolean sideActive = false;
    public AbstractCompressedScreen(T menu, Inventory playerInventory, Component title, String teirId, String type) {
        super(menu, playerInventory, title);
        // For example, type "blast" gives "textures/gui/furnace_factory.png" through `blockName`.
        GUI = CallConstants.getLocation("textures/gui/" + blockName(type) +"_factory.png");
        DOUBLE_GUI = CallConstants.getLocation("textures/gui/" + blockName(type) + "_double_factory.png");
        TRIPLE_GUI = CallConstants.getLocation("textures/gui/" + blockName(type) + "_triple_factory.png");
        playerInv = playerInventory;
        name = title;
        this.teirId = teirId;
        this.type = type;
    }

    @Override
    protected void init() {
        super.init();
        renderButtons();
        // Hides the side panel right after creation so it stays closed until "<" is pressed. This
        // call also hides the auto-export button.
        setSideButtonsVisibility(false);
    }

    private void renderButtons() {
        renderAutoSplitButton();
        // `toggleAutoExport` is created only under this flag, and every later use of it checks the
        // same flag.
        if(CompressedFurnace.AUTO_EXPORT) { renderAutoExportButton(); }
        renderSideButtonsIO();
        renderXPButton();
        renderSideConfigButton();
    }

    protected void renderAutoSplitButton() {
        int buttonX = leftPos + 9;
        int buttonY = topPos + 5;
        toggleAutoSplit = createButton(
                "S", buttonX, buttonY, 14, 14,
                button -> Messages.sendToServer(AutoSplitToggleButton.create())
        );
    }
    protected void renderSideConfigButton(){
        toggleSideConfig = createButton("<", leftPos + 2, topPos + 55,
                9, 9, button -> sideActive = !sideActive);
    }

    protected void renderAutoExportButton() {
        int buttonX = leftPos - 18;
        int buttonY = topPos + 5;
        toggleAutoExport = createButton(
                "E", buttonX, buttonY, 14, 14,
                button -> Messages.sendToServer(AutoExport.create())
        );
    }

    /**
     * Lays out a cross of 9 px buttons 10 px apart around C at (leftPos-18, topPos+35). U sits
     * above C, D below, L left, R right, and B diagonally below-right. Reset lands at (leftPos-33,
     * topPos+55), 32 px wide, because `gap` pushes it 5 px further left.
     */
    protected void renderSideButtonsIO() {
        int buttonX = leftPos - 18;
        int buttonY = topPos + 35;
        int buttonSize = 9;
        int gap = 5;
        toggleUpSide = createButton("U", buttonX, buttonY - (buttonSize + 1),
                buttonSize, buttonSize, button -> { });

        toggleLeftSide = createButton("L", buttonX - (buttonSize + 1), buttonY,
                buttonSize, buttonSize, button -> { });

        toggleCenterSide = createButton("C", buttonX, buttonY,
                buttonSize, buttonSize, button -> { });

        toggleRightSide = createButton("R", buttonX + (buttonSize + 1), buttonY,
                buttonSize, buttonSize, button -> { });

        toggleBackSide = createButton("B", buttonX + (buttonSize + 1), buttonY + (buttonSize + 1),
                buttonSize, buttonSize, button -> { });

        toggleDownSide = createButton("D", buttonX, buttonY + (buttonSize + 1),
                buttonSize, buttonSize, button -> { });

        toggleReset = createButton("Reset", buttonX - (buttonSize + 1) - gap,
                buttonY + (buttonSize + 1) + (buttonSize + 1),
                32, buttonSize, button -> Messages.sendToServer(new SetSideIO(null, true)));
    }

    /**
     * Left maps to `facing.getClockWise()` and right to the counter-clockwise side; for example,
     * facing NORTH gives L=EAST, R=WEST, B=SOUTH. The tooltips and `mouseClicked` use the same
     * mapping, so all three must change together.
     */
    protected void renderSideColorsIO(){
        Direction facing = menu.getFacing();
        updateButtonStyle(toggleUpSide, "U", menu.getSlotTypeForSide(Direction.UP));
        updateButtonStyle(toggleLeftSide, "L", menu.getSlotTypeForSide(facing.getClockWise()));
        updateButtonStyle(toggleCenterSide, "C", menu.getSlotTypeForSide(facing));
        updateButtonStyle(toggleRightSide, "R", menu.getSlotTypeForSide(facing.getCounterClockWise()));
        updateButtonStyle(toggleDownSide, "D", menu.getSlotTypeForSide(Direction.DOWN));
        updateButtonStyle(toggleBackSide, "B", menu.getSlotTypeForSide(facing.getOpposite()));
    }

    protected void renderXPButton() {
        int XP_Button_X = leftPos + 22;
        int XP_Button_Y = topPos + 62;
        // Rebuilt on every `init`; `renderXPTooltip` refreshes `active` each frame afterwards.
        XP_BOTTLE = new ClickableArea(XP_Button_X, XP_Button_Y, sButtonWidth, sButtonHeight,
                button -> Messages.sendToServer(XPButton.create()));
        XP_BOTTLE.active = menu.hasXPWaiting();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // `super.render` draws `renderBg`, the widgets and the labels before the restyling below,
        // so colour and visibility changes show on the next frame.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
        updateAutoSplitButtonStyle();
        if(CompressedFurnace.AUTO_EXPORT) { updateAutoExportButtonStyle(); }
        // Visibility also gates `isMouseOverButton`, so hidden side buttons neither show tooltips
        // nor catch clicks.
        setSideButtonsVisibility(sideActive);
        renderSideColorsIO();
        renderButtonTooltips(guiGraphics, mouseX, mouseY);
        renderXPTooltip(guiGraphics, mouseX, mouseY);
        renderLockedInput(guiGraphics);
    }

    protected void renderButtonTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Render tooltips for toggleAutoSplit button
        renderButtonTooltip(guiGraphics, toggleAutoSplit, mouseX, mouseY,
                "Split Inputs", "Current State: " + (menu.autoSplitEnabled() ? "ON" : "OFF"), false);
        if(CompressedFurnace.AUTO_EXPORT) {
            renderButtonTooltip(guiGraphics, toggleAutoExport, mouseX, mouseY,
                    "Auto Export", "Current State: " + (menu.exportEnabled() ? "ON" : "OFF"), false);
        }
        // Render tooltips for side buttons
        renderButtonTooltip(guiGraphics, toggleUpSide, mouseX, mouseY,
                "Side: " + Direction.UP.getName(), "Current State: " + menu.getSlotTypeForSide(Direction.UP).name(), getSideActive(menu.getSlotTypeForSide(Direction.UP)));
        renderButtonTooltip(guiGraphics, toggleDownSide, mouseX, mouseY,
                "Side: " + Direction.DOWN.getName(), "Current State: " + menu.getSlotTypeForSide(Direction.DOWN).name(), getSideActive(menu.getSlotTypeForSide(Direction.DOWN)));
        renderButtonTooltip(guiGraphics, toggleLeftSide, mouseX, mouseY,
                "Side: " + menu.getFacing().getClockWise().getName() + "/LEFT", "Current State: "
                        + menu.getSlotTypeForSide(menu.getFacing().getClockWise()).name(),
                getSideActive(menu.getSlotTypeForSide(menu.getFacing().getClockWise())));
        renderButtonTooltip(guiGraphics, toggleCenterSide, mouseX, mouseY,
                "Side: " + menu.getFacing().getName() + "/Face", "Current State: " +
                        menu.getSlotTypeForSide(menu.getFacing()).name(),
                getSideActive(menu.getSlotTypeForSide(menu.getFacing())));
        renderButtonTooltip(guiGraphics, toggleRightSide, mouseX, mouseY,
                "Side: " + menu.getFacing().getCounterClockWise().getName() + "/RIGHT", "Current State: "
                        + menu.getSlotTypeForSide(menu.getFacing().getCounterClockWise()).name(),
                getSideActive(menu.getSlotTypeForSide(menu.getFacing().getCounterClockWise())));
        renderButtonTooltip(guiGraphics, toggleBackSide, mouseX, mouseY,
                "Side: " + menu.getFacing().getOpposite().getName() + "/BACK", "Current State: " + menu.getSlotTypeForSide(menu.getFacing().getOpposite()).name(),
                getSideActive(menu.getSlotTypeForSide(menu.getFacing().getOpposite())));
        renderButtonTooltip(guiGraphics, toggleReset, mouseX, mouseY,
                "Reset", "Click to reset the sides.", false);
    }

    private void renderButtonTooltip(GuiGraphics guiGraphics, Button button, int mouseX, int mouseY,
                                     String message1, String message2, boolean sideActive) {
        // Called for every button each frame, so all but the hovered one exit here.
        if (!isMouseOverButton(button, mouseX, mouseY)) {
            return;
        }
        List<FormattedCharSequence> toolpLines = List.of(
                Component.literal(message1).getVisualOrderText(),
                Component.literal(message2).getVisualOrderText());
        // Rebuilt with a third line because `List.of` gives an immutable list that can't be
        // appended to.
        if (sideActive) {
            toolpLines = List.of(
                    Component.literal(message1).getVisualOrderText(),
                    Component.literal(message2).getVisualOrderText(),
                    Component.literal("Hold Shift to Clear this Side!").getVisualOrderText()
            );
        }
        guiGraphics.renderTooltip(font, toolpLines,
                DefaultTooltipPositioner.INSTANCE, mouseX, mouseY);
    }

    /**
     * Both edges are inclusive, so a 9 px button matches 10 columns and 10 rows. A hidden button
     * matches nothing.
     */
    private boolean isMouseOverButton(Button button, int mouseX, int mouseY) {
        return button.visible && mouseX >= button.getX() && mouseX <= button.getX() + button.getWidth() &&
                mouseY >= button.getY() && mouseY <= button.getY() + button.getHeight();
    }

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The title is drawn above the image area; the inventory name is drawn at y -2000, far
        // outside the visible area.
        guiGraphics.drawString(font, title, titleLabelX, -10, 4210752);
        guiGraphics.drawString(font, playerInv.getDisplayName(), titleLabelX, -2000, 4210752);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        renderBG(guiGraphics);
        renderHasXP(guiGraphics);
        renderLitIndicator(guiGraphics);
        renderProgressBars(guiGraphics);
    }

    protected void renderBG(GuiGraphics guiGraphics) {
        // Copies the full `imageWidth` by `imageHeight` region from the texture's top-left corner.
        guiGraphics.blit(getTierGUITexture(), leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    protected void renderHasXP(GuiGraphics guiGraphics) {
        if (menu.hasXPWaiting()) {
            // Same position as `XP_BOTTLE`, with the lit sprite taken from u=176, v=38.
            guiGraphics.blit(getTierGUITexture(), leftPos + 22, topPos + 62, 176, 38, sButtonWidth, sButtonHeight);
        }
    }

    protected void renderLitIndicator(GuiGraphics guiGraphics) {
        if (!menu.isLit()) return;

        // The flame shrinks from the top while keeping its bottom edge fixed. For progress 0.5,
        // litHeight=6 and the offset is 7, so sprite rows 30 to 35 are drawn at topPos+27.
        int litHeight = (int) (menu.getLitProgress() * 13);
        int litYOffset = 13 - litHeight;

        guiGraphics.blit(getTierGUITexture(), leftPos + 10,
                topPos + 20 + litYOffset,176, 23 + litYOffset,
                14, litHeight);
    }

    protected void renderProgressBars(GuiGraphics guiGraphics) {
        int baseX = getXStart(teirId);
        int baseY = getBaseY(type);
        int slotOffsetX = 21;
        // Only the array's length is used: one bar per entry.
        int[] slotIndices = menu.SlotForInput(teirId);

        for (int i = 0; i < slotIndices.length; i++) {

            int xPosition = leftPos + baseX + i * slotOffsetX;
            int yPosition = topPos + baseY;

            // Progress and maximum come in index pairs (2+2i, 3+2i); for example, i=1 reads 4 and
            // 5. A zero maximum gives ratio 0 instead of dividing by zero.
            int progress = menu.getProgressForSlot(2 + i * 2);
            int maxProgress = menu.getMaxProgressForSlot(3 + i * 2);
            float progressRatio = maxProgress == 0 ? 0 : (float) progress / maxProgress;

            // The bar grows downward from `baseY`. A half-done furnace bar is (int)(0.5*23)=11 px
            // tall. Bars sit 21 px apart, so a compressed furnace's second bar starts at
            // leftPos+92.
            int maxHeight = type.contains("crusher") ? 16 : 23;
            int baseWidth = type.contains("crusher")? 18 : 16;
            int scaledHeight = (int) (progressRatio * maxHeight);

            guiGraphics.blit(getTierGUITexture(), xPosition, yPosition,
                    176, 0, baseWidth, scaledHeight);
        }

    }

    protected void renderLockedInput(GuiGraphics guiGraphics) {

        // Maps a slot index to the items allowed in it.
        Map<Integer, List<ItemStack>> slotSuggestions = menu.getSlotInputSuggestions();

        for (Map.Entry<Integer, List<ItemStack>> entry : slotSuggestions.entrySet()) {
            int inputSlot = entry.getKey();
            List<ItemStack> validInputs = entry.getValue();

            // A ghost is drawn only when the slot is empty and has at least one suggestion, which
            // also keeps the modulo below from dividing by zero.
            if (!validInputs.isEmpty() && menu.getSlot(inputSlot).getItem().isEmpty()) {

                // Steps to the next suggestion once per second; with 3 items at 7500 ms, 7 % 3 = 1
                // picks the second.
                long rotationIndex = System.currentTimeMillis() / 1000 % validInputs.size();
                ItemStack rotatingInput = validInputs.get((int) rotationIndex);

                int slotX = leftPos + menu.getSlotPositionX(inputSlot);
                int slotY = topPos + menu.getSlotPositionY(inputSlot);
                renderTransparentBackground(guiGraphics, slotX, slotY);
                renderTintedFakeItem(guiGraphics, rotatingInput, slotX, slotY);
            }
        }
    }

    private void renderTransparentBackground(GuiGraphics guiGraphics, int x, int y) {
        // ARGB value with alpha 0x88, which darkens the 16 by 16 slot without hiding it.
        int backgroundColor = 0x88000000;
        guiGraphics.fill(x, y, x + 16, y + 16, backgroundColor);
    }

    private void renderTintedFakeItem(GuiGraphics guiGraphics, ItemStack itemStack, int x, int y) {
        PoseStack poseStack = guiGraphics.pose();
        poseStack.pushPose();
        float scale = 0.8f;
        // At 0.8 scale the 16 px icon becomes 12.8 px, and the (1-0.8)*8 = 1.6 px offset centres
        // it in the slot. Push and pop keep the transform from affecting later drawing.
        float xOffset = x + (1.0f - scale) * 8;
        float yOffset = y + (1.0f - scale) * 8;
        poseStack.translate(xOffset, yOffset, 0.0f);
        poseStack.scale(scale, scale, scale);
        guiGraphics.renderItem(itemStack, 0, 0);
        guiGraphics.renderItemDecorations(font, itemStack, 0, 0);

        poseStack.popPose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The click result is ignored, so the same click still goes on to the side buttons and
        // `super`.
        if (menu.hasXPWaiting()) {
            XP_BOTTLE.mouseClicked((int) mouseX, (int) mouseY, button);
        }

        // Rebuilt on each click so the mapping follows the block's current facing.
        List<ButtonDirection> buttons = List.of(
                new ButtonDirection(toggleUpSide, Direction.UP),
                new ButtonDirection(toggleDownSide, Direction.DOWN),
                new ButtonDirection(toggleCenterSide, menu.getFacing()),
                new ButtonDirection(toggleLeftSide, menu.getFacing().getClockWise()),
                new ButtonDirection(toggleRightSide, menu.getFacing().getCounterClockWise()),
                new ButtonDirection(toggleBackSide, menu.getFacing().getOpposite())
        );

        for (ButtonDirection buttonDirection : buttons) {
            if (isMouseOverButton(buttonDirection.button, (int) mouseX, (int) mouseY)) {
                handleSideButtonClick(buttonDirection.direction, button);
                // Returning true skips `super.mouseClicked`, so the side buttons' empty press
                // handlers never run.
                return true;
            }
        }
            return super.mouseClicked(mouseX, mouseY, button);
    }

    private void handleSideButtonClick(Direction side, int button) {
        // Shift with any mouse button clears the side. Otherwise the left button sends `SetSideIO`
        // with false and the right sends `SetSideIOReverse`. Other buttons send nothing, but the
        // click is still consumed.
        if (hasShiftDown()) {
            Messages.sendToServer(new SetSideIO(side, true));
        } else {
            if (button == 0) {
                Messages.sendToServer(new SetSideIO(side, false));
            } else if (button == 1) {
                Messages.sendToServer(new SetSideIOReverse(side));
            }
        }
    }

    /**
     * Pixel x of the first progress bar relative to `leftPos`; crusher bars start 2 px further
     * left than the others in every tier.
     */
    protected int getXStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> type.contains("crusher") ? 69 : 71;
            case "double_compressed" -> type.contains("crusher") ? 63 : 65;
            case "triple_compressed" -> type.contains("crusher") ? 42 : 44;
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

    protected String blockName(String type) {
        // Both blast types reuse the furnace textures; every other type names its own file.
        return type.equals("blast") ? "furnace" :
                type.equals("powered_blast") ? "powered_furnace" : type;
    }

    protected Button createButton(String label, int x, int y, int width, int height, Button.OnPress onPress) {
        // `addRenderableWidget` registers the button for drawing and input; the caller keeps the
        // returned reference in a field.
        return addRenderableWidget(new Button.Builder(Component.literal(label), onPress)
                .bounds(x, y, width, height)
                .build());
    }

    private void setSideButtonsVisibility(boolean visible) {
        // The auto-export button opens and closes with the side panel.
        if(CompressedFurnace.AUTO_EXPORT) { toggleAutoExport.visible = visible; }
        toggleUpSide.visible = visible;
        toggleLeftSide.visible = visible;
        toggleCenterSide.visible = visible;
        toggleRightSide.visible = visible;
        toggleBackSide.visible = visible;
        toggleDownSide.visible = visible;
        toggleReset.visible = visible;
    }

    private void updateButtonStyle(Button button, String label, SideConfigHelper.SlotType type) {
        button.setMessage(Component.literal(label).withStyle(style -> {
            // Input, output, IO and fuel sides get distinct colours; any other type is white.
            return switch (type) {
                case INPUT -> style.withColor(ChatFormatting.GREEN);
                case OUTPUT -> style.withColor(ChatFormatting.DARK_RED);
                case IO -> style.withColor(ChatFormatting.DARK_PURPLE);
                case FUEL -> style.withColor(ChatFormatting.YELLOW);
                default -> style.withColor(ChatFormatting.WHITE);
            };
        }));
    }

    private void updateAutoSplitButtonStyle() {
        toggleAutoSplit.setMessage(Component.literal("S")
                .withStyle(style -> style.withColor(menu.autoSplitEnabled() ?
                        ChatFormatting.GREEN : ChatFormatting.DARK_RED)));
    }

    private void updateAutoExportButtonStyle() {
        toggleAutoExport.setMessage(Component.literal("E")
                .withStyle(style -> style.withColor(menu.exportEnabled() ?
                        ChatFormatting.GREEN : ChatFormatting.DARK_RED)));
    }

    private void renderXPTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Kept in step with the menu every frame, because `XP_BOTTLE` is not a widget and nothing
        // else updates it.
        XP_BOTTLE.active = menu.hasXPWaiting();

        if (menu.hasXPWaiting() && XP_BOTTLE.isMouseOver(mouseX, mouseY)) {
            guiGraphics.renderTooltip(font, List.of(
                    Component.literal("XP Available").getVisualOrderText(),
                    Component.literal("Click to collect. ").getVisualOrderText()
            ), DefaultTooltipPositioner.INSTANCE, mouseX, mouseY);
        }
    }
    /**
     * Same three tier ids as `getXStart`; any other id throws on the first background draw.
     */
    protected ResourceLocation getTierGUITexture() {
        return switch (teirId) {
            case "compressed" -> GUI;
            case "double_compressed" -> DOUBLE_GUI;
            case "triple_compressed" -> TRIPLE_GUI;
            default -> throw new IllegalStateException("Unexpected tier: " + teirId);
        };
    }

    /**
     * True for any configured side; drives the shift-to-clear tooltip line.
     */
    private boolean getSideActive(SideConfigHelper.SlotType sideType){
        return sideType != SideConfigHelper.SlotType.NONE;
    }

    private int getBaseY(String type){
        // Crusher bars start 3 px lower, matching their shorter 16 px maximum height.
        return type.contains("crusher") ? 30 : 27;
    }

    /**
     * Pairs a side button with the world direction it edits, for click dispatch in `mouseClicked`.
     */
    private record ButtonDirection(Button button, Direction direction) {}
}
