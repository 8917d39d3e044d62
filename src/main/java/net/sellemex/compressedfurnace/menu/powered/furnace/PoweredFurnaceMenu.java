/*
 * Builds the container menu for a powered furnace of one of three tiers, backed by the block
 * entity at the opened position. The tier's input and result slot pairs are added first, so menu
 * slot indices match container slot indices. The player's 36 inventory slots come next. Two synced
 * data sets follow: data holds energy, max energy and per-slot values, and auxData holds the
 * auto-split and XP flags. The split routine pools matching input stacks, refills the free inputs
 * evenly, then calls broadcastChanges to push the result and re-apply the data values.
 */
package net.sellemex.compressedfurnace.menu.powered.furnace;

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
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public abstract class PoweredFurnaceMenu extends AbstractContainerMenu {
   public static final int INPUT0 = 0;
   public static final int OUTPUT0 = 1;
   public static final int INPUT1 = 2;
   public static final int OUTPUT1 = 3;
   public static final int INPUT2 = 4;
   public static final int OUTPUT2 = 5;
   public static final int INPUT3 = 6;
   public static final int OUTPUT3 = 7;
   public static final int INPUT4 = 8;
   public static final int OUTPUT4 = 9;
   public static final int INPUT5 = 10;
   public static final int OUTPUT5 = 11;
   private final Container container;
   private final ContainerData data;
   private final ContainerData auxData;
   protected final Level level;
   /**
    * Recipe lookups in canSmelt always use smelting recipes, whatever menu type was passed in.
    */
   private final RecipeType<? extends AbstractCookingRecipe> recipeType = RecipeType.SMELTING;
   private final RecipeBookType recipeBookType;
  protected String tierID;

   public PoweredFurnaceMenu(MenuType<?> menuType, int containerId, Level level, Inventory playerInventory, BlockPos pos, String tierID) {
      // Starts with local arrays of 15 and 2 zero values, which are registered as data slots at
      // the end of the main constructor so their values can be synced.
      this(menuType, containerId, level,playerInventory, pos,tierID, new SimpleContainerData(15), new SimpleContainerData(2));
   }
   public PoweredFurnaceMenu(MenuType<?> menuType, int containerId, Level level, Inventory playerInventory, BlockPos pos, String tierID, ContainerData data, ContainerData auxData) {
      super(menuType, containerId);  // Call the superclass constructor with the menuType and containerId

      // The block entity is the one at pos, the furnace whose menu was opened
      if (level.getBlockEntity(pos) instanceof AbstractCompressedPoweredEntityBlock) {
         this.container = (AbstractCompressedPoweredEntityBlock)level.getBlockEntity(pos);
      } else {
         throw new IllegalStateException("Container provider is not a MultiFurnaceBlockEntity in PoweredFurnaceMenu");
      }
      this.data = data;
      this.auxData = auxData;
      this.level = level;
      this.tierID = tierID;
      this.recipeBookType = RecipeBookType.FURNACE;

      // With a null tier no furnace slots are added, so menu slot 0 is then the first player
      // inventory slot rather than INPUT0.
      if (tierID != null) {
         this.addTierSpecificSlots(this.container, playerInventory, tierID);
      }

      int i;
      // Player inventory indices 9 to 35 form the three main rows, since indices 0 to 8 are the
      // hotbar; for example, row 1 column 0 is index 18, drawn at x 8, y 102.
      for(i = 0; i < 3; ++i) {
         for(int j = 0; j < 9; ++j) {
            this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
      }

      // data is registered before auxData, so its values occupy the first data-slot indices;
      // broadcastChanges relies on this order.
      this.addDataSlots(data);
      this.addDataSlots(auxData);  // Register the auxiliary data slots
   }

   public AbstractCompressedPoweredEntityBlock getBlockEntity() {
      return (AbstractCompressedPoweredEntityBlock)this.container;
   }

   public boolean autoSplitEnabled() {
      // auxData index 0 is an on/off flag, and only the exact value 1 counts as enabled.
      return this.auxData.get(0) == 1;
   }

   public boolean hasXPWaiting() {
      return this.auxData.get(1) > 0;
   }

   /**
    * Adds each input followed by its result slot, so INPUTn and OUTPUTn land at menu indices 2n
    * and 2n+1. Columns are 21 pixels apart, with inputs at y 6 and results at y 55. An unknown
    * tier throws.
    */
   private void addTierSpecificSlots(Container container, Inventory playerInventory, String tierID) {
      if (tierID != null) {
         switch(tierID) {
         case "compressed":
            this.addSlot(new Slot(container, INPUT0, 70, 6));
            this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 70, 55));
            this.addSlot(new Slot(container, INPUT1, 91, 6));
            this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 91, 55));
            break;
         case "double_compressed":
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

   public boolean stillValid(Player player) {
      return this.container.stillValid(player);
   }

   /**
    * True when the level's recipe manager finds any smelting recipe for the single stack given.
    */
   boolean canSmelt(ItemStack itemStack) {
      return this.level.getRecipeManager().getRecipeFor(this.recipeType, new SingleRecipeInput(itemStack), this.level).isPresent();
   }

   public int getEnergy() {
      return this.data.get(0);
   }

   public int getMaxEnergy() {
      return this.data.get(1);
   }

   /**
    * Returns the raw data value at the caller's index, and performs no bounds or tier check.
    */
   public int getProgressForSlot(int index) {
      return this.data.get(index);
   }

   public int getMaxProgressForSlot(int index) {
      return this.data.get(index);
   }

   public boolean isLit() {
      // Lit is derived from stored energy, so the furnace shows as lit whenever energy is above
      // zero.
      return this.data.get(0) > 0;
   }

   /**
    * Pools the inputs of the tier stored in the tierID field that hold the first non-empty stack's
    * item; the argument is not read. It then spreads the items evenly over the inputs not holding
    * another item, which keep theirs, and earlier slots take the remainder. Example: 10 items over
    * 4 slots gives 3, 3, 2, 2.
    */
   public void splitItemsInInputSlots(String tierId) {
      if (!tierID.equals("compressed") && !tierID.equals("double_compressed") && !tierID.equals("triple_compressed")) {
         System.err.println("Invalid tierID provided: " + tierID);
      } else {
         int[] inputSlotIndices = SlotForInput(tierID);

         for(int slotIndex : inputSlotIndices) {
            // Each index is checked before any slot is modified, so a bad index leaves the inputs
            // untouched.
            if (slotIndex < 0 || slotIndex >= this.slots.size()) {
               System.err.println("Invalid slot index: " + slotIndex + " for tier: " + tierID);
               return;
            }
         }

         int totalItems = 0;
         List<ItemStack> existingStacks = new ArrayList<>();

         // The first filled input fixes the item to pool. Each later slot holding the same item
         // and components is copied and emptied, while slots holding another item keep their
         // stacks and count as occupied.
         for(int index : inputSlotIndices) {
            Slot slot = this.slots.get(index);
            if (slot != null && slot.hasItem() && (existingStacks.isEmpty() || ItemStack.isSameItemSameComponents(slot.getItem(), existingStacks.get(0)))) {
               ItemStack stack = slot.getItem();
               totalItems += stack.getCount();
               existingStacks.add(stack.copy());
               slot.set(ItemStack.EMPTY);
            } else {
               System.out.println("Slot " + index + " is empty or unavailable.");
            }
         }

         // When no input holds anything, nothing is changed and nothing is broadcast.
         if (existingStacks.isEmpty()) {
            System.err.println("No items found for redistribution in tier: " + tierID);
         } else {
            // At least one slot was just emptied, so free is never zero and the division is safe.
            // Because every emptied slot counts as free, no slot receives more items than the
            // largest stack that was pooled.
            int free = 0;
            for(int index : inputSlotIndices) {
               if (!this.slots.get(index).hasItem()) ++free;
            }
            int distributeAmount = totalItems / free;
            int modulo = totalItems % free;

            // k counts only free slots, so the remainder goes to the earliest free inputs.
            // Example: 13 items in the triple tier with INPUT2 holding another item gives free 5,
            // 2 each with remainder 3, so INPUT0, INPUT1 and INPUT3 get 3 while INPUT4 and INPUT5
            // get 2.
            for(int i = 0, k = 0; i < inputSlotIndices.length; ++i) {
               Slot slot = this.slots.get(inputSlotIndices[i]);
               if (slot.hasItem()) continue;
               int itemsToAssign = distributeAmount + (k++ < modulo ? 1 : 0);
               if (itemsToAssign > 0 && !existingStacks.isEmpty()) {
                  ItemStack newStack = existingStacks.get(0).copy();
                  newStack.setCount(itemsToAssign);
                  slot.set(newStack);
               } else if (itemsToAssign == 0) {
                  slot.set(ItemStack.EMPTY);
               }
            }

            this.broadcastChanges();
         }
      }
   }

   /**
    * After the normal sync, each value of data (but not auxData) is written again through the
    * menu's data slots at the same index.
    */
   public void broadcastChanges() {
      super.broadcastChanges();

      for(int i = 0; i < this.data.getCount(); ++i) {
         this.setData(i, this.data.get(i));
      }

   }


   /**
    * Returns the container indices of a tier's inputs in left-to-right order, and throws for any
    * other tier string.
    */
   public static int[] SlotForInput(String tierID) {
      int[] slotIndices;
      switch(tierID) {
      case "compressed":
         slotIndices = new int[]{INPUT0, INPUT1};
         break;
      case "double_compressed":
         slotIndices = new int[]{INPUT0, INPUT1, INPUT2, INPUT3};
         break;
      case "triple_compressed":
         slotIndices = new int[]{INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5};
         break;
      default:
         throw new IllegalStateException("Unexpected value: " + tierID);
      }

      return slotIndices;
   }
}
