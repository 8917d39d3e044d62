/*
 * Builds the menu for the triple-compressed powered furnace and decides where shift-clicked stacks
 * go. Both constructors give the base class this tier's menu type, the "triple_compressed" string
 * and the vanilla smelting recipe type; the second also passes two ContainerData objects.
 * quickMoveStack places smeltable player items into the six inputs 0, 2, 4, 6, 8 and 10, sends
 * input and output stacks back to the player, and otherwise moves stacks between inventory and
 * hotbar. The slot ranges it uses are the fields declared below.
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

public class PoweredTripleCompressedFurnaceMenu extends AbstractCompressedPoweredMenu {

    public PoweredTripleCompressedFurnaceMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_MENU.get(), containerId, playerInventory.player.level(), playerInventory, pos, "triple_compressed", RecipeType.SMELTING);
    }

    public PoweredTripleCompressedFurnaceMenu(int containerId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData extraData) {
        // This constructor must pass the same menu type, tier string and recipe type as the
        // three-argument one. Only the ContainerData pair is added.
        super(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_MENU.get(), containerId, playerInventory.player.level(), playerInventory, pos, "triple_compressed", data, extraData, RecipeType.SMELTING);
    }

    // Player inventory and hotbar slot ranges, following the machine's input/output slot pairs
    int invStart = 12;
    /**
     * Inclusive bounds: inventory 12..38 (27 slots), hotbar 39..47 (9 slots). These are instance
     * fields, so they still hold zero while the super constructor runs.
     */
    int invEnd = 38;
    int useStart = 39;
    int useEnd = 47;

    /**
     * Returns the stack as it was before the move, or EMPTY when nothing moved. moveItemStackTo
     * shrinks the slot's stack in place, so the copy keeps the starting count for the final
     * comparison.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemStack1 = slot.getItem();
            itemstack = itemStack1.copy();
            // Outputs are tested first, then inputs; any other index is treated as a player slot.
            if (index != OUTPUT0 && index != OUTPUT1 && index != OUTPUT2 && index != OUTPUT3 && index != OUTPUT4 && index != OUTPUT5) {
                if (index != INPUT0 && index != INPUT1 && index != INPUT2 && index != INPUT3 && index != INPUT4 && index != INPUT5) {
                    // Smeltable items are only ever sent to the inputs; if all six refuse them,
                    // EMPTY is returned and nothing moves between inventory and hotbar.
                    if (this.canSmelt(itemStack1)) {
                        // The next input is tried only when the previous one took nothing. If slot
                        // 0 holds 64 of the same item (limit 64) and slot 2 holds 10, it takes 54
                        // of a 64-stack, 10 stay behind and slots 4 to 10 are skipped.
                        if (!this.moveItemStackTo(itemStack1, 0, 1, false)) {
                            if (!this.moveItemStackTo(itemStack1, 2, 3, false)) {
                                if (!this.moveItemStackTo(itemStack1, 4, 5, false)) {
                                    if (!this.moveItemStackTo(itemStack1, 6, 7, false)) {
                                        if (!this.moveItemStackTo(itemStack1, 8, 9, false)) {
                                            if (!this.moveItemStackTo(itemStack1, 10, 11, false)) {
                                                return ItemStack.EMPTY;
                                            }
                                        }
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
                // With the reverse flag, output stacks fill the player range starting from the
                // last hotbar slot.
                if (!this.moveItemStackTo(itemStack1, invStart, useEnd + 1, true)) {
                    return ItemStack.EMPTY;
                }

                // Reports the moved amount, the copy's count minus what stayed behind, so the
                // output slot can account for it.
                slot.onQuickCraft(itemStack1, itemstack);
            }

            // Fully moved stacks leave EMPTY in the slot; partial moves only mark it changed.
            if (itemStack1.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // Equal counts mean nothing moved, as for a non-smeltable item in a slot outside both
            // player ranges.
            if (itemStack1.getCount() == itemstack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemStack1);
        }

        return itemstack;
    }
}
