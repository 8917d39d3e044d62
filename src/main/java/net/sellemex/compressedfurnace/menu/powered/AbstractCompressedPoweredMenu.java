package net.sellemex.compressedfurnace.menu.powered;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sellemex.compressedfurnace.entity.powered.AbstractCompressedPoweredEntityBlock;
import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.menu.slots.InputSlot;
import net.sellemex.compressedfurnace.menu.slots.ResultSlot;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * Base menu for the powered compressed furnace tiers. Container slots come in input/output pairs,
 * and the tier string passed by the subclass sets how many pairs exist: 2, 4 or 6.
 */
public abstract class AbstractCompressedPoweredMenu extends AbstractCompressedMenu {
    /**
     * Input n sits at 2n and its output at 2n+1. Subclasses compare menu slot indices against
     * these values, so this pairing and the add order below must stay in step.
     */
    public final int INPUT0 = 0;
    public final int OUTPUT0 = 1;
    public final int INPUT1 = 2;
    public final int OUTPUT1 = 3;
    public final int INPUT2 = 4;
    public final int OUTPUT2 = 5;
    public final int INPUT3 = 6;
    public final int OUTPUT3 = 7;
    public final int INPUT4 = 8;
    public final int OUTPUT4 = 9;
    public final int INPUT5 = 10;
    public final int OUTPUT5 = 11;



    /**
     * Creates fresh data holders of 15 and 9 values. getEnergy and getMaxEnergy read entries 0 and
     * 1 of the first one.
     */
    public AbstractCompressedPoweredMenu(MenuType<?> menuType, int containerId, Level level, Inventory playerInventory, BlockPos pos, String tierID, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        this(menuType, containerId, level, playerInventory, pos, tierID,
                new SimpleContainerData(15), new SimpleContainerData(9), recipeType);
    }

    public AbstractCompressedPoweredMenu(MenuType<?> menuType, int containerId, Level level, Inventory playerInventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(menuType, containerId, level, playerInventory, pos, tierID, data, extraData, recipeType);

        // Get the BlockEntity
        // The block entity is the one at pos, the machine whose menu was opened. It must be an
        // AbstractCompressedPoweredEntityBlock or the cast throws.
        container = (AbstractCompressedPoweredEntityBlock) level.getBlockEntity(pos);
    }

    @Override
    public AbstractCompressedPoweredEntityBlock getBlockEntity() {
        return (AbstractCompressedPoweredEntityBlock) container;
    }

