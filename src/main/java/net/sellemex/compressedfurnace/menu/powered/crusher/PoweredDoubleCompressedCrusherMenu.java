/*
 * Builds the menu for the double-compressed powered crusher and decides where shift-clicked stacks
 * go. Both constructors give the base class this tier's menu type, the "double_compressed" string
 * and the crusher recipe type; the second also passes two ContainerData objects. quickMoveStack
 * sends smeltable player items into the four input slots 0, 2, 4 and 6, returns input and output
 * stacks to the player, and otherwise swaps stacks between inventory and hotbar using the
 * inclusive ranges declared below.
 */
package net.sellemex.compressedfurnace.menu.powered.crusher;

import net.sellemex.compressedfurnace.menu.powered.AbstractCompressedPoweredMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PoweredDoubleCompressedCrusherMenu extends AbstractCompressedPoweredMenu {

    public PoweredDoubleCompressedCrusherMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_MENU.get(), containerId, playerInventory.player.level(), playerInventory, pos, "double_compressed", MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get());
    }

    public PoweredDoubleCompressedCrusherMenu(int containerId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData extraData) {
        // This constructor must pass the same menu type, tier string and recipe type as the
        // three-argument one. Only the ContainerData pair is added.
        super(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_MENU.get(), containerId, playerInventory.player.level(), playerInventory, pos, "double_compressed", data, extraData, MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get());
    }

    // Player inventory and hotbar slot ranges, following the machine's input/output slot pairs
    int invStart = 8;
    /**
     * Inclusive bounds: inventory 8..34 (27 slots), hotbar 35..43 (9 slots). Each move call adds 1
     * because moveItemStackTo's end index is exclusive.
     */
    int invEnd = 34;
    int useStart = 35;
    int useEnd = 43;

    /**
     * The result is the stack as it was before the move, or EMPTY if no item moved; the stack in
     * the slot is shrunk in place by moveItemStackTo.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemStack1 = slot.getItem();
            itemstack = itemStack1.copy();
            // Output slots are checked first, then input slots; any other index is treated as a
            // player slot.
            if (index != OUTPUT0 && index != OUTPUT1 && index != OUTPUT2 && index != OUTPUT3) {
                if (index != INPUT0 && index != INPUT1 && index != INPUT2 && index != INPUT3) {
                    // Smeltable items only go to the inputs, never between inventory and hotbar,
                    // so a smeltable stack with all four inputs full stays put.
                    if (this.canSmelt(itemStack1)) {
                        // Each further input is tried only when the previous one took nothing. For
                        // example, if slot 0 holds 63 of the same item (limit 64), one item moves
                        // in and slots 2, 4 and 6 are never offered the rest.
                        if (!this.moveItemStackTo(itemStack1, 0, 1, false)) {
                            if (!this.moveItemStackTo(itemStack1, 2, 3, false)) {
                                if (!this.moveItemStackTo(itemStack1, 4, 5, false)) {
                                    if (!this.moveItemStackTo(itemStack1, 6, 7, false)) {
                                        return ItemStack.EMPTY;
                                    }
                                }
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
                // The reverse flag makes output stacks fill the player range from the last hotbar
                // slot backwards.
                if (!this.moveItemStackTo(itemStack1, invStart, useEnd + 1, true)) {
                    return ItemStack.EMPTY;
                }

                // Reports the amount taken, the copy's count minus what stayed behind, so the
                // output slot can account for it.
                slot.onQuickCraft(itemStack1, itemstack);
            }

            // A fully moved stack leaves EMPTY in the slot; a partial move only marks the slot
            // changed.
            if (itemStack1.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // Equal counts mean nothing moved, e.g. a non-smeltable item in a slot outside both
            // player ranges, which no branch handles.
            if (itemStack1.getCount() == itemstack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemStack1);
        }

        return itemstack;
    }
}
