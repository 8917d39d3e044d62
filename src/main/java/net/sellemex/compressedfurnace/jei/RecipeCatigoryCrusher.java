/*
 * Shows a crusher recipe in JEI as an input slot at (1, 18) and an output slot at (48, 17) on a
 * 68x42 background from jei_crush.png. Between them an animated progress sprite is drawn. The
 * constructor builds that sprite once from the 18x16 region at u=68, v=14, filling from the left
 * over 300 ticks. JEI then uses setRecipe to fill the two slots and draw to paint the background
 * and animation each frame. getIcon builds the icon on each call from the stored guiHelper.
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
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class RecipeCatigoryCrusher implements IRecipeCategory<CrusherRecipe> {
    public final static ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("compressedfurnace", "category_crusher");
    public IGuiHelper guiHelper;
    protected final IDrawableStatic staticFlame;
    protected final IDrawableAnimated animatedFlame;


    public RecipeCatigoryCrusher(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
        // Despite the field name, this is the 18x16 progress sprite from the crusher sheet, not a
        // flame.
        this.staticFlame = guiHelper.createDrawable(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "textures/gui/jei_crush.png"), 68, 14, 18, 16);
        this.animatedFlame = guiHelper.createAnimatedDrawable(this.staticFlame, 300, IDrawableAnimated.StartDirection.LEFT, false);

    }


    @Override
    public RecipeType<CrusherRecipe> getRecipeType() {
        return MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.compressedfurnace.crusher");
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER.get()));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CrusherRecipe recipe, IFocusGroup focuses) {
        // Only the first ingredient is shown, so the recipe needs at least one; the single output
        // is the recipe's result stack.
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 18).addIngredients(recipe.getIngredients().get(0));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 48, 17). addItemStack(recipe.getResultItem(null));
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
    public void draw(CrusherRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {

        ResourceLocation backgroundTexture = CallConstants.getLocation("textures/gui/jei_crush.png");
        // The background blit covers u 0..67, which keeps the sprite at u=68 out of it.
        guiGraphics.blit(backgroundTexture, 0, 0, 0, 0, this.getWidth(), this.getHeight());
        // Placed at x=24 so the 18 px sprite sits in the gap between the input slot at x=1 and the
        // output slot at x=48.
        this.animatedFlame.draw(guiGraphics, 24, 17);
    }


    @Override
    public boolean isHandled(CrusherRecipe recipe) {
        return IRecipeCategory.super.isHandled(recipe);
    }

    @Nullable
    @Override
    public ResourceLocation getRegistryName(CrusherRecipe recipe) {
        return IRecipeCategory.super.getRegistryName(recipe);
    }
}