    @Override
    protected void addTierSpecificSlots(Container container, Inventory playerInventory, String tierID) {
        // A null tier adds no furnace slots. Any other tier not listed throws.
        if (tierID != null) {
            switch (tierID) {
                // Inputs sit at y 6 and outputs at y 55, with columns 21 pixels apart. Each input
                // is added before its output so that menu indices match INPUT0..OUTPUT5. The x
                // values must match getSlotPositionX.
                case "compressed":
                    // Slots de entrada y salida específicos
                    this.addSlot(new InputSlot(container, INPUT0, 70, 6)); // Slot de entrada para compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 70, 55)); // Slot de salida para compressed
                    this.addSlot(new InputSlot(container, INPUT1, 91, 6)); // Slot de entrada para compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 91, 55)); // Slot de salida para compressed
                    break;
                case "double_compressed":
                    // Múltiples slots de entrada y salida
                    this.addSlot(new InputSlot(container, INPUT0, 64, 6)); // Slot de entrada para double compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 64, 55)); // Slot de salida para double compressed
                    this.addSlot(new InputSlot(container, INPUT1, 85, 6)); // Slot de entrada para double compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 85, 55)); // Slot de salida para double compressed
                    this.addSlot(new InputSlot(container, INPUT2, 106, 6)); // Slot de entrada para double compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 106, 55)); // Slot de salida para double compressed
                    this.addSlot(new InputSlot(container, INPUT3, 127, 6)); // Slot de entrada para double compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 127, 55)); // Slot de salida para double compressed
                    break;
                case "triple_compressed":
                    // Slots adicionales para triple compressed
                    this.addSlot(new InputSlot(container, INPUT0, 43, 6)); // Slot de entrada para triple compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 43, 55)); // Slot de salida para triple compressed
                    this.addSlot(new InputSlot(container, INPUT1, 64, 6)); // Slot de entrada para triple compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 64, 55)); // Slot de salida para triple compressed
                    this.addSlot(new InputSlot(container, INPUT2, 85, 6)); // Slot de entrada para triple compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 85, 55)); // Slot de salida para triple compressed
                    this.addSlot(new InputSlot(container, INPUT3, 106, 6)); // Slot de entrada para triple compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 106, 55)); // Slot de salida para triple compressed
                    this.addSlot(new InputSlot(container, INPUT4, 127, 6)); // Slot de entrada para triple compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT4, 127, 55)); // Slot de salida para triple compressed
                    this.addSlot(new InputSlot(container, INPUT5, 148, 6)); // Slot de entrada para triple compressed
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT5, 148, 55)); // Slot de salida para triple compressed
                    break;
                default:
                    throw new IllegalStateException("Unexpected tier: " + tierID);
            }
        }
    }

    /*
   * Obtiene la energía actual del bloque.
   * 
   * @return La energía actual.
    */
    public int getEnergy() {
        // Entry 0 of the synced data holds the current energy.
        return this.data.get(0);
    }

    /*
   * Obtiene la energía máxima del bloque.
   * 
   * @return La energía máxima.
    */
    public int getMaxEnergy() {
        // Entry 1 of the synced data holds the energy capacity.
        return this.data.get(1);
    }



    /**
     * Maps each input slot to the inputs that produce the item now sitting in its paired output.
     * Pairs with an empty output get no entry, so when every output is empty the map is empty.
     */
    @Override
    public Map<Integer, List<ItemStack>> getSlotInputSuggestions() {
        Map<Integer, List<ItemStack>> slotSuggestions = new HashMap<>();
        int[] inputSlots = SlotForInput(tierID);
        int[] outputSlots = SlotForOutput(tierID);

        // Pairs go by position: input i goes with output i. The min keeps both arrays in bounds.
        for (int i = 0; i < Math.min(inputSlots.length, outputSlots.length); i++) {
            int inputSlot = inputSlots[i];
            int outputSlot = outputSlots[i];

            ItemStack outputStack = this.getSlot(outputSlot).getItem();
            if (!outputStack.isEmpty()) {
                List<ItemStack> validInputs = this.getValidInputsForOutput(outputStack);
                slotSuggestions.put(inputSlot, validInputs);
            }
        }
        return slotSuggestions;
    }

    /**
     * Returns the input indices for the tier, in the same pair order as SlotForOutput. An unknown
     * tier throws IllegalStateException, and a null tier throws NullPointerException from the
     * string switch.
     */
    @Override
    public int[] SlotForInput(String tierID) {
        int[] slotIndices;
        switch (tierID) {
            case "compressed":
                slotIndices = new int[]{INPUT0, INPUT1}; // Slots de entrada para compressed
                break;
            case "double_compressed":
                slotIndices = new int[]{INPUT0, INPUT1, INPUT2, INPUT3}; // Slots de entrada para double compressed
                break;
            case "triple_compressed":
                slotIndices = new int[]{INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5}; // Slots de entrada para triple compressed
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + tierID);
        }
        return slotIndices;
    }

    /**
     * Element i is the output paired with element i of SlotForInput.
     */
    @Override
    public int[] SlotForOutput(String tierID) {
        int[] slotIndices;
        switch (tierID) {
            case "compressed":
                slotIndices = new int[]{OUTPUT0, OUTPUT1}; // Slots de salida para compressed
                break;
            case "double_compressed":
                slotIndices = new int[]{OUTPUT0, OUTPUT1, OUTPUT2, OUTPUT3}; // Slots de salida para double compressed
                break;
            case "triple_compressed":
                slotIndices = new int[]{OUTPUT0, OUTPUT1, OUTPUT2, OUTPUT3, OUTPUT4, OUTPUT5}; // Slots de salida para triple compressed
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + tierID);
        }
        return slotIndices;
    }

    /**
     * Returns the x of the column holding the given input index. Any value not listed lands in the
     * last column: for the triple tier, slot 4 gives 85 and slot 9 gives 148. An unknown tier
     * gives 0, and a null tier throws NullPointerException.
     */
    @Override
    public int getSlotPositionX(int slot) {
        int x;
        switch (tierID) {
            case "compressed":
                x = (slot == INPUT0) ? 70 : 91; // Slots de entrada para compressed
                break;
            case "double_compressed":
                x = (slot == INPUT0) ? 64 : (slot == INPUT1) ? 85 : (slot == INPUT2) ? 106 : 127; // Slots de entrada para double compressed
                break;
            case "triple_compressed":
                x = (slot == INPUT0) ? 43 : (slot == INPUT1) ? 64 : (slot == INPUT2) ? 85 : (slot == INPUT3) ? 106 : (slot == INPUT4) ? 127 : 148; // Slots de entrada para triple compressed
                break;
            default:
                x = 0;
        }
        return x;
    }

}
