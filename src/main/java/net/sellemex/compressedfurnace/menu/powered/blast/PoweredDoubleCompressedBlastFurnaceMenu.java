/*
 * Shift-click handling for the "double_compressed" powered blast furnace menu, whose parent adds
 * four input/result pairs and uses blasting recipes. Results and inputs return to the player
 * slots, items that pass canSmelt go to the inputs, and the rest swap between inventory and
 * hotbar.
 */
package net.sellemex.compressedfurnace.menu.powered.blast;

import net.sellemex.compressedfurnace.menu.powered.AbstractCompressedPoweredMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class PoweredDoubleCompressedBlastFurnaceMenu extends AbstractCompressedPoweredMenu {

    public PoweredDoubleCompressedBlastFurnaceMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(), containerId,
                playerInventory.player.level(), playerInventory, pos, "double_compressed", RecipeType.BLASTING);
    }

    public PoweredDoubleCompressedBlastFurnaceMenu(int containerId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData extraData) {
        super(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(), containerId,
                playerInventory.player.level(), playerInventory, pos, "double_compressed", data, extraData, RecipeType.BLASTING);
    }

    /**
     * Inclusive ranges after the eight tier slots: 8 to 34 is the 27-slot inventory and 35 to 43
     * the 9-slot hotbar. All four values must shift if the tier's slot count changes.
     */
    int invStart = 8;
    int invEnd = 34;
    int useStart = 35;
    int useEnd = 43;

    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return result;
        ItemStack stack = slot.getItem();
        result = stack.copy();

        // The menu index is compared with the container constants. This matches only while the
        // tier slots fill menu indices 0 to 7 in the order addTierSpecificSlots adds them, input
        // then result, so menu 7 is OUTPUT3.
        if (index == OUTPUT0 || index == OUTPUT1
                || index == OUTPUT2 || index == OUTPUT3) {

            // Results fill the player slots from index 43 downward, so the hotbar comes first.
            if (!this.moveItemStackTo(stack, invStart, useEnd + 1, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, result);
        } else if (index != INPUT0 && index != INPUT1
                && index != INPUT2 && index != INPUT3) {

            // Smeltable items try inputs 0, 2, 4 and 6 in order. A move into any of them
            // continues below; EMPTY is returned when none takes anything.
            if (canSmelt(stack)) {
                // Example: with inputs 0 and 2 full, 64 raw iron fails twice. If input 4 holds 60,
                // it takes 4, and input 6 is never tried.
                if (!this.moveItemStackTo(stack, 0, 1, false)) {
                    if (!this.moveItemStackTo(stack, 2, 3, false)) {
                        if (!this.moveItemStackTo(stack, 4, 5, false)) {
                            if (!this.moveItemStackTo(stack, 6, 7, false)) {
                                return ItemStack.EMPTY;
                            }
                        }
                    }
                }
            } else if (index >= invStart && index < invEnd + 1) {
                if (!this.moveItemStackTo(stack, useStart, useEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= useStart && index < useEnd + 1) {
                if (!this.moveItemStackTo(stack, invStart, invEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) {
            // Reached when an input slot cannot move anything into the player slots, searched
            // inventory first.
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // The same count as before means no move. EMPTY then tells the caller nothing happened,
        // which ends repeated transfers.
        if (stack.getCount() == result.getCount()) {
            return ItemStack.EMPTY;
        }

        slot.onTake(player, stack);
        return result;
    }
}
