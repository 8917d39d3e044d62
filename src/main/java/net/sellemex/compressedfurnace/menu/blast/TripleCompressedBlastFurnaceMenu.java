/*
 * Shift-click routing for a six-input blast-furnace menu; AbstractCompressedMenu receives the
 * registered menu type, the "triple_compressed" label and RecipeType.BLASTING and supplies the
 * slot constants, canSmelt and isFuel. Each call moves the clicked stack once and reports through
 * its return value whether the caller should try again.
 */
package net.sellemex.compressedfurnace.menu.blast;

import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Triple Compressed Blast Furnace menu. Slot 0 is fuel, odd slots 1–11 are inputs,
 * even slots 2–12 are outputs; 13–39 player inventory, 40–48 hotbar.
 */
public class TripleCompressedBlastFurnaceMenu extends AbstractCompressedMenu {
    /**
     * Used without ContainerData; the overload below adds data and clientSync for the parent.
     */
    public TripleCompressedBlastFurnaceMenu(int windowId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                windowId, playerInventory.player.level(), playerInventory, pos,
                "triple_compressed", RecipeType.BLASTING);
    }

    public TripleCompressedBlastFurnaceMenu(int windowId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData clientSync) {
        super(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
                windowId, playerInventory.player.level(), playerInventory, pos,
                "triple_compressed", data, clientSync, RecipeType.BLASTING);
    }

    // Player inventory and hotbar slot ranges
    int invStart = 13;
    /**
     * Inclusive ranges: main inventory 13–39 holds 27 slots and hotbar 40–48 holds 9, so useEnd +
     * 1 = 49 ends the whole player area.
     */
    int invEnd = 39;
    int useStart = 40;
    int useEnd = 48;

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            if (slotIndex == OUTPUT0 || slotIndex == OUTPUT1 || slotIndex == OUTPUT2 || slotIndex == OUTPUT3 || slotIndex == OUTPUT4 || slotIndex == OUTPUT5) {
                // Reverse fill starts at slot 48, the last hotbar slot, and works toward 13.
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, true)) return ItemStack.EMPTY;
                slot.onQuickCraft(stack, result);
            } else if (slotIndex == FUEL) {
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) return ItemStack.EMPTY;
            } else if (slotIndex == INPUT0 || slotIndex == INPUT1 || slotIndex == INPUT2 || slotIndex == INPUT3 || slotIndex == INPUT4 || slotIndex == INPUT5) {
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) return ItemStack.EMPTY;
            } else {
                if (this.canSmelt(stack)) {
                    // Smeltable stacks try inputs 1, 3, 5, 7, 9 and 11 in that order, stopping at
                    // the first that takes any items; only when all six refuse does the method
                    // return EMPTY.
                    if (!this.moveItemStackTo(stack, 1, 2, false)) {
                        if (!this.moveItemStackTo(stack, 3, 4, false)) {
                            if (!this.moveItemStackTo(stack, 5, 6, false)) {
                                if (!this.moveItemStackTo(stack, 7, 8, false)) {
                                    if (!this.moveItemStackTo(stack, 9, 10, false)) {
                                        if (!this.moveItemStackTo(stack, 11, 12, false)) {
                                            return ItemStack.EMPTY;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (this.isFuel(stack)) {
                    // The range 0 to 1 covers only slot 0, the fuel slot.
                    if (!this.moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
                } else if (slotIndex >= invStart && slotIndex < invEnd + 1) {
                    // Other player items swap sides: a stack in 13–39 moves to hotbar 40–48, and
                    // one in 40–48 moves back up.
                    if (!this.moveItemStackTo(stack, useStart, useEnd + 1, false)) return ItemStack.EMPTY;
                } else if (slotIndex >= useStart && slotIndex < useEnd + 1) {
                    if (!this.moveItemStackTo(stack, invStart, invEnd + 1, false)) return ItemStack.EMPTY;
                }
            }

            // An emptied source is replaced by EMPTY, and a partly emptied one is only marked
            // changed.
            if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
            // Counts are compared against the copy: if 64 stays 64, nothing moved and EMPTY ends
            // the loop.
            if (stack.getCount() == result.getCount()) return ItemStack.EMPTY;
            // Reached only after at least one item moved.
            slot.onTake(player, stack);
        }
        // Stays EMPTY when the clicked slot had no item.
        return result;
    }
}
