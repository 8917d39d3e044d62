/*
 * Describes how crusher recipes appear in JEI as a 68 by 42 panel, with the input slot on the
 * left, the output slot on the right and an animated progress sprite between them. The constructor
 * prepares the sprite once. JEI then calls setRecipe to place the slots and draw to paint the
 * background and the animation for each recipe shown.
 */
package net.sellemex.compressedfurnace.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class RecipeCatCrush implements IRecipeCategory<CrusherRecipe> {

	public static final String UID = "compressedfurnace.crusher";
	public IGuiHelper guiHelper;
	protected IDrawableStatic staticFlame;
	protected IDrawableAnimated animatedFlame;
	public RecipeCatCrush(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
		// Crops an 18 by 16 sprite at u 68, v 14 of the sheet, just right of the 68-pixel-wide
		// region that draw copies as background, so the two regions do not overlap.
		this.staticFlame =  guiHelper.createDrawable(Identifier.fromNamespaceAndPath("compressedfurnace","textures/gui/jei_crush.png"), 68, 14, 18, 16);
		// Reveals the sprite from the left over a 300-tick cycle, then restarts.
		this.animatedFlame = guiHelper.createAnimatedDrawable(this.staticFlame, 300, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public IRecipeType<CrusherRecipe> getRecipeType() {
        return MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.compressedfurnace.crusher");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        // The tab icon is the triple compressed crusher item.
        return guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get()));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CrusherRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 18).add(recipe.input());
        // Slot positions are relative to the panel, and the output stack is built from the
        // recipe's result.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 48, 17).add(recipe.result().create());
    }

    @Override
    public int getWidth() {
        return 68;
    }

    @Override
    public int getHeight() {
        return 42;
    }

    @Override
    public void draw(CrusherRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor guiGraphics, double mouseX, double mouseY) {
        // Copies the top-left 68 by 42 region of the 256 by 256 sheet as the background. It then
        // draws the sprite at x 24, whose 18-pixel width ends at 42, before the output slot at 48.
        var backgroundTexture = CallConstants.getLocation("textures/gui/jei_crush.png");
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, backgroundTexture, 0, 0, 0f, 0f, getWidth(), getHeight(), 256, 256);
        this.animatedFlame.draw(guiGraphics, 24, 17);
    }
}
