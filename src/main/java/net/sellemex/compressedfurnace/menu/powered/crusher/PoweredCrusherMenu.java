package net.sellemex.compressedfurnace.menu.powered.crusher;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.slots.InputSlot;
import net.sellemex.compressedfurnace.menu.slots.ResultSlot;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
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
 * Abstract menu for a tiered powered crusher. Even container indices are inputs and odd ones are
 * results, as in the constants.
 */
public abstract class PoweredCrusherMenu extends AbstractContainerMenu {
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
  private final RecipeType<? extends AbstractCookingRecipe> recipeType = MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get();
  protected String tierID; // Tier ID string of this menu

  // Constructor with fresh container data
  public PoweredCrusherMenu(MenuType<?> menuType, int id, Level level, Inventory inventory, BlockPos pos, String tierID) {
    // data holds 15 entries with energy at 0 and max at 1. extraData holds the auto split flag and
    // waiting XP.
    this(menuType, id, level, inventory, pos, tierID, new SimpleContainerData(15), new SimpleContainerData(2));
  }

  // Main constructor
  public PoweredCrusherMenu(MenuType<?> type, int id, Level level, Inventory inventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData) {
    super(type, id);
    // The block entity is the one at pos, the crusher whose menu was opened.
    // There is no type check before the cast. Another block entity type throws ClassCastException,
    // and no block entity leaves container null.
    this.container = (AbstractCompressedPoweredEntityBlock) level.getBlockEntity(pos);
    this.data = data;
    this.extraData = extraData;
    this.level = level;
    this.tierID = tierID; // Initialize the tierID field with the passed string

    // Tier slots come first, so menu indices 0 to 11 equal container indices used by SlotForInput.
    addTierSpecificSlots(this.container, inventory, tierID);

    // Player inventory slots
    for(int i = 0; i < 3; ++i) {
      for(int j = 0; j < 9; ++j) {
        // Main inventory begins at index 9, after the hotbar. For example, row 2, column 0 is
        // index 27 at x 8, y 120.
        addSlot(new Slot(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
      }
    }
    // Player hotbar
    for(int k = 0; k < 9; ++k) {
      addSlot(new Slot(inventory, k, 8 + k * 18, 142));
    }

    // Add data slots for UI synchronization
    addDataSlots(data);
    // data keeps data-slot indices 0 to 14 because it is registered first.
    addDataSlots(extraData);
  }

  // Get the block entity for this menu
  public AbstractCompressedPoweredEntityBlock getBlockEntity() {
    return (AbstractCompressedPoweredEntityBlock) container;
  }

  // Check if auto split is enabled
  public boolean autoSplitEnabled() {
    // Only 1 enables auto split.
    return extraData.get(0) == 1;
  }

  // Check if there is XP waiting to be withdrawn
  public boolean hasXPWaiting() {
    return extraData.get(1) > 0;
  }

  // Add slots specific to the tier of the crusher
  private void addTierSpecificSlots(Container container, Inventory inventory, String tierID) {
    // A null tier adds no tier slots, leaving player slots at menu index 0.
    if (tierID != null) {
      switch (tierID) {
        case "compressed":
          // Inputs use InputSlot and results use ResultSlot, both bound to the same container.
          addSlot(new InputSlot(container, INPUT0, 70, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT0, 70, 55));
          addSlot(new InputSlot(container, INPUT1, 91, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT1, 91, 55));
          break;

        case "double_compressed":
          addSlot(new InputSlot(container, INPUT0, 64, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT0, 64, 55));
          addSlot(new InputSlot(container, INPUT1, 85, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT1, 85, 55));
          addSlot(new InputSlot(container, INPUT2, 106, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT2, 106,55));
          addSlot(new InputSlot(container, INPUT3, 127, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT3, 127, 55));
          break;

        case "triple_compressed":
          addSlot(new InputSlot(container, INPUT0, 43, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT0, 43, 55));
          addSlot(new InputSlot(container, INPUT1, 64, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT1, 64, 55));
          addSlot(new InputSlot(container, INPUT2, 85, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT2, 85, 55));
          addSlot(new InputSlot(container, INPUT3, 106, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT3, 106, 55));
          addSlot(new InputSlot(container, INPUT4, 127, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT4, 127, 55));
          addSlot(new InputSlot(container, INPUT5, 148, 6));
          addSlot(new ResultSlot(inventory.player, container, OUTPUT5, 148, 55));
          break;

        default:
          // An unknown non-null tier aborts construction.
          throw new IllegalStateException("Unexpected tier: " + tierID);
      }
    }
  }

  public boolean stillValid(Player player) {
    return this.container.stillValid(player);
  }

  // Check if an item has a crusher recipe
  boolean canSmelt(ItemStack itemStack) {
    // True only when a crusher recipe matches this single item.
    return level.getRecipeManager().getRecipeFor(recipeType, new SingleRecipeInput(itemStack), level).isPresent();
  }

  // Get the energy of the crusher
  public int getEnergy() {
    return this.data.get(0);
  }

  // Get the maximum energy of the crusher
  public int getMaxEnergy() {
    return this.data.get(1);
  }

  // Get the progress of a specific slot
  public int getProgressForSlot(int slotIndex) {
    // The index is passed straight to data. getMaxProgressForSlot reads the same array, so the
    // caller's index picks the value.
    return this.data.get(slotIndex);
  }

  // Get the maximum progress for a specific slot
  public int getMaxProgressForSlot(int slotIndex) {
    return this.data.get(slotIndex);
  }

  // Check if the crusher is lit
  public boolean isLit() {
    // Same entry as getEnergy; lit means energy above zero.
    return this.data.get(0) > 0;
  }

  /**
   * The parameter shadows the tierID field, so the caller's value picks the input slots.
   */
  public void splitItemsInInputSlots(String tierID) {
    if (!tierID.equals("compressed") && !tierID.equals("double_compressed") && !tierID.equals("triple_compressed")) {
      // An unknown tier returns silently with no slot changed.
      return;
    }
    // Retrieve input slot indices based on tierID
    int[] inputSlotIndices = SlotForInput(tierID);

    // Validate slot indices
    for (int index : inputSlotIndices) {
      if (index < 0 || index >= this.slots.size()) {
        return;
      }
    }

    // Redistribute items among input slots
    int totalItems = 0;
    // Only inputs holding the first input's item are totalled; an input holding another item keeps
    // it. The first copied stack becomes the template for every refilled input.
    List<ItemStack> existingStacks = new ArrayList<>();
    for (int index : inputSlotIndices) {
      Slot slot = this.slots.get(index);
      if (slot != null && slot.hasItem() && (existingStacks.isEmpty() || ItemStack.isSameItemSameComponents(slot.getItem(), existingStacks.get(0)))) { // Check if slot is not null
        ItemStack stack = slot.getItem();
        totalItems += stack.getCount();
        existingStacks.add(stack.copy());
        slot.set(ItemStack.EMPTY); // Clear the slot
      }
    }

    if (existingStacks.isEmpty()) {
      return;
    }

    // The items go to the inputs left empty. Example: 7 items over 2 inputs gives 3 remainder 1,
    // so slot 0 gets 4 and slot 2 gets 3.
    int free = 0;
    for (int index : inputSlotIndices) {
      if (!this.slots.get(index).hasItem()) free++;
    }
    int stackSize = totalItems / free;
    int remainder = totalItems % free;

    for (int i = 0, k = 0; i < inputSlotIndices.length; i++) {
      Slot slot = this.slots.get(inputSlotIndices[i]);
      if (slot.hasItem()) continue;
      // The first remainder slots get one extra item each.
      int count = stackSize + (k++ < remainder ? 1 : 0);

      if (count > 0 && !existingStacks.isEmpty()) {
        ItemStack newStack = existingStacks.get(0).copy(); // Create a new stack copy
        newStack.setCount(count); // Set the new stack count
        slot.set(newStack); // Update the slot with the new stack
      } else if (count == 0) {
        // This applies when items are fewer than inputs; the later inputs end empty.
        slot.set(ItemStack.EMPTY); // Clear the slot if distributing zero items
      }
    }

    broadcastChanges();
  }



  /**
   * Re-sends each data entry through its data slot after the normal sync; extraData entries are not
   * rewritten.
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
        // Container indices of the inputs, equal to menu slot indices because tier slots are added
        // first.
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
        throw new IllegalStateException("Unexpected value: " + tierID);
    }

    // Return the array of slot indices
    return slotIndices;
  }
}
