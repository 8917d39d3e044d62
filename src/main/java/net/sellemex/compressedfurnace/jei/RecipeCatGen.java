/*
 * Describes how generator fuel recipes appear in JEI, with the fuel in a single input slot and an
 * animated flame, arrow and energy bar painted over a background panel. The constructor cuts three
 * sprites from one sheet and wraps each in a 300-tick animation. draw paints the background and
 * the three animations, and getTooltip shows the recipe's energy when the pointer is over the bar.
 * No output slot is added, so the energy figure is only visible through that tooltip.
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
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.CallConstants;
import net.sellemex.compressedfurnace.util.StringHelper;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class RecipeCatGen implements IRecipeCategory<GeneratorRecipe> {

	public static final Identifier UID = Identifier.fromNamespaceAndPath("compressedfurnace","category_generator");
	public IGuiHelper guiHelper;
	protected final IDrawableStatic staticFlame;
	protected final IDrawableAnimated animatedFlame;
	
	//Energy Bar
	protected final IDrawableStatic staticEnergy;
	protected final IDrawableAnimated animatedEnergy;
	
	//Arrow
	protected final IDrawableStatic staticArrow;
	protected final IDrawableAnimated animatedArrow;

	public RecipeCatGen(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
		// The sprites sit side by side to the right of the 68-pixel background: the flame at u 68
		// with width 14, the energy bar at u 82 with width 14, and the arrow at u 97 with width
		// 24.
		this.staticFlame =  guiHelper.createDrawable(Identifier.fromNamespaceAndPath("compressedfurnace","textures/gui/jei_gen.png"), 68, 0, 14, 14);
		// The flame starts at the top and, unlike the other two, is inverted, so it runs the
		// opposite way through its cycle.
		this.animatedFlame = guiHelper.createAnimatedDrawable(this.staticFlame, 300, IDrawableAnimated.StartDirection.TOP, true);
		
		// The 42-pixel-tall energy sprite matches the panel height and fills from the bottom.
		this.staticEnergy =  guiHelper.createDrawable(Identifier.fromNamespaceAndPath("compressedfurnace","textures/gui/jei_gen.png"), 82, 0, 14, 42);
		this.animatedEnergy = guiHelper.createAnimatedDrawable(this.staticEnergy, 300, IDrawableAnimated.StartDirection.BOTTOM, false);
		
		this.staticArrow =  guiHelper.createDrawable(Identifier.fromNamespaceAndPath("compressedfurnace","textures/gui/jei_gen.png"), 97, 0, 24, 16);
		this.animatedArrow = guiHelper.createAnimatedDrawable(this.staticArrow, 300, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public IRecipeType<GeneratorRecipe> getRecipeType() {
        return MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.compressedfurnace.generator");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        // The tab icon is the triple compressed furnace item.
        return guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE.get()));
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, GeneratorRecipe recipe, IFocusGroup focuses) {
        // The fuel ingredient is the only slot.
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 18).add(recipe.ingredient);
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
    public void draw(GeneratorRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor guiGraphics, double mouseX, double mouseY) {
        var backgroundTexture = CallConstants.getLocation("textures/gui/jei_gen.png");
        // The background is the top-left 68 by 42 region of the 256 by 256 sheet.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, backgroundTexture, 0, 0, 0f, 0f, getWidth(), getHeight(), 256, 256);
        
        this.animatedFlame.draw(guiGraphics, 1, 1);
        // The energy bar at x 54 is 14 pixels wide, so it ends exactly at the panel's right edge
        // of 68, which is the area getTooltip tests.
        this.animatedEnergy.draw(guiGraphics, 54, 0);
        this.animatedArrow.draw(guiGraphics, 24, 13);
    }
	
	@Override
	public void getTooltip(ITooltipBuilder tooltip, GeneratorRecipe recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
		// The hover area matches the energy bar drawn at (54,0). Lower bounds are inclusive, upper bounds exclusive.
		if (mouseX >= 54 && mouseX < 68 && mouseY >= 0 && mouseY < 42) {
				// Only the first line of the formatted energy text is shown.
				tooltip.add(Component.literal(StringHelper.displayEnergy(recipe.getEnergy()).get(0)));	
		}
	}
}
