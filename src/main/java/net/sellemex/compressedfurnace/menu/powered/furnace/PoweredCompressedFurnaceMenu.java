/*
 * Builds the menu for the compressed-tier powered furnace and decides where shift-clicked stacks
 * go. Both constructors give the base class the furnace menu type, the "compressed" tier string
 * and the vanilla smelting recipe type; the second also passes two ContainerData objects.
 * quickMoveStack places smeltable player items into the inputs 0 and 2, sends input and output
 * stacks back to the player, and otherwise moves stacks between inventory and hotbar using the
 * ranges declared below.
 */
package net.sellemex.compressedfurnace.menu.powered.furnace;

import net.sellemex.compressedfurnace.menu.powered.AbstractCompressedPoweredMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class PoweredCompressedFurnaceMenu extends AbstractCompressedPoweredMenu {

    public PoweredCompressedFurnaceMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_MENU.get(), containerId, playerInventory.player.level(), playerInventory, pos, "compressed", RecipeType.SMELTING);
    }

    public PoweredCompressedFurnaceMenu(int containerId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData extraData) {
        super(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_MENU.get(), containerId, playerInventory.player.level(), playerInventory, pos, "compressed", data, extraData, RecipeType.SMELTING);
    }

    // Player inventory and hotbar slot ranges, following the machine's input/output slot pairs
    int invStart = 4;
    /**
     * Inclusive bounds: inventory 4..30 (27 slots), hotbar 31..39 (9 slots); each move call adds 1
     * because the end index there is exclusive.
     */
    int invEnd = 30;
    int useStart = 31;
    int useEnd = 39;

    /**
     * Returns the stack as it was before the move, or EMPTY when no item moved. The slot's stack
     * is shrunk in place by moveItemStackTo.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemStack1 = slot.getItem();
            itemstack = itemStack1.copy();
            // Outputs are checked first, then inputs; any other index counts as a player slot.
            if (index != OUTPUT0 && index != OUTPUT1) {
                if (index != INPUT0 && index != INPUT1) {
                    // Smeltable items go only to the inputs, never between inventory and hotbar;
                    // if both inputs refuse them, EMPTY is returned.
                    if (this.canSmelt(itemStack1)) {
                        // Slot 2 is tried only when slot 0 took nothing. If slot 0 already holds
                        // 50 of the same item (limit 64) and 20 are shift-clicked, 14 move, 6 stay
                        // behind and slot 2 is skipped.
                        if (!this.moveItemStackTo(itemStack1, 0, 1, false)) {
                            if (!this.moveItemStackTo(itemStack1, 2, 3, false)) {
                                return ItemStack.EMPTY;
                            }
                        }
                    } else if (index >= invStart && index < invEnd + 1) {
                        if (!this.moveItemStackTo(itemStack1, useStart, useEnd + 1, false)) {
                            return ItemStack.EMPTY;
                        }
                    } else if (index >= useStart && index < useEnd + 1) {
                        if (!this.moveItemStackTo(itemStack1, invStart, invEnd + 1, false)) {
                            return ItemStack.EMPTY;
                        }
                    }
                } else if (!this.moveItemStackTo(itemStack1, invStart, useEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Output stacks fill the player range from the last hotbar slot backwards, because
                // the reverse flag is set.
                if (!this.moveItemStackTo(itemStack1, invStart, useEnd + 1, true)) {
                    return ItemStack.EMPTY;
                }

                // Reports the moved amount, the copy's count minus what stayed behind, so the
                // output slot can account for it.
                slot.onQuickCraft(itemStack1, itemstack);
            }

            if (itemStack1.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // Equal counts mean nothing moved, as with a non-smeltable item in a slot outside both
            // player ranges.
            if (itemStack1.getCount() == itemstack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemStack1);
        }

        return itemstack;
    }
}
