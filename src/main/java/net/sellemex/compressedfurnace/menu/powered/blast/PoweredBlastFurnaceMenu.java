package net.sellemex.compressedfurnace.menu.powered.blast;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.slots.ResultSlot;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Abstract menu for a tiered powered blast furnace. Container slots alternate input and result:
 * even indices are inputs, odd ones are results, which matches the INPUT/OUTPUT constants.
 */
public abstract class PoweredBlastFurnaceMenu extends AbstractContainerMenu {
  // Slot indices for 6 input and 6 result slots
  public static final int INPUT0 = 0;
  public static final int OUTPUT0 = 1;
  public static final int INPUT1 = 2;
  public static final int OUTPUT1 = 3;
  public static final int INPUT2 = 4;
  public static final int OUTPUT2 = 5;
  public static final int INPUT3 = 6;
  public static final int OUTPUT3= 7;
  public static final int INPUT4 = 8;
  public static final int OUTPUT4 = 9;
  public static final int INPUT5 = 10;
  public static final int OUTPUT5 = 11;

  private final Container container;
  private final ContainerData data;
  private final ContainerData extraData;
  protected final Level level;
  private final RecipeType<? extends AbstractCookingRecipe> recipeType = RecipeType.BLASTING;
  protected String tierID; // Tier ID string of this menu

  // Constructor with fresh container data
  public PoweredBlastFurnaceMenu(MenuType<?> menuType, int id, Level level, Inventory inventory, BlockPos pos, String tierID) {
    // data gets 15 entries, with energy at 0 and max energy at 1. extraData gets 2 entries: the auto
    // split flag and the waiting XP.
    this(menuType, id, level, inventory, pos, tierID, new SimpleContainerData(15), new SimpleContainerData(2));
  }

