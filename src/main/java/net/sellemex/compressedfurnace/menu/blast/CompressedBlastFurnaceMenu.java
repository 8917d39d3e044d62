/*
 * Routes shift-click transfers in a blast-furnace menu whose fuel, input and output slots come
 * before the player's slots. Both constructors only supply the registered menu type, the
 * "compressed" label and RecipeType.BLASTING to AbstractCompressedMenu, which also provides the
 * slot constants and the canSmelt and isFuel checks used here. quickMoveStack pulls container
 * items into the player area and pushes player items into an input, the fuel slot, or across
 * between main inventory and hotbar.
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
 * Compressed Blast Furnace menu. Slot 0 is fuel, odd slots 1–3 are inputs,
 * even slots 2–4 are outputs; 5–31 player inventory, 32–40 hotbar.
 */
public class CompressedBlastFurnaceMenu extends AbstractCompressedMenu {
    /**
     * Passes no ContainerData; the constructor below also hands data and clientSync to the parent.
     */
    public CompressedBlastFurnaceMenu(int windowId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(),
                windowId, playerInventory.player.level(), playerInventory, pos,
                "compressed", RecipeType.BLASTING);
    }

    public CompressedBlastFurnaceMenu(int windowId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData clientSync) {
        super(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(),
                windowId, playerInventory.player.level(), playerInventory, pos,
                "compressed", data, clientSync, RecipeType.BLASTING);
    }

    // Player inventory and hotbar slot ranges
    int invStart = 5;
    /**
     * Ends are inclusive, so each call adds 1 for the exclusive end moveItemStackTo takes: 5–31 is
     * 27 slots and 32–40 is 9.
     */
    int invEnd = 31;
    int useStart = 32;
    int useEnd = 40;

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            // stack is the slot's own contents and shrinks in place as it moves; result keeps the
            // starting count for the checks below.
            result = stack.copy();
            if (slotIndex == OUTPUT0 || slotIndex == OUTPUT1) {
                // Reverse order fills from slot 40 down toward 5, so output lands in the hotbar
                // first.
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, true)) return ItemStack.EMPTY;
                slot.onQuickCraft(stack, result);
            } else if (slotIndex == FUEL) {
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) return ItemStack.EMPTY;
            } else if (slotIndex == INPUT0 || slotIndex == INPUT1) {
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) return ItemStack.EMPTY;
            } else {
                if (this.canSmelt(stack)) {
                    if (!this.moveItemStackTo(stack, 1, 2, false)) {
                        // Input 3 is tried only when input 1 takes nothing, and a stack that also
                        // burns never falls through to the fuel slot.
                        if (!this.moveItemStackTo(stack, 3, 4, false)) {
                            return ItemStack.EMPTY;
                        }
                    }
                } else if (this.isFuel(stack)) {
                    if (!this.moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
                } else if (slotIndex >= invStart && slotIndex < invEnd + 1) {
                    if (!this.moveItemStackTo(stack, useStart, useEnd + 1, false)) return ItemStack.EMPTY;
                } else if (slotIndex >= useStart && slotIndex < useEnd + 1) {
                    if (!this.moveItemStackTo(stack, invStart, invEnd + 1, false)) return ItemStack.EMPTY;
                }
            }

            if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
            // An unchanged count means nothing moved, and EMPTY ends the caller's repeat; a
            // partial move, say 64 down to 44, reaches onTake and returns the 64-count copy.
            if (stack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, stack);
        }
        return result;
    }
}
