/*
 * Base container menu for the tiered compressed furnaces. The constructor first checks the block
 * entity at pos and adds the fuel, input and result slots for the tier. It then adds the 27 main
 * and 9 hotbar player slots and registers two synced value arrays, 14 values in data and 9 in
 * extraData. The getters read these arrays for burn state, progress, side modes and toggles. The
 * suggestion helpers pair each output slot with its input slot and list the inputs of every
 * cooking recipe of recipeType whose result is the item in that output. Callers supply the menu
 * type, tier ID and recipe type.
 */
package net.sellemex.compressedfurnace.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.slots.FuelSlot;
import net.sellemex.compressedfurnace.menu.slots.InputSlot;
import net.sellemex.compressedfurnace.menu.slots.ResultSlot;
import net.sellemex.compressedfurnace.util.entitiy.SideConfigHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public abstract class AbstractCompressedMenu extends AbstractContainerMenu {
    /**
     * Container slot indices. The tier slots are added first and in this order, so for them the
     * menu slot index equals the container index: 0..4 for compressed, 0..8 for double_compressed,
     * 0..12 for triple_compressed.
     */
    public final int FUEL = 0;
    public final int INPUT0 = 1;
    public final int OUTPUT0 = 2;
    public final int INPUT1 = 3;
    public final int OUTPUT1 = 4;
    public final int INPUT2 = 5;
    public final int OUTPUT2 = 6;
    public final int INPUT3 = 7;
    public final int OUTPUT3 = 8;
    public final int INPUT4 = 9;
    public final int OUTPUT4 = 10;
    public final int INPUT5 = 11;
    public final int OUTPUT5 = 12;
    protected Container container;
    protected final ContainerData data;
    protected final ContainerData extraData;
    protected final Level level;
    /**
     * Decides which recipes canSmelt and the suggestion lookup consider, and which burn time
     * isFuel reads.
     */
    protected final RecipeType<? extends AbstractCookingRecipe> recipeType;
    protected final RecipeManager.CachedCheck<SingleRecipeInput, ? extends AbstractCookingRecipe> quickCheck;
    protected String tierID;
    /**
     * Filled only through setSlotSuggetions; getSlotInputSuggestions computes its own map instead
     * of reading this one.
     */
    protected Map<Integer, List<ItemStack>> slotSuggetions;
    public AbstractCompressedMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        // Starts from fresh arrays of 14 and 9 values, whose contents then come only through the
        // data slots registered below.
        this(menuType, windowId, level, playerInventory, pos, tierID, new SimpleContainerData(14),new SimpleContainerData(9), recipeType);
    }

    public AbstractCompressedMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(menuType, windowId);
        // The menu binds to the block at pos: the block entity's own position on the server, the
        // position the open request carries on the client.
        // Throws when the block at pos has no AbstractCompressedEntityBlock, so getBlockEntity()'s
        // cast cannot fail on a menu built here.
        if (!(level.getBlockEntity(pos) instanceof AbstractCompressedEntityBlock)) {
            throw new IllegalStateException("Container provider is not a AbstractCompressedEntityBlock in AbstractCompressedMenu");
        }
        container = (AbstractCompressedEntityBlock) level.getBlockEntity(pos);
        this.data = data;
        this.extraData = extraData;
        // The level comes from the player; the level argument is used only to look up the block
        // entity.
        this.level = playerInventory.player.level();
        this.tierID = tierID;
        this.recipeType = recipeType;
        this.quickCheck = RecipeManager.createCheck(recipeType);
        // Must run before the player slots are added, so the tier slots take menu indices 0 onward
        // and getSlot(OUTPUTn) in getSlotInputSuggestions hits the right slot.
        addTierSpecificSlots(container,playerInventory,tierID);

        // Inventario del jugador
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Main inventory indices 9..35, three rows of nine at 18 px spacing from (8, 84);
                // for example i=1, j=2 gives index 20 at (44, 102).
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            // Hotbar indices 0..8 on one row at y=142, below the main inventory.
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }

        // Registration order fixes the sync indices: the 14 values of data come first, then the 9
        // of extraData.
        this.addDataSlots(data);
        this.addDataSlots(extraData);
    }
    public AbstractCompressedEntityBlock getBlockEntity() {
        return (AbstractCompressedEntityBlock) container;
    }

    /**
     * extraData layout as read here: 0 auto split, 1 waiting XP, 2..7 side modes, 8 export.
     */
    public boolean autoSplitEnabled() {
        // Toggles in extraData count as on only when the value is exactly 1.
        return this.extraData.get(0) == 1;
    }
    public boolean exportEnabled() {
        return this.extraData.get(8) == 1;
    }
    public boolean hasXPWaiting() {
        // Any positive count of waiting XP counts as true.
        return this.extraData.get(1) > 0;
    }
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    protected boolean canSmelt(ItemStack itemStack) {
        // Runs a full recipe manager lookup on every call.
        return this.level.getRecipeManager().getRecipeFor(this.recipeType, new SingleRecipeInput(itemStack), this.level).isPresent();
    }

    public Direction getFacing() {
        // The constructor's check makes this hold for the container it set, and NORTH is only a
        // fallback for any other container.
        if (container instanceof AbstractCompressedEntityBlock) {
            return ((AbstractCompressedEntityBlock) container).getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
        }
        return Direction.NORTH;
    }
    public SideConfigHelper.SlotType getSlotTypeForSide(Direction side) {
        // Side modes sit at extraData 2..7 in the order up, down, north, south, east, west; for
        // example EAST reads extraData[6].
        int index = switch (side) {
            case UP -> 2;
            case DOWN -> 3;
            case NORTH -> 4;
            case SOUTH -> 5;
            case EAST -> 6;
            case WEST -> 7;
            default -> -1;
        };
        // The stored value is used as an ordinal of SlotType, so it must lie within that enum's
        // range or the array access throws.
        return index >= 0 ? SideConfigHelper.SlotType.values()[this.extraData.get(index)] : SideConfigHelper.SlotType.NONE;
    }

    protected boolean isFuel(ItemStack itemStack) {
        // Burn time is asked for this menu's recipe type, so the same item can count as fuel for
        // one furnace type and not for another.
        return itemStack.getBurnTime(this.recipeType) > 0;
    }

    public int getProgressForSlot(int index) {
        return this.data.get(index);
    }

    public int getMaxProgressForSlot(int index) {
        // Reads exactly like getProgressForSlot, so the index passed alone decides whether a
        // progress or a maximum comes back.
        return this.data.get(index);
    }

    public float getLitProgress() {
        // data[0] is read as the remaining burn and data[1] as the total burn; a zero total
        // becomes 200 so the division is defined.
        int burnTime = this.data.get(1);
        if (burnTime == 0) {
            burnTime = 200;
        }
        // Example: remaining 50 with total 0 gives 50/200 = 0.25; remaining 300 with total 200 is
        // clamped to 1.0.
        return Mth.clamp((float)this.data.get(0) / burnTime, 0.0F, 1.0F);
    }
    public boolean isLit() {
        return this.data.get(0) > 0;
    }

    protected void addTierSpecificSlots(Container container, Inventory playerInventory, String tier) {
        switch (tier){

        // no tier: no tier-specific slots are added
            case null:
                break;
            // Every tier puts fuel at (9, 37), inputs at y=6 and their results straight below at
            // y=55, with columns 21 px apart.
            case "compressed":
                this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                this.addSlot(new InputSlot(container, INPUT0, 70, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 70, 55));
                this.addSlot(new InputSlot(container, INPUT1, 91, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 91, 55));
                break;
            case "double_compressed":
                this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                this.addSlot(new InputSlot(container, INPUT0, 64, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 64, 55));
                this.addSlot(new InputSlot(container, INPUT1, 85, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 85, 55));
                this.addSlot(new InputSlot(container, INPUT2, 106, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 106, 55));
                this.addSlot(new InputSlot(container, INPUT3, 127, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 127, 55));
                break;
            case "triple_compressed":
                this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                this.addSlot(new InputSlot(container, INPUT0, 43, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 43, 55));
                this.addSlot(new InputSlot(container, INPUT1, 64, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 64, 55));
                this.addSlot(new InputSlot(container, INPUT2, 85, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 85, 55));
                this.addSlot(new InputSlot(container, INPUT3, 106, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 106, 55));
                this.addSlot(new InputSlot(container, INPUT4, 127, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT4, 127, 55));
                this.addSlot(new InputSlot(container, INPUT5, 148, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT5, 148, 55));
                break;
            default:
                // An unknown tier ID makes the constructor fail here, before any player slots are
                // added.
                throw new IllegalStateException("Unexpected tier: " + tier);
        }
    }

    /**
     * Suggestions sent by the server in a SlotSuggetions packet; kept only, the screen reads
     * getSlotInputSuggestions.
     */
    public void setSlotSuggetions(Map<Integer, List<ItemStack>> slotSuggetions) {
        this.slotSuggetions = slotSuggetions;
    }

    public Map<Integer, List<ItemStack>> getSlotInputSuggestions() {
        // Built fresh on each call from what the output slots hold right now.
        Map<Integer, List<ItemStack>> slotSuggestions = new HashMap<>();
        int[] inputSlots = SlotForInput(tierID);
        int[] outputSlots = SlotForOutput(tierID);

        // Pairs slots by position, INPUTn with OUTPUTn; if OUTPUT1 (slot 4) holds an item, input
        // slot 3 gets that item's possible inputs, and empty outputs add no entry.
        for (int i = 0; i < Math.min(inputSlots.length, outputSlots.length); i++) {
            int inputSlot = inputSlots[i];
            int outputSlot = outputSlots[i];

            // This is a menu index lookup, which matches the container index only because the tier
            // slots were added first.
            ItemStack outputStack = this.getSlot(outputSlot).getItem();

            if (!outputStack.isEmpty()) {
                List<ItemStack> validInputs = getValidInputsForOutput(outputStack);
                slotSuggestions.put(inputSlot, validInputs);
            }
        }

        return slotSuggestions;
    }
    public List<ItemStack> getValidInputsForOutput(ItemStack outputStack) {
        if (outputStack.isEmpty()) {
            return List.of();
        }
        // Matches on the result's item alone; count and other stack data are ignored.
        List<? extends RecipeHolder<? extends AbstractCookingRecipe>> recipes = this.level.getRecipeManager().getAllRecipesFor(this.recipeType)
                .stream()
                .filter(recipe -> recipe.value() instanceof AbstractCookingRecipe cookingRecipe && cookingRecipe.getResultItem(this.level.registryAccess()).is(outputStack.getItem()))
                .toList();
        if (recipes.isEmpty()) {
            return List.of();
        }
        List<ItemStack> validInputs = new ArrayList<>();
        for (RecipeHolder<?> recipeHolder : recipes) {
            if (recipeHolder.value() instanceof AbstractCookingRecipe cookingRecipe) {
                for (Ingredient ingredient : cookingRecipe.getIngredients()) {
                    ItemStack[] matchingStacks = ingredient.getItems();
                    // Every stack each ingredient accepts is added, so an input shared by several
                    // recipes appears more than once.
                    validInputs.addAll(Arrays.asList(matchingStacks));
                }
            }
        }

        return validInputs;
    }
    public int[] SlotForInput(String tierID){
        return switch (tierID) {
            case "compressed" -> new int[] {INPUT0,INPUT1};
            case "double_compressed" -> new int[] {INPUT0,INPUT1,INPUT2,INPUT3};
            case "triple_compressed" -> new int[] {INPUT0,INPUT1,INPUT2,INPUT3,INPUT4,INPUT5};
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }
    public int[] SlotForOutput(String tierID){
        return switch (tierID) {
            case "compressed" -> new int[] {OUTPUT0,OUTPUT1};
            case "double_compressed" -> new int[] {OUTPUT0,OUTPUT1,OUTPUT2,OUTPUT3};
            case "triple_compressed" -> new int[] {OUTPUT0,OUTPUT1,OUTPUT2,OUTPUT3,OUTPUT4,OUTPUT5};
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }
    public int getSlotPositionX(int slot) {
        return switch (tierID) {
            // X positions mirror addTierSpecificSlots; any slot not matched earlier falls to the
            // last column, so compressed gives 91 for anything but INPUT0 and triple_compressed
            // gives 148 for INPUT5.
            case "compressed" -> slot == INPUT0 ? 70 : 91;
            case "double_compressed" -> slot == INPUT0 ? 64 : slot == INPUT1 ? 85 : slot == INPUT2 ? 106 : 127;
            case "triple_compressed" -> slot == INPUT0 ? 43 : slot == INPUT1 ? 64 : slot == INPUT2 ? 85 : slot == INPUT3 ? 106 : slot == INPUT4 ? 127 : 148;
            default -> 0;
        };
    }

    public int getSlotPositionY(int slot) {
        // All input slots share the row y=6 in every tier.
        return 6;
    }
}
