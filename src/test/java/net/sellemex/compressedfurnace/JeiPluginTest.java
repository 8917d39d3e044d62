/*
 * Checks what the mod's JEI plugin registered, as recorded by StandInJei.run into a Registered
 * object: categories keyed by id, recipes per type, slot layouts, tooltips, catalysts, transfer
 * handlers and recipe click areas. Recipe lists are compared with the recipes loaded by the host
 * level's recipe manager. The handler and click-area tests place every machine in every tier, open
 * it through the player and compare each registration with the real menu's slots or the screen's
 * drawn blits. Both of those tests end by asserting that every registered handler or area matched
 * at least one machine. forEachMachine closes the menu, clears the screen and removes the block
 * after each machine, even when a check fails.
 */
package net.sellemex.compressedfurnace;

import static net.sellemex.compressedfurnace.Kit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import mezz.jei.StandInJei;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.fml.StandInHost;
import net.sellemex.compressedfurnace.menu.generator.GeneratorMenu;
import net.sellemex.compressedfurnace.recipes.CrusherRecipe;
import net.sellemex.compressedfurnace.recipes.GeneratorRecipe;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;

/** The JEI plugin: categories, recipes, catalysts, transfer handlers and click areas, as JEI calls it. */
class JeiPluginTest {
    static final RecipeType<CrusherRecipe> CRUSHING = MultiFurnaceTieredItems.RecipeTypes.CRUSHER_RECIPE_JEI;
    static final RecipeType<GeneratorRecipe> GENERATING = MultiFurnaceTieredItems.RecipeTypes.GENERATOR_RECIPE_JEI;
    /**
     * host and jei are set once in start and shared by every test in the class.
     */
    static StandInHost host;
    static StandInJei.Registered jei;

    @BeforeAll
    static void start() {
        host = StandInHost.start();
        jei = StandInJei.run();
    }

