/*
 * Draws a paged in-game guide book: a fixed list of text pages is shown centred over a book
 * texture. The pages are built once in the constructor from literal strings and config values.
 * currentPage is the single piece of state that render, renderBackground, mouseClicked and
 * setupClickableTexts all branch on. Clickable text links jump between menu pages and their
 * sub-pages, while Previous/Next buttons step through each group of three tier pages. Recipe pages
 * refill a shared 3x3 grid from the client level's recipe manager every frame and draw it beside
 * the crafted item. setupClickableTexts must run whenever currentPage changes, since it creates
 * only the current page's links.
 */
package net.sellemex.compressedfurnace.screen.guide;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.sellemex.compressedfurnace.config.Config;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.util.book.ClickableText;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Page indices follow the order of the addPage calls: 0 menu, 1 fueled menu, 2-4 furnaces, 5-7
 * crushers, 8-10 blast furnaces, 11 generator menu, 12-14 generators, 15 powered menu, 16-18,
 * 19-21 and 22-24 powered tiers, 25 misc and 26 closing. The numeric ranges in render,
 * renderBackground, mouseClicked and setupClickableTexts all assume this order.
 */
public class GuideBookScreen extends Screen {
    /**
     * One sheet holds the 234x186 book at (0,0) and the 18x18 slot frame at (0,187), just below
     * it.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("compressedfurnace", "textures/gui/book_w_slot.png");
    //values
    private int currentPage;
    private Button Previous;
    private Button Next;
    /**
     * Fixed at 27, the number of addPage calls, so the last index, 26, is the closing page.
     */
    private final int totalPages;
    /**
     * Size of the book area; the book is centred with it, and the buttons and links are placed
     * relative to its edges.
     */
    int imageWidth = 234;
    int imageHeight = 186;
    /**
     * Top-left corner of the book, recomputed in init; for example a 400-wide screen gives (400 -
     * 234) / 2 = 83.
     */
    protected int leftPos;
    protected int topPos;
    private final List<List<String>> pageContent;
    /**
     * Shared nine-slot buffer for the recipe on screen; populateRecipeGrid refills it, and
     * renderCraftingGrid and renderCraftingResult read it on the following frame.
     */
    private final List<ItemStack> recipeGrid = new ArrayList<>();
    /**
     * Each link field is assigned only while its page is current, so it stays null until that page
     * is first reached.
     */
    private ClickableText returntoMenu;
    private ClickableText returntoFueled;
    private ClickableText returntoGenerators;
    private ClickableText returntoPowered;
    private ClickableText fueledMachines;
    private ClickableText generators;
    private ClickableText poweredMachines;
    private ClickableText miscItems;
    private ClickableText credits;
    private ClickableText discord;
    private ClickableText fuelFurnace;
    private ClickableText fuelCrusher;
    private ClickableText genRecipe;
    private ClickableText poweredFurnace;
    private ClickableText poweredCrusher;
    private ClickableText poweredBlastFurnace;
    private ClickableText fuelBlastFurnace;
    /**
     * Screen width plus 5; half of it is the centre x used by page text and centred links.
     */
    private int paddedWidth;

    public GuideBookScreen(Component title) {
        super(title);
        this.currentPage = 0;
        this.pageContent = new ArrayList<>();
        // Pages must be added before totalPages is read, because that final field is taken from
        // the list size.
        initializePages();
        this.totalPages = pageContent.size();
    }

