/*
 * Builds the slot layout and synced progress data for a multi-slot furnace in one of three tiers,
 * and can redistribute one item across its input slots. The constructor looks up the block entity
 * at the given position and adds the tier's fuel and input/output pairs. It then adds the player's
 * main inventory and hotbar and registers both data arrays for syncing. Machine slots are added
 * first, so the FUEL/INPUT/OUTPUT constants double as menu indices, and splitItemsInInputSlots
 * relies on this when it indexes this.slots with SlotForInput. Recipes and burn times come from
 * vanilla smelting, and an unknown tier throws.
 */
package net.sellemex.compressedfurnace.menu.furnace;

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

public abstract class AbstractMultiFurnaceMenu extends AbstractContainerMenu {
    /**
     * Container indices: fuel is at 0, and input n and output n are at 2n+1 and 2n+2, so the six
     * pairs run from 1/2 up to 11/12.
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
     * These are static, so they are shared across all menus of this class and overwritten by each
     * new menu's tier.
     */
    private static int INV_SLOT_START;
    private static int INV_SLOT_END;
    private static int USE_ROW_SLOT_START;
    private static int USE_ROW_SLOT_END;
    private final Container container;
    /**
     * According to the getters, indices 0 and 1 drive the lit flame and indices 2 and 3 drive the
     * burn progress bar.
     */
    private final ContainerData data;
    /**
     * Index 0 is the auto-split flag and index 1 the waiting experience.
     */
    private final ContainerData extraData;
    
    protected final Level level;
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;
    private final RecipeBookType recipeBookType;
    protected String tierID;

    public AbstractMultiFurnaceMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID) {
        // This overload supplies fresh arrays of 14 and 2 ints, which are filled through the data
        // slots the main constructor registers.
        this(menuType, windowId, level, playerInventory, pos, tierID, new SimpleContainerData(14), new SimpleContainerData(2));
    }

    public AbstractMultiFurnaceMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData) {
        super(menuType, windowId);
        // The block entity is the one at pos, the block whose menu was opened. If it is anything
        // else, the check below throws.
        if (!(level.getBlockEntity(pos) instanceof AbstractCompressedEntityBlock)) {
            throw new IllegalStateException("Container provider is not a MultiFurnaceBlockEntity in AbstractFurnaceMenu");
        }
        // This block entity backs every machine slot and decides stillValid.
        container = (AbstractCompressedEntityBlock) level.getBlockEntity(pos);
        this.data = data;
        this.extraData = extraData;

        // Both recipe checks and fuel burn times use vanilla smelting here.
        recipeType = RecipeType.SMELTING;
        recipeBookType = RecipeBookType.FURNACE;
        // Recipe lookups use the player's level; the level parameter only locates the block
        // entity.
        this.level = playerInventory.player.level();

        this.tierID = tierID;
        // For example, the double tier has 9 machine slots (0–8), so the main inventory spans menu
        // slots 9–35 and the hotbar 36–44.
        INV_SLOT_START = getInvSlotStart(tierID);
        INV_SLOT_END = getInvSlotEnd(tierID);
        USE_ROW_SLOT_START = getUseSlotStart(tierID);
        USE_ROW_SLOT_END = getUseSlotEnd(tierID);

        // This has to come before the inventory loops so that machine slots take menu indices 0
        // upward, which the slot ranges and splitItemsInInputSlots depend on.
        addTierSpecificSlots(container, playerInventory, tierID);

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Player inventory indices 9–35 fill three rows of nine, 18 pixels apart, starting
                // at y = 84.
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            // The hotbar, player inventory indices 0–8, sits at y = 142.
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }

        // data is registered first, so data slot i corresponds to data index i, which
        // broadcastChanges uses.
        this.addDataSlots(data);
        this.addDataSlots(extraData);
    }

    public AbstractCompressedEntityBlock getBlockEntity() {
        return (AbstractCompressedEntityBlock) container;
    }

    public boolean autoSplitEnabled() {
        // Auto-split counts as on only when the synced flag is exactly 1.
        return extraData.get(0) == 1;
    }

    public boolean hasXPWaiting() {
        // Any positive stored value counts as experience waiting.
        return extraData.get(1) > 0;
    }

    public static int getInvSlotStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 5;
            case "double_compressed" -> 9;
            case "triple_compressed" -> 13;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public static int getInvSlotEnd(String tierID) {
        return switch (tierID) {
            case "compressed" -> 31;
            case "double_compressed" -> 35;
            case "triple_compressed" -> 39;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public static int getUseSlotStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 32;
            case "double_compressed" -> 36;
            case "triple_compressed" -> 40;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public static int getUseSlotEnd(String tierID) {
        return switch (tierID) {
            case "compressed" -> 40;
            case "double_compressed" -> 44;
            case "triple_compressed" -> 48;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    boolean canSmelt(ItemStack itemStack) {
        // True when a smelting recipe matches the single stack.
        return this.level.getRecipeManager().getRecipeFor(this.recipeType, new SingleRecipeInput(itemStack), this.level).isPresent();
    }

    protected boolean isFuel(ItemStack stack) {
        // A stack counts as fuel when its smelting burn time is positive.
        return stack.getBurnTime(this.recipeType) > 0;
    }

    public float getBurnProgress() {
        int progress = this.data.get(2);
        int total = this.data.get(3);
        // Returns 0 if either value is 0, which avoids division by zero; otherwise the value is
        // clamped, so 30 of 120 gives 0.25.
        return total != 0 && progress != 0 ? Mth.clamp((float) progress / total, 0.0F, 1.0F) : 0.0F;
    }

    public int getProgressForSlot(int index) {
        // Reads the raw synced value at the given index.
        return this.data.get(index);
    }

    public int getMaxProgressForSlot(int index) {
        return this.data.get(index);
    }

    public float getLitProgress() {
        int burnTime = this.data.get(1);
        if (burnTime == 0) {
            // The 200 fallback keeps the division defined when no burn total has been set; for
            // example, 50 remaining gives 0.25.
            burnTime = 200;
        }
        return Mth.clamp((float) this.data.get(0) / burnTime, 0.0F, 1.0F);
    }

    public boolean isLit() {
        // The furnace counts as lit while index 0 is positive.
        return this.data.get(0) > 0;
    }

    /**
     * Inputs are placed at y = 6 and outputs at y = 55 in columns 21 pixels apart, and adding more
     * tiers moves the first column left (70, 64, 43).
     */
    private void addTierSpecificSlots(Container container, Inventory playerInventory, String tierID) {
        if (tierID != null) {
            switch (tierID) {
                case "compressed":
                    this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                    // Inputs here are plain Slots, which place no item restriction of their own,
                    // unlike the fuel and result slots.
                    this.addSlot(new Slot(container, INPUT0, 70, 6));
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 70, 55));
                    this.addSlot(new Slot(container, INPUT1, 91, 6));
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 91, 55));
                    break;
                case "double_compressed":
                    this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                    this.addSlot(new Slot(container, INPUT0, 64, 6));
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 64, 55));
                    this.addSlot(new Slot(container, INPUT1, 85, 6));
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 85, 55));
                    this.addSlot(new Slot(container, INPUT2, 106, 6));
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 106, 55));
                    this.addSlot(new Slot(container, INPUT3, 127, 6));
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 127, 55));
                    break;
                case "triple_compressed":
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
                    break;
                default:
                    throw new IllegalStateException("Unexpected tier: " + tierID);
            }
        }
    }

    public static int[] SlotForInput(String tierID) {
        // These are container indices that also serve as menu indices, because machine slots are
        // added first.
        return switch (tierID) {
            case "compressed" -> new int[]{INPUT0, INPUT1};
            case "double_compressed" -> new int[]{INPUT0, INPUT1, INPUT2, INPUT3};
            case "triple_compressed" -> new int[]{INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5};
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

    /**
     * Pools the inputs that hold the first input's item and spreads the total evenly over the
     * inputs not holding another item, which keep theirs. For example, 10 items over 4 slots gives
     * 3, 3, 2, 2.
     */
    public void splitItemsInInputSlots(String tierId) {
        // Ensure tierID is valid
        if (!tierID.equals("compressed") && !tierID.equals("double_compressed") && !tierID.equals("triple_compressed")) {
            System.err.println("Invalid tierID provided: " + tierID);
            return;
        }
    
        // Retrieve the input slot(s) for the tier
        int[] inputSlotIndices = SlotForInput(tierID);
    
        // Validate slot indices
        for (int index : inputSlotIndices) {
            if (index < 0 || index >= this.slots.size()) {
                System.err.println("Invalid slot index: " + index + " for tier: " + tierID);
                return;
            }
        }
    
        // Collect and clear the input slots that hold the first input's item
        int totalItems = 0;
        // This holds copies of every pooled stack; only the first copy is used as the template
        // when filling slots.
        List<ItemStack> existingStacks = new ArrayList<>();
        
        for (int index : inputSlotIndices) {
            Slot slot = this.slots.get(index);
            // A slot joins the pool if it holds an item that matches the first pooled stack in
            // both item and components. The first non-empty input sets which item that is, and
            // slots holding a different item are left alone.
            if (slot != null && slot.hasItem() && (existingStacks.isEmpty() || ItemStack.isSameItemSameComponents(slot.getItem(), existingStacks.get(0)))) {
                ItemStack stack = slot.getItem();
                totalItems += stack.getCount();
                // The stack is copied before the slot is cleared, so the template keeps the item
                // and its components.
                existingStacks.add(stack.copy());
                // Clearing the pooled slots is what lets them count as free further down.
                slot.set(ItemStack.EMPTY); // Clear slot
            } else {
                // This branch also runs for slots that still hold a different item.
                System.out.println("Slot " + index + " is empty or unavailable.");
            }
        }
    
        // Abort if no items were found to redistribute
        if (existingStacks.isEmpty()) {
            // At this point no slot has been cleared, so returning here leaves every input as it
            // was.
            System.err.println("No items found for redistribution in tier: " + tierID);
            return;
        }
    
        // Slots still holding another item keep it; the pooled items go to the empty ones
        int free = 0;
        // free is at least 1 here, because every pooled slot was just emptied. Example for the
        // double tier: 7 iron, 4 gold, 3 iron and an empty slot pool 10 iron. Gold stays put and
        // free = 3, so 10 / 3 = 3 with remainder 1, and the iron slots end up with 4, 3 and 3.
        for (int index : inputSlotIndices) {
            if (!this.slots.get(index).hasItem()) free++;
        }

        // Calculate how many items should be in each slot
        int stackSize = totalItems / free;    // Base count for each slot
        // The remainder is always smaller than free, so each extra item goes to a different slot.
        int remainder = totalItems % free;    // Any remainder items to add
    
        // Place items back into the slots
        for (int i = 0, k = 0; i < inputSlotIndices.length; i++) {
            Slot slot = this.slots.get(inputSlotIndices[i]);
            // Slots holding the other item are skipped without advancing k, so the extra items go
            // to the first free slots in index order.
            if (slot.hasItem()) continue;
            int count = stackSize + (k++ < remainder ? 1 : 0);  // Spread remainder across slots
            
            if (count > 0 && !existingStacks.isEmpty()) {
                // Use the first non-empty stack and copy it for each slot
                ItemStack newStack = existingStacks.get(0).copy();
                newStack.setCount(count);
                slot.set(newStack);
            } else if (count == 0) {
                // This happens when there are fewer items than free slots; for example, 2 items
                // over 4 free slots gives 1, 1, 0, 0.
                slot.set(ItemStack.EMPTY);  // Empty remaining slots
            }
        }
    
        // Notify the client about the changes
        this.broadcastChanges();
    }

    /**
     * After the normal sync, each data value is written back through setData, and since data's
     * slots were registered first, data slot i is data index i.
     */
    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        for(int i = 0;i<this.data.getCount();++i){
            this.setData(i, this.data.get(i));
        } 
    }
    
}