    static Set<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::getItem).collect(Collectors.toSet());
    }

    static Set<Item> machines(String machine) {
        // Gives the block item of the named machine in each of the three tiers, built with Kit's
        // id rules.
        return TIERS.stream().map(t -> block(machineId(machine, t)).asItem()).collect(Collectors.toSet());
    }

    @Test
    void registersCrushingAndGeneratingWithTheirTitles() {
        // Comparing lists rather than sets also checks order: crusher is registered before
        // generator.
        assertEquals(List.of(ResourceLocation.parse("compressedfurnace:crusher"), ResourceLocation.parse("compressedfurnace:generator")),
                List.copyOf(jei.categories.keySet()));
        assertEquals("Crushing", jei.category(CRUSHING).getTitle().getString());
        assertEquals("Generating RF", jei.category(GENERATING).getTitle().getString());
    }

    @Test
    void crushingListsTheLoadedCrusherRecipesWithInputAndCountedResult() {
        List<CrusherRecipe> loaded = host.level().getRecipeManager().getAllRecipesFor(MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get())
                .stream().map(RecipeHolder::value).toList();
        assertFalse(loaded.isEmpty());
        // Equality of lists requires the same recipes in the same order as the recipe manager
        // returns them.
        assertEquals(loaded, jei.recipes(CRUSHING));
        CrusherRecipe coalOre = jei.recipes(CRUSHING).stream()
                .filter(r -> r.getIngredients().get(0).test(new ItemStack(Items.COAL_ORE))).findFirst().orElseThrow();
        List<StandInJei.Slot> slots = jei.layout(CRUSHING, coalOre).slots;
        // There are exactly two slots, input first and output second.
        assertEquals(List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT), slots.stream().map(StandInJei.Slot::role).toList());
        assertEquals(Set.of(Items.COAL_ORE), items(slots.get(0).stacks()));
        ItemStack result = slots.get(1).stacks().get(0);
        assertEquals(Items.COAL, result.getItem());
        // A count of 2 shows that the output slot carries the recipe's result count and not just
        // its item.
        assertEquals(2, result.getCount());
    }

    @Test
    void generatingListsEachFuelWithItsEnergyAndShowsItInTheTooltip() {
        Map<Item, Integer> energy = jei.recipes(GENERATING).stream()
                .collect(Collectors.toMap(r -> r.getIngredients().get(0).getItems()[0].getItem(), GeneratorRecipe::getEnergy));
        assertEquals(jei.recipes(GENERATING).size(), energy.size(), "one entry a fuel");
        assertEquals(1600, energy.get(Items.COAL));
        assertEquals(20000, energy.get(Items.LAVA_BUCKET));
        assertEquals(300, energy.get(Items.OAK_PLANKS), "planks come from their tag");
        assertEquals(100, energy.get(Items.STICK));
        assertFalse(energy.containsKey(Items.COBBLESTONE));

        GeneratorRecipe coal = jei.recipes(GENERATING).stream().filter(r -> r.getEnergy() == 1600
                && r.getIngredients().get(0).test(new ItemStack(Items.COAL))).findFirst().orElseThrow();
        List<StandInJei.Slot> slots = jei.layout(GENERATING, coal).slots;
        assertEquals(1, slots.size());
        assertEquals(Set.of(Items.COAL), items(slots.get(0).stacks()));
        // The tooltip at (60, 20) falls on the energy bar and shows the energy with a grouping
        // comma. At (10, 20) there is no tooltip.
        assertEquals(List.of("1,600 FE"), jei.tooltip(GENERATING, coal, 60, 20).stream().map(c -> c.getString()).toList());
        assertTrue(jei.tooltip(GENERATING, coal, 10, 20).isEmpty(), "only over the energy bar");
    }

    @Test
    void catalystsNameTheMachinesOfEachRecipeType() {
        assertEquals(union(machines("crusher"), machines("powered_crusher")), items(jei.catalysts(CRUSHING)));
        // The size check catches duplicates that the set comparison above would hide: 3 fuelled
        // plus 3 powered crushers.
        assertEquals(6, jei.catalysts(CRUSHING).size());
        assertEquals(machines("generator"), items(jei.catalysts(GENERATING)));
        assertEquals(union(machines("furnace"), machines("powered_furnace")), items(jei.catalysts(RecipeTypes.SMELTING)));
        assertEquals(union(machines("blast_furnace"), machines("powered_blast_furnace")), items(jei.catalysts(RecipeTypes.BLASTING)));
        assertEquals(union(union(machines("furnace"), machines("blast_furnace")), machines("crusher")), items(jei.catalysts(RecipeTypes.FUELING)));
        // Fuel catalysts are the fuelled furnace, blast furnace and crusher in three tiers each, 9
        // in all. Generators and powered machines are not among them.
        assertEquals(9, jei.catalysts(RecipeTypes.FUELING).size());
    }

    static Set<Item> union(Set<Item> a, Set<Item> b) {
        // Copying a makes the union without changing either argument.
        Set<Item> s = new HashSet<>(a);
        s.addAll(b);
        return s;
    }

    /** An item that the recipe slots of a handler for this type must take. */
    static ItemStack sample(RecipeType<?> type) {
        if (type == RecipeTypes.FUELING || type == GENERATING) return new ItemStack(Items.COAL);
        if (type == CRUSHING) return new ItemStack(Items.COAL_ORE);
        return new ItemStack(Items.RAW_IRON);
    }

    /** Opens every machine's menu and screen in turn (the player uses it) and hands them to check. */
    static void forEachMachine(java.util.function.BiConsumer<AbstractContainerMenu, AbstractContainerScreen<?>> check) {
        // Machines are placed at x = 7000, 7001, and so on along Kit.place's row, one column each.
        int x = 7000;
        for (String machine : MACHINES) {
            for (String tier : TIERS) {
                BlockPos pos = Kit.place(x++, machineId(machine, tier)).getBlockPos();
                try {
                    // Using the block opens the menu on the server player and its screen on the
                    // client, which the check then receives.
                    host.useBlock(pos);
                    check.accept(host.player().containerMenu, (AbstractContainerScreen<?>) host.client().screen);
                } finally {
                    // Cleanup runs even when the check throws, so a failure on one machine does
                    // not leave a menu, screen or block in the way of the next one.
                    host.player().closeContainer();
                    host.client().setScreen(null);
                    host.level().removeBlock(pos, false);
                }
            }
        }
    }

    @Test
    void transferHandlersMatchEachMenusSlotLayout() {
        Set<StandInJei.TransferHandler> checked = new HashSet<>();
        forEachMachine((menu, screen) -> {
            // Handlers are matched by the class of the server-side menu. Every machine must have
            // at least one.
            List<StandInJei.TransferHandler> handlers = jei.transferHandlers.stream().filter(h -> h.menuClass() == menu.getClass()).toList();
            assertFalse(handlers.isEmpty(), menu.getClass().getSimpleName());
            int firstInventorySlot = 0;
            while (!(menu.slots.get(firstInventorySlot).container instanceof Inventory)) firstInventorySlot++;
            for (StandInJei.TransferHandler h : handlers) {
                String what = menu.getClass().getSimpleName() + " " + h.recipeType();
                assertSame(menu.getType(), h.menuType(), what);
                assertEquals(firstInventorySlot, h.inventorySlotStart(), what);
                // The handler's inventory range must run exactly to the last menu slot.
                assertEquals(menu.slots.size(), h.inventorySlotStart() + h.inventorySlotCount(), what);
                for (int i = h.recipeSlotStart(); i < h.recipeSlotStart() + h.recipeSlotCount(); i++) {
                    Slot slot = menu.slots.get(i);
                    assertFalse(slot.container instanceof Inventory, what + " slot " + i);
                    // Each recipe slot must belong to the machine and accept the sample item of
                    // the handler's recipe type.
                    assertTrue(slot.mayPlace(sample(h.recipeType())), what + " slot " + i);
                }
                checked.add(h);
            }
        });
        // Every registered handler must have been matched by some placed machine.
        assertEquals(Set.copyOf(jei.transferHandlers), checked);
    }

    @Test
    void clickAreasSitOnEachScreensProgressArrow() {
        Set<Class<?>> checked = new HashSet<>();
        forEachMachine((menu, screen) -> {
            List<StandInJei.ClickArea> areas = jei.clickAreas.stream().filter(a -> a.screenClass() == screen.getClass()).toList();
            assertEquals(1, areas.size(), screen.getClass().getSimpleName());
            StandInJei.ClickArea area = areas.get(0);
            // A screen's click area must cover exactly the recipe types of its menu's handlers,
            // with fueling left out.
            assertEquals(jei.transferHandlers.stream().filter(h -> h.menuClass() == menu.getClass() && h.recipeType() != RecipeTypes.FUELING)
                    .map(StandInJei.TransferHandler::recipeType).collect(Collectors.toSet()), Set.copyOf(area.recipeTypes()));
            // The client-side menu's data is set directly, because rendering reads the progress
            // from it.
            AbstractContainerMenu client = screen.getMenu();
            int arrowV;
            if (client instanceof GeneratorMenu) {
                client.setData(0, 50); // half a burn: the arrow shows
                client.setData(1, 100);
                arrowV = 118;
            } else {
                for (int i = 2; i < 14; i++) client.setData(i, 100); // every column's progress full
                arrowV = 0;
            }
            GuiGraphics g = new GuiGraphics();
            screen.render(g, 0, 0, 0);
            List<GuiGraphics.DrawCall> blits = g.calls.stream().filter(c -> c.kind().equals("blit")).toList();
            // The first blit is the background, and its arguments 1 and 2 give the GUI's left and
            // top. Arrow positions are made relative to them.
            List<Object> bg = blits.get(0).args();
            int left = (int) bg.get(1), top = (int) bg.get(2);
            List<List<Object>> arrows = blits.stream().map(GuiGraphics.DrawCall::args)
                    .filter(a -> (int) a.get(3) == 176 && (int) a.get(4) == arrowV).toList();
            assertFalse(arrows.isEmpty(), screen.getClass().getSimpleName());
            for (List<Object> a : arrows) {
                int x = (int) a.get(1) - left, y = (int) a.get(2) - top, w = (int) a.get(5), h = (int) a.get(6);
                String what = screen.getClass().getSimpleName() + " arrow at " + x + "," + y + " in " + area;
                // Both the arrow's top-left corner and its centre must fall in the area. For
                // example, an arrow at 79,34 of size 24x17 has its centre at 91,42.
                assertTrue(inside(area, x, y) && inside(area, x + w / 2, y + h / 2), what);
            }
            checked.add(screen.getClass());
        });
        // Every screen class that has a click area must have been opened and checked.
        assertEquals(jei.clickAreas.stream().map(StandInJei.ClickArea::screenClass).collect(Collectors.toSet()), checked);
    }

    static boolean inside(StandInJei.ClickArea a, int x, int y) {
        // The bounds are half-open: x equal to x() + width() is outside.
        return x >= a.x() && x < a.x() + a.width() && y >= a.y() && y < a.y() + a.height();
    }
}
