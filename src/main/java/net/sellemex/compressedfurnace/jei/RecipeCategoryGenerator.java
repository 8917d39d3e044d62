/*
 * Shows a generator recipe in JEI as a single input slot on a 68x42 background, with an animated
 * flame, energy bar and arrow drawn over it. The constructor cuts all three sprites from
 * jei_gen.png once and wraps each in a 300-tick animation, and draw then paints the background and
 * those animations every frame. JEI calls setRecipe to place the fuel ingredient. It calls
 * getTooltip to show the recipe's energy when the pointer is over the bar. The stored guiHelper
 * also builds the category icon on each getIcon call.
 */
package net.sellemex.compressedfurnace.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.StringHelper;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class RecipeCategoryGenerator implements IRecipeCategory<GeneratorRecipe> {
    public final static ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("compressedfurnace", "category_generator");
    public IGuiHelper guiHelper;


    protected final IDrawableStatic staticFlame;
    protected final IDrawableAnimated animatedFlame;
    protected final IDrawableStatic staticEnergy;
    protected final IDrawableAnimated animatedEnergy;
    protected final IDrawableStatic staticArrow;
    protected final IDrawableAnimated animatedArrow;


    public RecipeCategoryGenerator(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
        // The flame is the 14x14 region at u=68, v=0 of the sheet; its animation starts from the
        // top and is inverted, cycling every 300 ticks.
        this.staticFlame = guiHelper.createDrawable(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "textures/gui/jei_gen.png"), 68, 0, 14, 14);
        this.animatedFlame = guiHelper.createAnimatedDrawable(this.staticFlame, 300, IDrawableAnimated.StartDirection.TOP, true);
        // The 14x42 energy sprite is as tall as the whole category and fills from the bottom, so
        // drawn at (54, 0) it spans x 54..67, the same area getTooltip tests.
        this.staticEnergy = guiHelper.createDrawable(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "textures/gui/jei_gen.png"), 82, 0, 14, 42);
        this.animatedEnergy = guiHelper.createAnimatedDrawable(this.staticEnergy, 300, IDrawableAnimated.StartDirection.BOTTOM, false);
        this.staticArrow = guiHelper.createDrawable(ResourceLocation.fromNamespaceAndPath("compressedfurnace", "textures/gui/jei_gen.png"), 97, 0, 24, 16);
        this.animatedArrow = guiHelper.createAnimatedDrawable(this.staticArrow, 300, IDrawableAnimated.StartDirection.LEFT, false);
    }


    @Override
    public RecipeType<GeneratorRecipe> getRecipeType() {
        return MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.compressedfurnace.generator");
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get()));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, GeneratorRecipe recipe, IFocusGroup focuses) {
        // Only the first ingredient is laid out, so the recipe must have at least one.
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 18).addIngredients(recipe.getIngredients().get(0));
    }

    @Override
    public int getWidth() {
        // Width and height set both the background blit size in draw and the bounds of the energy
        // bar.
        return 68;
    }

    @Override
    public int getHeight() {
        return 42;
    }

    @Override
    public void draw(GeneratorRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {

        ResourceLocation backgroundTexture = CallConstants.getLocation("textures/gui/jei_gen.png");
        // Copies only the top-left 68x42 of the sheet; the sprites sit at u 68 and beyond, so they
        // stay outside the background.
        guiGraphics.blit(backgroundTexture, 0, 0, 0, 0, this.getWidth(), this.getHeight());
        this.animatedFlame.draw(guiGraphics, 1, 1);
        this.animatedEnergy.draw(guiGraphics, 54, 0);
        this.animatedArrow.draw(guiGraphics, 24, 13);

    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, GeneratorRecipe recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        // The range matches the energy bar's rectangle: x from 54 up to but not including 68, y
        // 0..41; a pointer at (60, 20) shows the tooltip, one at (68, 20) does not.
        if(mouseX >= 54 && mouseX < 68 && mouseY >= 0 && mouseY < 42) {
            // Only the first line that displayEnergy returns is shown.
            tooltip.add(Component.literal(StringHelper.displayEnergy(recipe.getEnergy()).get(0)));
        }

    }

    @Override
    public boolean isHandled(GeneratorRecipe recipe) {
        return IRecipeCategory.super.isHandled(recipe);
    }

    @Nullable
    @Override
    public ResourceLocation getRegistryName(GeneratorRecipe recipe) {
        return IRecipeCategory.super.getRegistryName(recipe);
    }
}