    @Override
    protected void init() {
        super.init();
        // init runs when the screen opens and again on every resize, so these positions always
        // follow the current screen size.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
        this.paddedWidth = this.width + 5;
        // Links are rebuilt here so that their coordinates use the new leftPos and topPos.
        setupClickableTexts();

        this.Previous = this.addRenderableWidget(new Button.Builder(Component.literal("Previous"), button -> {
            // Clamped so the page never goes below 0; setupClickableTexts follows every page
            // change so the new page's links exist before the next render or click.
            this.currentPage = Math.max(0, this.currentPage - 1);
            setupClickableTexts();
        }).bounds(this.leftPos + 12, this.topPos + this.imageHeight +2, 50, 15).build());
        this.Next = this.addRenderableWidget(new Button.Builder(Component.literal("Next"), button -> {
            // There is no upper bound here; render hides Next on the last page of each tier group,
            // so this only runs from a first or middle tier page.
            this.currentPage++;
            setupClickableTexts();
        }).bounds(this.leftPos + this.imageWidth - 61, this.topPos + this.imageHeight +2, 45, 15).build());
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        //renders
        super.render(guiGraphics,mouseX,mouseY,partialTick);
        // The book is drawn after the widgets, but Previous and Next lie below its bottom edge
        // (topPos + 188), so it does not cover them.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        //next / prev buttons
        if (currentPage == 2 || currentPage == 5 || currentPage == 8 || currentPage == 12 || currentPage == 16 || currentPage == 19 || currentPage == 22) {
            Previous.visible=false;
            Next.visible=true;
        }
        // Middle tier pages can step both ways.
        if (currentPage == 3 || currentPage == 6 || currentPage == 9 || currentPage == 13 || currentPage == 17 || currentPage == 20 || currentPage == 23) {
            Previous.visible=true;
            Next.visible=true;
        }
        // The last tier page of a group hides Next, which also keeps the unbounded Next handler
        // inside the group.
        if (currentPage == 4 || currentPage == 7 || currentPage == 10 || currentPage == 14 || currentPage == 18 || currentPage == 21 || currentPage == 24) {
            Previous.visible=true;
            Next.visible=false;
        }
        // Menu, misc and closing pages are navigated only through links. Each of pages 0 to 26
        // falls into exactly one of these four checks.
        if (currentPage == totalPages-1 || currentPage==25 || currentPage==0 || currentPage ==1 || currentPage == 11 || currentPage==15) {
            Next.visible=false;
            Previous.visible=false;
        }
        //text stuff
        int gWidth = paddedWidth / 2;
        int textColor = 0x333333;
        //buttons
        if(currentPage !=0){returntoMenu.render(guiGraphics, font, mouseX, mouseY);}
        renderPageContent(guiGraphics,gWidth,textColor);
        //menu page
        if (currentPage == 0) {
            fueledMachines.render(guiGraphics, font, mouseX, mouseY);
            generators.render(guiGraphics,font,mouseX,mouseY);
            poweredMachines.render(guiGraphics,font,mouseX,mouseY);
            miscItems.render(guiGraphics,font,mouseX,mouseY);
            credits.render(guiGraphics,font,mouseX,mouseY);
        }
        if (currentPage == 1) {
            fuelFurnace.render(guiGraphics, font, mouseX, mouseY);
            fuelCrusher.render(guiGraphics,font,mouseX,mouseY);
            fuelBlastFurnace.render(guiGraphics,font,mouseX,mouseY);
        }
        // This range must match the one in setupClickableTexts, which creates returntoFueled only
        // for pages 2 to 10.
        if (currentPage>1 && currentPage<=10){returntoFueled.render(guiGraphics, font, mouseX, mouseY);}
        //gen page
        if (currentPage==11){genRecipe.render(guiGraphics,font,mouseX,mouseY);}
        // Same pairing rule for generator pages 12 to 14.
        if(currentPage>11 && currentPage<=14){returntoGenerators.render(guiGraphics,font,mouseX,mouseY);}
        //powered machines
        if (currentPage==15){
            poweredFurnace.render(guiGraphics,font,mouseX,mouseY);
            poweredCrusher.render(guiGraphics,font,mouseX,mouseY);
            poweredBlastFurnace.render(guiGraphics,font,mouseX,mouseY);
        }
        // Same pairing rule for powered pages 16 to 24.
        if (currentPage>15 && currentPage<=24){returntoPowered.render(guiGraphics,font,mouseX,mouseY);}
        //close pages.
        if (currentPage==totalPages-1) {
            discord.render(guiGraphics,font,mouseX,mouseY);
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The book is drawn first so that the slots and items drawn below appear on top of it.
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        // Each recipe page passes a key that is both the recipe path and the getResultItem key.
        // Pages without a case, such as the menus and the closing page, show only the book.
        switch (currentPage) {
            case 2: addCraftingStuff(guiGraphics, "compressed_furnace", mouseX, mouseY); break;
            case 3: addCraftingStuff(guiGraphics, "double_compressed_furnace", mouseX, mouseY); break;
            case 4: addCraftingStuff(guiGraphics, "triple_compressed_furnace", mouseX, mouseY); break;
            //Crusher Passes
            case 5: addCraftingStuff(guiGraphics, "compressed_crusher", mouseX, mouseY); break;
            case 6: addCraftingStuff(guiGraphics, "double_compressed_crusher", mouseX, mouseY); break;
            case 7: addCraftingStuff(guiGraphics, "triple_compressed_crusher", mouseX, mouseY); break;
            //Blast Furnace Passes
            case 8: addCraftingStuff(guiGraphics, "compressed_blast_furnace", mouseX, mouseY); break;
            case 9: addCraftingStuff(guiGraphics, "double_compressed_blast_furnace", mouseX, mouseY); break;
            case 10: addCraftingStuff(guiGraphics, "triple_compressed_blast_furnace", mouseX, mouseY); break;
            //Generator Passes
            case 12: addCraftingStuff(guiGraphics, "compressed_generator", mouseX, mouseY); break;
            case 13: addCraftingStuff(guiGraphics, "double_compressed_generator", mouseX, mouseY); break;
            case 14: addCraftingStuff(guiGraphics, "triple_compressed_generator", mouseX, mouseY); break;
            //powered stuff
            case 16: addCraftingStuff(guiGraphics, "powered_compressed_furnace",mouseX, mouseY); break;
            case 17: addCraftingStuff(guiGraphics, "powered_double_compressed_furnace", mouseX, mouseY); break;
            case 18: addCraftingStuff(guiGraphics, "powered_triple_compressed_furnace", mouseX, mouseY); break;
            //powered crushers
            case 19: addCraftingStuff(guiGraphics, "powered_compressed_crusher", mouseX, mouseY); break;
            case 20: addCraftingStuff(guiGraphics, "powered_double_compressed_crusher", mouseX, mouseY); break;
            case 21: addCraftingStuff(guiGraphics, "powered_triple_compressed_crusher", mouseX, mouseY); break;
            //powered blast furnace
            case 22: addCraftingStuff(guiGraphics, "powered_compressed_blast_furnace", mouseX, mouseY); break;
            case 23: addCraftingStuff(guiGraphics, "powered_double_compressed_blast_furnace", mouseX, mouseY); break;
            case 24: addCraftingStuff(guiGraphics, "powered_triple_compressed_blast_furnace", mouseX, mouseY); break;
            // The misc page shows fixed items, not a recipe, so renderCraftingResult draws them
            // whether or not a recipe has loaded.
            case 25:
                // The two misc slots line up beside the text rows of page 25.
                renderCraftingResult(guiGraphics, leftPos + 110, topPos + 30, MultiFurnaceTieredItems.RAW_SCRAP.get(), mouseX, mouseY);
                renderCraftingResult(guiGraphics, leftPos + 110, topPos + 100, Items.EXPERIENCE_BOTTLE, mouseX, mouseY);
                break;
        }
    }

    private void customDrawCenteredString(GuiGraphics guiGraphics, String text, int x, int y, int color) {
        // x is the centre: half the text width is subtracted, so a 100 px line at x 202 starts at
        // 152. y is relative to the top of the book.
        guiGraphics.drawString(font, text, x - font.width(text) / 2, this.topPos + y, color, false);
    }
    private void renderPageContent(GuiGraphics guiGraphics, int gWidth, int textColor) {
        // The bounds check guards the list access; any page outside 0 to totalPages - 1 draws no
        // text.
        if (currentPage >= 0 && currentPage < totalPages) {
            List<String> lines = pageContent.get(currentPage);
            for (int i = 0; i < lines.size(); i++) {
                // Lines are 10 px apart, starting 12 px below the top, so the 11-line closing page
                // ends at y 112.
                customDrawCenteredString(guiGraphics, lines.get(i), gWidth, 12 + (i * 10), textColor);
            }
        }
    }
    private void addCraftingStuff(GuiGraphics guiGraphics, String recipeKey,int mouseX,int mouseY){
        // The grid drawn here is the one filled on an earlier frame, because loading runs after
        // drawing. After a page change, the first frame still shows the previous recipe.
        renderCraftingGrid(guiGraphics, leftPos + 50, topPos + 70,recipeGrid, mouseX,mouseY);
        renderCraftingResult(guiGraphics, leftPos + 160, topPos + 90,getResultItem(recipeKey),mouseX,mouseY);
        loadRecipe(recipeKey);
    }

    /**
     * The parameters shadow the fields; here they are the grid's own top-left corner.
     */
    private void renderCraftingGrid(GuiGraphics guiGraphics, int leftPos, int topPos, List<ItemStack> recipeGrid, int mouseX, int mouseY) {
        int slotSize = 18;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Row-major order: row 1, column 2 gives index 5, drawn 36 px right and 18 px
                // down.
                int index = row * 3 + col;
                int x = leftPos + col * slotSize;
                int y = topPos + row * slotSize;
                // The frame is drawn for all nine slots, even when the recipe fills fewer.
                guiGraphics.blit(TEXTURE, x, y, 0, 187, slotSize, slotSize);
                // Indexes past the list size and empty stacks leave the slot showing just its
                // frame.
                if (index < recipeGrid.size() && !recipeGrid.get(index).isEmpty()) {
                    ItemStack stack = recipeGrid.get(index);
                    // The 16 px item icon is drawn 1 px inside the 18 px frame.
                    guiGraphics.renderItem(recipeGrid.get(index), x + 1, y + 1);
                    guiGraphics.renderItemDecorations(this.font, recipeGrid.get(index), x + 1, y + 1);
                    // The hit test includes both edges, so it spans 19 px each way.
                    if (mouseX >= x && mouseX <= x + slotSize && mouseY >= y && mouseY <= y + slotSize) {
                        guiGraphics.renderTooltip(this.font, stack, mouseX, mouseY);}
                }
            }
        }
    }
    private void renderCraftingResult(GuiGraphics guiGraphics, int leftPos, int topPos, ItemLike itemLike, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 187, 18, 18);
        // On a recipe page an empty grid means nothing has loaded yet. Then only the empty slot
        // frame is drawn, with no item. The misc page (25) has no recipe and always draws its items.
        if (!recipeGrid.isEmpty() || currentPage == 25) {
            // A fresh stack of one is built from the ItemLike, so the tooltip and decorations are
            // those of a single item.
            ItemStack result = new ItemStack(itemLike);
            guiGraphics.renderItem(result, leftPos + 1, topPos + 1);
            guiGraphics.renderItemDecorations(this.font, result, leftPos + 1, topPos + 1);
            if (mouseX >= leftPos && mouseX <= leftPos + 18 && mouseY >= topPos && mouseY <= topPos + 18) {
                guiGraphics.renderTooltip(this.font, result, mouseX, mouseY);
            }
        }
    }

    /**
     * Each addPage call is one page, and its index is its position in this order. Inserting a page
     * shifts every later index that render, mouseClicked and setupClickableTexts test. Config
     * values are read only here, so edits appear only in a newly constructed screen.
     */
    private void initializePages() {
        // intro
        addPage("Welcome to the Compressed", "Furnace Guide!");
        addPage("Fueled Machines.", "For each tier you get an increase", "of 2 inputs and 2 outputs. There is", "an Auto Split button!", "There is a config!");
        //furnaces
        addPage("Compressed Furnace", "you get total 2 inputs and 2 outputs.");
        addPage("Double Compressed Furnace", "you get total 4 inputs and 4 outputs.");
        addPage("Triple Compressed Furnace", "you get total 6 inputs and outputs.");
        //crushers
        addPage("Compressed Crusher", "you get total 2 inputs and 2 outputs.", getChance(Config.compressedChances));
        addPage("Double Compressed Crusher", "you get total 4 inputs and 4 outputs.", getChance(Config.doubleCompressedChances));
        addPage("Triple Compressed Crusher", "you get total 6 inputs and 6 outputs.", getChance(Config.tripleCompressedChances));
        //blast furnaces
        addPage("Compressed Blast Furnace", "you get 2 inputs and 2 outputs");
        addPage("Double Compressed Blast Furnace", "you get 4 inputs and 4 outputs");
        addPage("Triple Compressed Blast Furnace", "you get 6 inputs and 6 outputs");
        //generators
        addPage("Generators", "Each tier gives you more", "RF storage and better efficiency", "and you can use the internal", "lava tank or the fuel slot to", "power the machines", "There is a config!");
        // Each string is its own line; generators pass true, so the configured capacity is shown
        // unchanged.
        addPage("Compressed Generator", getRFCapacity(Config.compressedEnergyCapacity, true), getTransfer(Config.compressedMaxTransferRate), getmBCapacity(Config.compressedLavaTankCapacity));
        addPage("Double Compressed Generator", getRFCapacity(Config.doubleCompressedEnergyCapacity, true), getTransfer(Config.doubleCompressedMaxTransferRate), getmBCapacity(Config.doubleCompressedLavaTankCapacity));
        addPage("Triple Compressed Generator", getRFCapacity(Config.tripleCompressedEnergyCapacity, true), getTransfer(Config.tripleCompressedMaxTransferRate), getmBCapacity(Config.tripleCompressedLavaTankCapacity));
        //Powered Machines
        addPage("Powered Machines", "These machines are powered by RF", "Each tier has a bigger internal", "RF, They also have the same inputs", "and outputs as the fueled ones.", "Theres an Auto Split button!", "There is a config!");
        //powered furnaces
        addPage("Powered Compressed Furnace", "you get total 2 inputs and 2 outputs", getRFCapacity(Config.compressedEnergyCapacity, false), getTransfer(Config.compressedMaxTransferRate));
        addPage("Powered Double Compressed Furnace", "you get total 4 inputs and 4 outputs.", getRFCapacity(Config.doubleCompressedEnergyCapacity, false), getTransfer(Config.doubleCompressedMaxTransferRate));
        addPage("Powered Triple Compressed Furnace", "you get total 6 inputs and 6 outputs.", getRFCapacity(Config.tripleCompressedEnergyCapacity, false), getTransfer(Config.tripleCompressedMaxTransferRate));
        //powered crushers
        addPage("Powered Compressed Crusher", "you get total 2 inputs and 2 outputs.", getRFCapacity(Config.compressedEnergyCapacity, false), getTransfer(Config.compressedMaxTransferRate), getChance(Config.compressedChances));
        addPage("Powered Double Compressed Crusher", "you get total 4 inputs and 4 outputs", getRFCapacity(Config.doubleCompressedEnergyCapacity, false), getTransfer(Config.doubleCompressedMaxTransferRate), getChance(Config.doubleCompressedChances));
        addPage("Powered Triple Compressed Crusher", "you get total 6 inputs and 6 outputs", getRFCapacity(Config.tripleCompressedEnergyCapacity, false), getTransfer(Config.tripleCompressedMaxTransferRate), getChance(Config.tripleCompressedChances));
        //powered Blast furnaces
        addPage("Powered Compressed Blast Furnace", "you get total 2 inputs and 2 outputs", getRFCapacity(Config.compressedEnergyCapacity, false), getTransfer(Config.compressedMaxTransferRate));
        addPage("Powered Double Compressed Blast Furnace", "you get total 4 inputs and 4 outputs",getRFCapacity(Config.doubleCompressedEnergyCapacity, false), getTransfer(Config.doubleCompressedMaxTransferRate));
        addPage("Powered Triple Compressed Blast Furnace", "you get total 6 inputs and 6 outputs",getRFCapacity(Config.tripleCompressedEnergyCapacity, false), getTransfer(Config.tripleCompressedMaxTransferRate));
        //Misc page
        addPage("the raw scrap is the dust for", "ancient debris", "", "", "", "There is a XP bottle that appears", "when the output slot is empty and", "there is xp to be collected");
        //closing page
        addPage("", "", "If you find any issues with or have", "", "", "any suggestions for compatibility", "", "", "please let me know!", "", "");
    }
    private String getChance(ModConfigSpec.ConfigValue<List<? extends Double>> config) {
        // A list of size 3 shows all three chances; any other size above 1 shows only the first
        // two. A list of size 0 or 1 shows the first value, and an empty list makes getFirst throw
        // NoSuchElementException. Values are fractions multiplied by 100 as doubles, so 0.25
        // prints as 25.0%.
        if (config.get().size() > 1) {
            if (config.get().size() == 3) {
                return "Extra item chance: " + config.get().getFirst() * 100 + "%, " + config.get().get(1) * 100 + "%, & " + config.get().get(2) * 100 + "%";
            } else {
                return "Extra item chance of: " + config.get().getFirst() * 100 + "% & " + config.get().get(1) * 100 + "%";
            }
        } else {
            return "Extra item chance of: " + config.get().getFirst() * 100 + "%";
        }
    }

    private String getRFCapacity(ModConfigSpec.ConfigValue<Integer> RF,boolean isgen) {
       // Doubling uses int arithmetic, so 40000 shows 80000RF on a powered page, and values above
       // 1073741823 would wrap to negative.
       int doubleRfValue = RF.get() * 2;
       if(isgen) return "Has a RF capacity of: " + RF.get() + "RF";
       else return "Has a RF capacity of: " + doubleRfValue + "RF";
    }
    private String getTransfer(ModConfigSpec.ConfigValue<Integer> transfer) {
        // Starts with ", &" because it is printed as the line after the capacity line.
        return ", & a transfer rate " + transfer.get() + "RF/t";
    }
    private String getmBCapacity(ModConfigSpec.ConfigValue<Integer> lava) {
        return ", & a Lava capacity of: " + lava.get() + "mB";
    }
    private void addPage(String... lines) {
        // List.of stores an unmodifiable list and throws NullPointerException for a null line.
        this.pageContent.add(List.of(lines));
    }

    private void populateRecipeGrid(CraftingRecipe craftingRecipe) {
        // Cleared first, so the grid always ends with exactly nine entries, one per slot.
        this.recipeGrid.clear();
        NonNullList<Ingredient> ingredients = craftingRecipe.getIngredients();
        for (int i = 0; i < 9; i++) {
            // Ingredients past index 8 are ignored, and missing ones become empty slots.
            if (i < ingredients.size()) {
                Ingredient ingredient = ingredients.get(i);
                if (!ingredient.isEmpty()) {
                    ItemStack[] matchingStacks = ingredient.getItems();
                    // Only the first matching stack is shown; an ingredient that lists no stacks
                    // shows as empty.
                    this.recipeGrid.add(matchingStacks.length > 0 ? matchingStacks[0] : ItemStack.EMPTY);
                } else {this.recipeGrid.add(ItemStack.EMPTY);}
            } else {this.recipeGrid.add(ItemStack.EMPTY);}
        }
    }

    private void loadRecipe(String recipeKey) {
        // With no client level there is no recipe manager, so the grid keeps its current contents.
        if (Minecraft.getInstance().level == null) return;
        RecipeManager recipeManager = Minecraft.getInstance().level.getRecipeManager();
        // The recipe id is the mod namespace plus the page key as path, for example
        // compressedfurnace:double_compressed_crusher.
        ResourceLocation recipeRes = ResourceLocation.fromNamespaceAndPath("compressedfurnace", recipeKey);
        Optional<RecipeHolder<?>> optionalRecipe = recipeManager.byKey(recipeRes);
        optionalRecipe.ifPresent(recipe -> {
            Recipe<?> recipeValue = recipe.value();
            // Only crafting recipes fill the grid; any other recipe type or a missing id leaves it
            // unchanged.
            if (recipeValue instanceof CraftingRecipe craftingRecipe) {
                populateRecipeGrid(craftingRecipe);
            }
        });
    }
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        //returns
        if(currentPage != 0) {
            // Each check re-reads currentPage. A link that changes the page therefore lets later
            // checks test the new page's links with the same click, so a menu's links must not
            // overlap those of the pages they open.
            this.returntoMenu.mouseClicked(font, (int) mouseX, (int) mouseY, button);
        }
        //First Page
        if (currentPage == 0) {
            this.fueledMachines.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.generators.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.poweredMachines.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.miscItems.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.credits.mouseClicked(font, (int) mouseX, (int) mouseY, button);
        }
        //Fueled Machine Page
        if (currentPage == 1){
            this.fuelFurnace.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.fuelCrusher.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.fuelBlastFurnace.mouseClicked(font, (int) mouseX, (int) mouseY, button);
        }
        if (currentPage > 1 && currentPage <= 10) {this.returntoFueled.mouseClicked(font, (int) mouseX, (int) mouseY, button);}
        //Generator Page
        if (currentPage==11){this.genRecipe.mouseClicked(font, (int) mouseX, (int) mouseY, button);}
        if (currentPage>11 && currentPage<=14){this.returntoGenerators.mouseClicked(font, (int) mouseX, (int) mouseY, button);}
        //powered machines
        if(currentPage==15){
            this.poweredFurnace.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.poweredCrusher.mouseClicked(font, (int) mouseX, (int) mouseY, button);
            this.poweredBlastFurnace.mouseClicked(font, (int) mouseX, (int) mouseY, button);
        }
        if(currentPage >15 && currentPage<=24){this.returntoPowered.mouseClicked(font, (int) mouseX, (int) mouseY, button);}
        //discord Page
        if (currentPage==totalPages -1 ) {this.discord.mouseClicked(font, (int) mouseX, (int) mouseY, button);}
        // Passing the click to super lets the Previous and Next buttons receive it; the link
        // handling above does not affect the returned value.
        return super.mouseClicked(mouseX, mouseY, button);
    }
    /**
     * The keys match those passed in renderBackground.
     */
    private ItemLike getResultItem(String recipeKey) {
        return switch (recipeKey) {
            //furnaces
            case "compressed_furnace" -> MultiFurnaceTieredItems.COMPRESSED_FURNACE_ITEM.get();
            case "double_compressed_furnace" -> MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_ITEM.get();
            case "triple_compressed_furnace" -> MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_ITEM.get();
            //crushers
            case "compressed_crusher" -> MultiFurnaceTieredItems.COMPRESSED_CRUSHER_ITEM.get();
            case "double_compressed_crusher" -> MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_ITEM.get();
            case "triple_compressed_crusher" -> MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_ITEM.get();
            //generator
            case "compressed_generator" -> MultiFurnaceTieredItems.COMPRESSED_GENERATOR_ITEM.get();
            case "double_compressed_generator" -> MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_ITEM.get();
            case "triple_compressed_generator" -> MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_ITEM.get();
            //powered
            case "powered_compressed_furnace" -> MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_ITEM.get();
            case "powered_double_compressed_furnace" -> MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_FURNACE_ITEM.get();
            case "powered_triple_compressed_furnace" -> MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_ITEM.get();
            //powered
            case "powered_compressed_crusher" -> MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER_ITEM.get();
            case "powered_double_compressed_crusher" -> MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_ITEM.get();
            case "powered_triple_compressed_crusher" -> MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER_ITEM.get();
            //blast
            case "compressed_blast_furnace" -> MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_ITEM.get();
            case "double_compressed_blast_furnace" -> MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_ITEM.get();
            case "triple_compressed_blast_furnace" -> MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_ITEM.get();
            //powered
            case "powered_compressed_blast_furnace" -> MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_ITEM.get();
            case "powered_double_compressed_blast_furnace" -> MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_ITEM.get();
            case "powered_triple_compressed_blast_furnace" -> MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_ITEM.get();
            // Any unknown key yields air.
            default -> Items.AIR;
        };
    }
    //buttons
    private void setupClickableTexts() {
        // Only the current page's links are created; all others keep their last object or stay
        // null. That is why every page change must be followed by a call here.
        int gWidth = paddedWidth / 2;;
        // x is leftPos + 12, the left edge of the Previous button, plus half the text width.
        if(currentPage !=0) this.returntoMenu = new ClickableText("Return to Menu", leftPos+12 + font.width("Return to Menu") / 2, topPos + imageHeight - 25, text -> {
            currentPage=0;
            setupClickableTexts();
        });
        // Opens the community invite through the platform's URI handler.
        if (currentPage == totalPages -1 ) this.discord = new ClickableText("Discord", gWidth, this.topPos + this.imageHeight -80, text -> {
            Util.getPlatform().openUri("https://community.example/invite");
        });
        if (currentPage == 0){
            this.fueledMachines = new ClickableText("Fueled Machines", gWidth, this.topPos + 45,text -> {
                // Each menu link sets the index of its section's first page, then rebuilds the
                // links so that page's own links exist.
                currentPage = 1;
                setupClickableTexts();
            });
            this.generators = new ClickableText("Generators", gWidth, this.topPos + 65,text -> {
                currentPage = 11;
                setupClickableTexts();
            });
            this.poweredMachines = new ClickableText("Powered Machines", gWidth, this.topPos + 85,text -> {
                currentPage = 15;
                setupClickableTexts();
            });
            this.miscItems = new ClickableText("Misc. Items", gWidth, this.topPos + 105,text -> {
                // Misc and the closing page have no section return link, only Return to Menu.
                currentPage = 25;
                setupClickableTexts();
            });
            this.credits = new ClickableText("Closing Page", gWidth, this.topPos + 125,text -> {
                currentPage = totalPages -1;
                setupClickableTexts();
            });
        }
        if(currentPage == 1) {
            this.fuelFurnace = new ClickableText("Fuel Furnace", gWidth, this.topPos + 75,text -> {
                currentPage = 2;
                setupClickableTexts();
            });
            this.fuelCrusher = new ClickableText("Fuel Crusher", gWidth, this.topPos + 100,text -> {
                currentPage = 5;
                setupClickableTexts();
            });
            this.fuelBlastFurnace = new ClickableText("Fuel Blast Furnace", gWidth, this.topPos + 125,text -> {
                currentPage = 8;
                setupClickableTexts();
            });
        }
        if (currentPage >1 && currentPage <= 10){
            // All return links share the Next button's x and sit 25 px above the book's bottom
            // edge.
            this.returntoFueled = new ClickableText("Return to Fueled",leftPos + this.imageWidth -61, this.topPos + this.imageHeight -25,text -> {
                currentPage=1;
                setupClickableTexts();
            });
        }
        //gen page
        if (currentPage == 11){
            // The only link goes to the first generator tier, page 12; Next reaches the other
            // tiers.
            this.genRecipe = new ClickableText("Generator",gWidth, topPos + this.imageHeight -100 ,text -> {
                currentPage=12;
                setupClickableTexts();
            });
        }
        if (currentPage>11 && currentPage<=14){
            this.returntoGenerators = new ClickableText("Return to Generators", leftPos + this.imageWidth -61, this.topPos + this.imageHeight -25,text -> {
                currentPage=11;
                setupClickableTexts();
            });
        }
        //powered machines
        if(currentPage ==15){
            // These links go to the first page of each powered group, 16, 19 and 22.
            this.poweredFurnace = new ClickableText("Powered Furnace",gWidth, topPos + 100 ,text -> {
                currentPage=16;
                setupClickableTexts();
            });
            this.poweredCrusher = new ClickableText("Powered Crusher",gWidth, topPos + 120 ,text -> {
                currentPage=19;
                setupClickableTexts();
            });
            this.poweredBlastFurnace = new ClickableText("Powered Blast Furnace",gWidth, topPos + 140 ,text -> {
                currentPage=22;
                setupClickableTexts();
            });
        }
        if (currentPage >15 && currentPage<=24){
            this.returntoPowered = new ClickableText("Return to Powered", leftPos + this.imageWidth -61, this.topPos + this.imageHeight -25,text -> {
                currentPage=15;
                setupClickableTexts();
            });
        }
    }
}
