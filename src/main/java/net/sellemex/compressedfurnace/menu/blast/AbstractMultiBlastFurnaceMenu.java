/*
 * Builds the container menu for a tiered multi-input blast furnace. It checks that the block at
 * the given position is the furnace entity, then adds that entity's fuel, input and output slots
 * for the tier, then the player's inventory and hotbar, and finally registers two synced data
 * arrays. Tier slots are added first, so a container index such as INPUT1 is also the menu slot
 * index, and splitItemsInInputSlots and the recipe book rely on that. The static range getters
 * give each tier's menu-slot bounds for the player sections. Readers such as getBurnProgress and
 * getLitProgress turn the synced data into fractions from 0 to 1.
 */
package net.sellemex.compressedfurnace.menu.blast;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.slots.FuelSlot;
import net.sellemex.compressedfurnace.menu.slots.ResultSlot;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public abstract class AbstractMultiBlastFurnaceMenu extends AbstractContainerMenu {

    /**
     * Container slot indices: fuel is 0, and pair n has its input at 2n+1 and its output at 2n+2,
     * so the tier slots stay contiguous from 0.
     */
    public static final int FUEL = 0;
    public static final int INPUT0 = 1;
    public static final int OUTPUT0 = 2;
    public static final int INPUT1 = 3;
    public static final int OUTPUT1 = 4;
    public static final int INPUT2 = 5;
    public static final int OUTPUT2 = 6;
    public static final int INPUT3 = 7;
    public static final int OUTPUT3 = 8;
    public static final int INPUT4 = 9;
    public static final int OUTPUT4 = 10;
    public static final int INPUT5 = 11;
    public static final int OUTPUT5 = 12;

    /**
     * Menu-slot bounds of the player's main inventory and hotbar, with both ends inclusive, set
     * from the tier by each constructor call.
     */
    private static int INV_SLOT_START;
    private static int INV_SLOT_END;
    private static int USE_ROW_SLOT_START;
    private static int USE_ROW_SLOT_END;
    private final Container container;
    private final ContainerData data;
    private final ContainerData extraData;
    protected final Level level;
    /**
     * Fixed to blasting and used both for the recipe lookup in canSmelt and for the burn time in
     * isFuel.
     */
    private final RecipeType<? extends AbstractCookingRecipe> recipeType = RecipeType.BLASTING;
    private final RecipeBookType recipeBookType = RecipeBookType.BLAST_FURNACE;
    protected String tierID;
    /**
     * Convenience constructor that backs the menu with new SimpleContainerData holders of 14 and 2
     * values, which hold zeros until they are updated.
     */
    public AbstractMultiBlastFurnaceMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID) {
        this(menuType, windowId, level, playerInventory, pos, tierID, new SimpleContainerData(14), new SimpleContainerData(2));
    }

    /**
     * The level parameter is used only to find the block entity, while the stored level is the
     * player's. An unknown tier throws IllegalStateException from the tier getters before any slot
     * is added.
     */
    public AbstractMultiBlastFurnaceMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData) {
        super(menuType, windowId);
        // The furnace is the block at pos, the one whose menu was opened.
        // Throws instead of building a menu with no backing container, for example when the
        // block at pos is not a furnace.
        if (!(level.getBlockEntity(pos) instanceof AbstractCompressedEntityBlock)) {
            throw new IllegalStateException("Container provider is not a MultiBlastFurnaceBlockEntity in AbstractFurnaceMenu");
        }
        this.container = (AbstractCompressedEntityBlock) level.getBlockEntity(pos);
        this.data = data;
        this.extraData = extraData;
        this.level = playerInventory.player.level();
        this.tierID = tierID;
        // Worked example for compressed: its 5 tier slots take menu indices 0 to 4, the 27
        // inventory slots take 5 to 31 and the 9 hotbar slots take 32 to 40. Each higher tier adds
        // 4 more tier slots and shifts both ranges by 4.
        INV_SLOT_START = getInvSlotStart(tierID);
        INV_SLOT_END = getInvSlotEnd(tierID);
        USE_ROW_SLOT_START = getUseSlotStart(tierID);
        USE_ROW_SLOT_END = getUseSlotEnd(tierID);
        addTierSpecificSlots(container, playerInventory, tierID);
        // Main inventory grid: player inventory indices 9 to 35 in three rows of nine, spaced 18
        // pixels apart and starting at x 8, y 84.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        // Hotbar: player inventory indices 0 to 8 in one row at y 142.
        for (int k = 0; k < 9; ++k) {
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }
        // Order matters. data gets data-slot ids 0 to 13 and extraData gets 14 and 15.
        // broadcastChanges relies on data being registered first.
        this.addDataSlots(data);
        this.addDataSlots(extraData);
    }

    /**
     * The cast always holds because the constructor refuses any other kind of block entity.
     */
    public AbstractCompressedEntityBlock getBlockEntity() {
        return (AbstractCompressedEntityBlock) container;
    }

    /**
     * extraData index 0 holds 1 when auto-split is on. Any other value means off.
     */
    public boolean autoSplitEnabled() {
        return this.extraData.get(0) == 1;
    }

    /**
     * extraData index 1 is positive while experience is stored.
     */
    public boolean hasXPWaiting() {
        return this.extraData.get(1) > 0;
    }

    /**
     * Returns the first menu index of the player's main inventory, which equals the number of tier
     * slots: 1 fuel slot plus 2 per input pair.
     */
    public static int getInvSlotStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 5;
            case "double_compressed" -> 9;
            case "triple_compressed" -> 13;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    /**
     * Inclusive last index of the main inventory, which is the start plus 26.
     */
    public static int getInvSlotEnd(String tierID) {
        return switch (tierID) {
            case "compressed" -> 31;
            case "double_compressed" -> 35;
            case "triple_compressed" -> 39;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    /**
     * First hotbar index, right after the main inventory.
     */
    public static int getUseSlotStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 32;
            case "double_compressed" -> 36;
            case "triple_compressed" -> 40;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    /**
     * Inclusive last hotbar index, which is also the last slot in the menu.
     */
    public static int getUseSlotEnd(String tierID) {
        return switch (tierID) {
            case "compressed" -> 40;
            case "double_compressed" -> 44;
            case "triple_compressed" -> 48;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    /**
     * Delegates to the furnace entity, so the menu stays open exactly as long as that container
     * accepts the player.
     */
    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    /**
     * True when the level's recipe manager finds a blasting recipe whose single input matches the
     * stack.
     */
    boolean canSmelt(ItemStack itemStack) {
        return this.level.getRecipeManager().getRecipeFor(this.recipeType, new SingleRecipeInput(itemStack), this.level).isPresent();
    }

    /**
     * Uses the stack's burn time for the blasting recipe type; a value of zero or less means the
     * stack is not fuel.
     */
    protected boolean isFuel(ItemStack stack) {
        return stack.getBurnTime(this.recipeType) > 0;
    }

    /**
     * Reads data index 2 as progress and index 3 as total, so 100 of 200 gives 0.5. A zero in
     * either gives 0 instead of dividing by zero.
     */
    public float getBurnProgress() {
        int progress = this.data.get(2);
        int total = this.data.get(3);
        return total != 0 && progress != 0 ? Mth.clamp((float) progress / total, 0.0f, 1.0f) : 0.0f;
    }

    /**
     * This getter and the next both return the data value at the given index unchanged, so the
     * caller chooses which index to read.
     */
    public int getProgressForSlot(int index) {
        return this.data.get(index);
    }

    public int getMaxProgressForSlot(int index) {
        return this.data.get(index);
    }

    /**
     * Divides data index 0 by data index 1 and clamps the result to 0..1. A zero at index 1 is
     * read as 200, so 50 over 0 gives 0.25.
     */
    public float getLitProgress() {
        int burnTime = this.data.get(1);
        if (burnTime == 0) {
            burnTime = 200;
        }

        return Mth.clamp((float) this.data.get(0) / burnTime, 0.0f, 1.0f);
    }

    public boolean isLit() {
        return this.data.get(0) > 0;
    }

    /**
     * Adds the fuel slot, then each input above its output in one column (y 6 and y 55), with
     * columns 21 pixels apart. A null tier adds nothing and an unknown tier throws. This add order
     * is what makes each menu index equal its container index.
     */
    private void addTierSpecificSlots(Container container, Inventory playerInventory, String tierID) {
        if (tierID != null) switch (tierID) {
            case "compressed" -> {
                this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                this.addSlot(new Slot(container, INPUT0, 70, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 70, 55));
                this.addSlot(new Slot(container, INPUT1, 91, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 91, 55));
            }
            case "double_compressed" -> {
                this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                this.addSlot(new Slot(container, INPUT0, 64, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 64, 55));
                this.addSlot(new Slot(container, INPUT1, 85, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 85, 55));
                this.addSlot(new Slot(container, INPUT2, 106, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 106, 55));
                this.addSlot(new Slot(container, INPUT3, 127, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 127, 55));
            }
            case "triple_compressed" -> {
                this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                this.addSlot(new Slot(container, INPUT0, 43, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 43, 55));
                this.addSlot(new Slot(container, INPUT1, 64, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 64, 55));
                this.addSlot(new Slot(container, INPUT2, 85, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 85, 55));
                this.addSlot(new Slot(container, INPUT3, 106, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 106, 55));
                this.addSlot(new Slot(container, INPUT4, 127, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT4, 127, 55));
                this.addSlot(new Slot(container, INPUT5, 148, 6));
                this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT5, 148, 55));
            }
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        }

    }

    /**
     * Returns a new array of the tier's input indices, which serve as both container and menu slot
     * indices.
     */
    public static int[] SlotForInput(String tierID) {
        return switch (tierID) {
            case "compressed" -> new int[]{INPUT0, INPUT1};
            case "double_compressed" -> new int[]{INPUT0, INPUT1, INPUT2, INPUT3};
            case "triple_compressed" -> new int[]{INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5};
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

    // Spreads the items of the inputs holding the first input's item evenly over the inputs of
    // this tier that hold no other item
    public void splitItemsInInputSlots(String tierId) {
        // An unknown tier only logs and returns, so no slot is changed.
        if (!tierID.equals("compressed") && !tierID.equals("double_compressed") && !tierID.equals("triple_compressed")) {
            System.err.println("Invalid tierID provided: " + tierID);
            return;
        }
        int[] inputSlotIndices = SlotForInput(tierID);
        // Returns before touching any slot if an index falls outside the menu.
        for (int index : inputSlotIndices) {
            if (index < 0 || index >= this.slots.size()) {
                System.err.println("Invalid slot index: " + index + " for tier: " + tierID);
                return;
            }
        }
        // The input stacks of the first input's item are copied and emptied first, then refilled.
        int totalItems = 0;
        List<ItemStack> existingStacks = new ArrayList<>();
        for (int index : inputSlotIndices) {
            Slot slot = this.slots.get(index);
            // The first filled input fixes the item. Stacks whose item or components differ stay
            // in place and count as not free.
            if (slot != null && slot.hasItem() && (existingStacks.isEmpty() || ItemStack.isSameItemSameComponents(slot.getItem(), existingStacks.get(0)))) {
                ItemStack stack = slot.getItem();
                totalItems += stack.getCount();
                existingStacks.add(stack.copy());
                slot.set(ItemStack.EMPTY);
            } else {
                System.out.println("Slot " + index + " is empty or unavailable.");
            }
        }
        if (existingStacks.isEmpty()) {
            System.err.println("No items found for redistribution in tier: " + tierID);
            return;
        }
        // Spreads the items evenly over the inputs left empty (another item keeps its slot), with
        // the remainder going to the first slots. For example, 10 items over 4 inputs gives 3, 3,
        // 2, 2.
        int free = 0;
        for (int index : inputSlotIndices) {
            if (!this.slots.get(index).hasItem()) free++;
        }
        int stackSize = totalItems / free;
        int remainder = totalItems % free;
        for (int i = 0, k = 0; i < inputSlotIndices.length; ++i) {
            Slot slot = this.slots.get(inputSlotIndices[i]);
            if (slot.hasItem()) continue;
            int count = stackSize + (k++ < remainder ? 1 : 0);
            // count is 0 only when there are fewer items than free slots. For example, 2 items
            // over 4 slots gives 1, 1, 0, 0, and the last two slots stay empty.
            if (count > 0 && !existingStacks.isEmpty()) {
                ItemStack newStack = existingStacks.get(0).copy();
                newStack.setCount(count);
                slot.set(newStack);
            } else if (count == 0) {
                slot.set(ItemStack.EMPTY);
            }
        }
        // Sends the rewritten slots and data to the players viewing the menu.
        this.broadcastChanges();
    }

    /**
     * After the normal sync, writes each of data's values to the menu data slot with the same id,
     * 0 to 13.
     */
    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        for (int i = 0; i < this.data.getCount(); ++i) {
            this.setData(i, this.data.get(i));
        }
    }

}