  // Main constructor
  public PoweredBlastFurnaceMenu(MenuType<?> type, int id, Level level, Inventory inventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData) {
    super(type, id);
    // The block entity is the one at pos, the furnace whose menu was opened.
    // If the block at pos is not a powered blast furnace, the menu is never built.
    if (level.getBlockEntity(pos) instanceof AbstractCompressedPoweredEntityBlock) {
      this.container = (AbstractCompressedPoweredEntityBlock) level.getBlockEntity(pos);
    } else {
      throw new IllegalStateException("Container provider is not a PoweredBlastFurnaceBlockEntity in PoweredBlastFurnaceMenu");
    }
    this.data = data;
    this.extraData = extraData;
    this.level = level;
    this.tierID = tierID; // Initialize the tierID field with the passed string

    // Tier slots are added first, so menu slot indices 0 to 11 equal container indices.
    // SlotForInput and splitItemsInInputSlots rely on this.
    addTierSpecificSlots(this.container, inventory, tierID);

    // Player inventory slots
    for(int i = 0; i < 3; ++i) {
      for(int j = 0; j < 9; ++j) {
        // Main inventory starts at index 9, after the hotbar. For example, row 1, column 2 is
        // index 20, placed at x 44, y 102.
        addSlot(new Slot(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
      }
    }
    // Player hotbar
    for(int k = 0; k < 9; ++k) {
      addSlot(new Slot(inventory, k, 8 + k * 18, 142));
    }

    // Add data slots for UI synchronization
    addDataSlots(data);
    // data is registered before extraData, so data keeps data-slot indices 0 to 14.
    addDataSlots(extraData);
  }

  // Get the block entity for this menu
  public AbstractCompressedPoweredEntityBlock getBlockEntity() {
    return (AbstractCompressedPoweredEntityBlock) container;
  }

  // Check if auto split is enabled
  public boolean autoSplitEnabled() {
    // Only the value 1 means on; any other value reads as off.
    return extraData.get(0) == 1;
  }

  // Check if there is XP waiting to be withdrawn
  public boolean hasXPWaiting() {
    return extraData.get(1) > 0;
  }

  // Add slots specific to the tier of the Blast Furnace
  private void addTierSpecificSlots(Container container, Inventory inventory, String tierID) {
    // A null tier adds no tier slots, so player slots start at menu index 0.
    if (tierID != null) {
      switch (tierID) {
        case "compressed":
          addSlot(new Slot(container, INPUT0, 70, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT0, 70, 55));
          addSlot(new Slot(container, INPUT1, 91, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT1, 91, 55));
          break;

        case "double_compressed":
          addSlot(new Slot(container, INPUT0, 64, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT0, 64, 55));
          addSlot(new Slot(container, INPUT1, 85, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT1, 85, 55));
          addSlot(new Slot(container, INPUT2, 106, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT2, 106,55));
          addSlot(new Slot(container, INPUT3, 127, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT3, 127, 55));
          break;

        case "triple_compressed":
          addSlot(new Slot(container, INPUT0, 43, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT0, 43, 55));
          addSlot(new Slot(container, INPUT1, 64, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT1, 64, 55));
          addSlot(new Slot(container, INPUT2, 85, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT2, 85, 55));
          addSlot(new Slot(container, INPUT3, 106, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT3, 106, 55));
          addSlot(new Slot(container, INPUT4, 127, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT4, 127, 55));
          addSlot(new Slot(container, INPUT5, 148, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT5, 148, 55));
          break;

        default:
          // A non-null tier outside the three known ones aborts construction.
          throw new IllegalStateException("Unexpected tier: " + tierID);
      }
    }
  }

  public boolean stillValid(Player player) {
    return this.container.stillValid(player);
  }

  // Check if an item can be smelted
  boolean canSmelt(ItemStack itemStack) {
    // Package-private; true only when a blasting recipe exists for this single item.
    return level.getRecipeManager().getRecipeFor(recipeType, new SingleRecipeInput(itemStack), level).isPresent();
  }

  // Get the energy of the furnace
  public int getEnergy() {
    return this.data.get(0);
  }

  // Get the maximum energy of the furnace
  public int getMaxEnergy() {
    return this.data.get(1);
  }

  // Get the progress of a specific slot
  public int getProgressForSlot(int slotIndex) {
    // The caller passes the raw data index. This method and getMaxProgressForSlot read the same
    // array, so the index alone decides which value comes back.
    return this.data.get(slotIndex);
  }

  // Get the maximum progress for a specific slot
  public int getMaxProgressForSlot(int slotIndex) {
    return this.data.get(slotIndex);
  }

  // Check if the furnace is lit
  public boolean isLit() {
    // Reads the same entry as getEnergy, so the furnace counts as lit whenever energy is positive.
    return this.data.get(0) > 0;
  }

  // Uses the menu's own tierID field; the parameter is not read
  public void splitItemsInInputSlots(String tierId) {
    // Check if tierID is valid
    if (!tierID.equals("compressed") && !tierID.equals("double_compressed") && !tierID.equals("triple_compressed")) {
      // Logs and returns with no slot changed.
      System.err.println("Invalid tierID provided: " + tierID);
      return;
    }

    // Retrieve input slot indices based on tierID
    int[] inputSlotIndices = SlotForInput(tierID);

    // Validate slot indices
    for (int index : inputSlotIndices) {
      // For the three known tiers, the highest input index (10) is always below the slot count of
      // at least 40.
      if (index < 0 || index >= this.slots.size()) {
        System.err.println("Invalid slot index: " + index + " for tier: " + tierID);
        return;
      }
    }

    // Redistribute items among input slots
    int totalItems = 0;
    // Only inputs holding the first input's item are counted; an input holding another item keeps
    // it. The first copy is later used as the template for the refilled slots.
    List<ItemStack> existingStacks = new ArrayList<>();
    for (int index : inputSlotIndices) {
      Slot slot = this.slots.get(index);
      if (slot != null && slot.hasItem() && (existingStacks.isEmpty() || ItemStack.isSameItemSameComponents(slot.getItem(), existingStacks.get(0)))) { // Check if slot is not null
        ItemStack stack = slot.getItem();
        totalItems += stack.getCount();
        // The copy keeps the item and its data after the slot is cleared below.
        existingStacks.add(stack.copy());
        slot.set(ItemStack.EMPTY); // Clear the slot
      } else {
        System.out.println("Slot " + index + " is empty or unavailable.");
      }
    }

    // All inputs were empty, so nothing was cleared and no sync is sent.
    if (existingStacks.isEmpty()) {
      System.err.println("No items found for redistribution in tier: " + tierID);
      return;
    }

    // The items go to the inputs left empty. Example: 10 items over 6 inputs gives stackSize 1 and
    // remainder 4, so the slots get 2, 2, 2, 2, 1, 1.
    int free = 0;
    for (int index : inputSlotIndices) {
      if (!this.slots.get(index).hasItem()) free++;
    }
    int stackSize = totalItems / free;
    int remainder = totalItems % free;

    for (int i = 0, k = 0; i < inputSlotIndices.length; i++) {
      Slot slot = this.slots.get(inputSlotIndices[i]);
      if (slot.hasItem()) continue;
      int count = stackSize + (k++ < remainder ? 1 : 0);

      // existingStacks is non-empty here because of the early return above, so only count matters.
      if (count > 0 && !existingStacks.isEmpty()) {
        ItemStack newStack = existingStacks.get(0).copy(); // Create a new stack copy
        newStack.setCount(count); // Set the new stack count
        slot.set(newStack); // Update the slot with the new stack
      } else if (count == 0) {
        // This happens when there are fewer items than input slots; the trailing inputs stay
        // empty.
        slot.set(ItemStack.EMPTY); // Clear the slot if distributing zero items
      }
    }

    broadcastChanges();
  }



  /**
   * After the normal sync, each data entry is written back through its data slot. The indices line
   * up because data was registered first; extraData is not rewritten.
   */
  public void broadcastChanges() {
    super.broadcastChanges();
    // Ensuring accurate state sync
    for (int i = 0; i < this.data.getCount(); i++) {
      this.setData(i, this.data.get(i));
    }
  }


  // Get the slot indices for input items based on tier
  public static int[] SlotForInput(String tierID) {
    // Declare an integer array to store the slot indices
    int[] slotIndices;

    // Use a switch statement to determine the slot indices based on the tierID
    switch (tierID) {
      // For the compressed tier, return the first and third slot indices
      case "compressed":
        // These are container indices, which equal menu indices because tier slots come first.
        slotIndices = new int[]{INPUT0, INPUT1};
        break;
      // For the double compressed tier, return the first, third, fifth, and seventh slot indices
      case "double_compressed":
        slotIndices = new int[]{INPUT0, INPUT1, INPUT2, INPUT3};
        break;
      // For the triple compressed tier, return the first, third, fifth, seventh, ninth, and eleventh slot indices
      case "triple_compressed":
        slotIndices = new int[]{INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5};
        break;
      // If the tierID does not match any of the expected values, throw an IllegalStateException
      default:
        // splitItemsInInputSlots checks the tier beforehand, so it returns instead of reaching
        // this.
        throw new IllegalStateException("Unexpected value: " + tierID);
    }

    // Return the array of slot indices
    return slotIndices;
  }
}
