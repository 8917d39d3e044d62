// Stand-in for JEI: not the mod's own code.
package mezz.jei;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IAdvancedRegistration;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.StandInHost;
import org.jetbrains.annotations.Nullable;

/** Host-only: runs the mod's @JeiPlugin classes in JEI's phase order and keeps what they register. */
public final class StandInJei {
    public static final IFocusGroup NO_FOCUS = new IFocusGroup() {};

    public record TransferHandler(Class<?> menuClass, @Nullable MenuType<?> menuType, RecipeType<?> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {}

    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) {}

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            for (ItemStack s : ingredient.getItems()) stacks.add(s);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }
    }

    /** Records the slots a category lays out; also serves as the slots view passed to draw/getTooltip. */
    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }
    }

    /** A texture region, an animation of one, or an ingredient icon; draws as one blit / item render. */
    public record Drawable(@Nullable ResourceLocation texture, int u, int v, int width, int height, @Nullable Object ingredient,
            int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted)
            implements IDrawableStatic, IDrawableAnimated {
        /**
         * This always draws the whole region and ignores ticksPerCycle, startDirection and
         * inverted. JEI's animated drawables reveal the region step by step over each cycle. An
         * ingredient that is not an ItemStack draws nothing here.
         */
        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            if (texture != null) guiGraphics.blit(texture, xOffset, yOffset, u, v, width, height);
            else if (ingredient instanceof ItemStack stack) guiGraphics.renderItem(stack, xOffset, yOffset);
        }
    }

    /** What the plugins registered; also the registration object handed to every phase. */
    public static final class Registered implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
            IRecipeTransferRegistration, IGuiHandlerRegistration, IAdvancedRegistration, IJeiHelpers, IGuiHelper, IIngredientManager {
        public final List<IModPlugin> plugins = new ArrayList<>();
        public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
        public final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
        public final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();
        public final List<TransferHandler> transferHandlers = new ArrayList<>();
        public final List<ClickArea> clickAreas = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> IRecipeCategory<T> category(RecipeType<T> type) {
            return (IRecipeCategory<T>) categories.get(type.getUid());
        }

        @SuppressWarnings("unchecked")
        public <T> List<T> recipes(RecipeType<T> type) {
            return (List<T>) recipes.getOrDefault(type.getUid(), List.of());
        }

        public List<ItemStack> catalysts(RecipeType<?> type) {
            return catalysts.getOrDefault(type.getUid(), List.of());
        }

        /** Calls the category's setRecipe with a recording builder. */
        public <T> Layout layout(RecipeType<T> type, T recipe) {
            Layout layout = new Layout();
            category(type).setRecipe(layout, recipe, NO_FOCUS);
            return layout;
        }

        /** The tooltip lines the category gives at the mouse position (relative to the category). */
        public <T> List<Component> tooltip(RecipeType<T> type, T recipe, double mouseX, double mouseY) {
            List<Component> lines = new ArrayList<>();
            category(type).getTooltip(lines::add, recipe, layout(type, recipe), mouseX, mouseY);
            return lines;
        }

        @Override
        public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
            for (IRecipeCategory<?> c : recipeCategories) {
                ResourceLocation uid = c.getRecipeType().getUid();
                if (categories.putIfAbsent(uid, c) != null) throw new IllegalArgumentException("Duplicate recipe category " + uid);
            }
        }

        @Override
        public IJeiHelpers getJeiHelpers() {
            return this;
        }

        @Override
        public IGuiHelper getGuiHelper() {
            return this;
        }

        @Override
        public IIngredientManager getIngredientManager() {
            return this;
        }

        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
            for (T r : list) {
                if (!recipeType.getRecipeClass().isInstance(r))
                    throw new IllegalArgumentException("Recipe " + r + " is not a " + recipeType.getRecipeClass().getName() + " for " + recipeType);
            }
            recipes.computeIfAbsent(recipeType.getUid(), k -> new ArrayList<>()).addAll(list);
        }

        @Override
        public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
            for (RecipeType<?> t : recipeTypes) catalysts.computeIfAbsent(t.getUid(), k -> new ArrayList<>()).add(ingredient);
        }

        @Override
        public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, @Nullable MenuType<C> menuType,
                RecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
            transferHandlers.add(new TransferHandler(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
        }

        @Override
        public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> containerScreenClass, int xPos, int yPos,
                int width, int height, RecipeType<?>... recipeTypes) {
            clickAreas.add(new ClickArea(containerScreenClass, xPos, yPos, width, height, List.of(recipeTypes)));
        }

        @Override
        public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
            return new Drawable(texture, u, v, width, height, null, 0, null, false);
        }

        @Override
        public IDrawableAnimated createAnimatedDrawable(IDrawableStatic drawable, int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted) {
            // This cast throws ClassCastException for any static drawable that was not made by
            // createDrawable here, while JEI accepts any IDrawableStatic.
            Drawable d = (Drawable) drawable;
            return new Drawable(d.texture, d.u, d.v, d.width, d.height, d.ingredient, ticksPerCycle, startDirection, inverted);
        }

        @Override
        public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
            return new Drawable(null, 0, 0, 16, 16, ingredient, 0, null, false);
        }

        /** Item stacks: one default stack for every registered item except air. */
        @Override
        @SuppressWarnings("unchecked")
        public <V> List<V> getAllIngredients(IIngredientType<V> ingredientType) {
            if (ingredientType != VanillaTypes.ITEM_STACK) return List.of();
            // Each registered item gives exactly one default stack, and any type other than item
            // stacks gives an empty list. JEI's own ingredient list can hold several stacks of one
            // item and other ingredient types as well.
            return (List<V>) BuiltInRegistries.ITEM.stream().map(i -> new ItemStack(i)).filter(s -> !s.isEmpty()).toList();
        }
    }

    private StandInJei() {}

    /** Starts the host (client level needed by the plugins' registerRecipes) and runs the mod's plugins. */
    public static Registered run() {
        StandInHost.start();
        return run(StandInHost.modClasses());
    }

    public static Registered run(Iterable<? extends Class<?>> classes) {
        Registered reg = new Registered();
        List<Class<?>> found = new ArrayList<>();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) found.add(c);
        }
        found.sort(Comparator.comparing(Class::getName));
        for (Class<?> c : found) {
            try {
                reg.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create JEI plugin " + c.getName(), e);
            }
        }
        // Only these six IModPlugin phases run, in this order. Other hooks JEI calls, such as
        // registerItemSubtypes, registerIngredients and onRuntimeAvailable, are never called here.
        // Transfer handlers and click areas are only recorded, not acted on.
        for (IModPlugin p : reg.plugins) p.registerCategories(reg);
        for (IModPlugin p : reg.plugins) p.registerRecipes(reg);
        for (IModPlugin p : reg.plugins) p.registerRecipeCatalysts(reg);
        for (IModPlugin p : reg.plugins) p.registerRecipeTransferHandlers(reg);
        for (IModPlugin p : reg.plugins) p.registerGuiHandlers(reg);
        for (IModPlugin p : reg.plugins) p.registerAdvanced(reg);
        return reg;
    }
}
