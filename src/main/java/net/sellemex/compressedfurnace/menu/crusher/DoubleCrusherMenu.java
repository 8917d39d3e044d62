/*
 * Moves stacks on shift-click for a four-input crusher menu; the constructors give
 * AbstractCompressedMenu the registered menu type, the "double_compressed" label and the
 * registered crusher recipe type, and inherit the slot constants, canSmelt and isFuel from it.
 * Container slots drain to player slots 9–44, while player stacks try inputs 1, 3, 5 and 7, then
 * fuel slot 0, then the other half of the player area.
 */
package net.sellemex.compressedfurnace.menu.crusher;

import net.sellemex.compressedfurnace.menu.AbstractCompressedMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class DoubleCrusherMenu extends AbstractCompressedMenu {

    public DoubleCrusherMenu(int windowId, Inventory playerInventory, BlockPos pos) {
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(), windowId,
                playerInventory.player.level(), playerInventory, pos, "double_compressed", MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get());
    }

    /**
     * Overload that also forwards the data and clientSync ContainerData to the parent.
     */
    public DoubleCrusherMenu(int windowId, Inventory playerInventory, BlockPos pos, ContainerData data, ContainerData clientSync) {
        super(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(), windowId,
                playerInventory.player.level(), playerInventory, pos, "double_compressed", data, clientSync,
                MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get());
    }

    // Player inventory and hotbar slot ranges
    int invStart = 9;
    /**
     * Inclusive: 9–35 is main inventory and 36–44 the hotbar; each moveItemStackTo call adds 1 for
     * its exclusive end.
     */
    int invEnd = 35;
    int useStart = 36;
    int useEnd = 44;

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            if (slotIndex == OUTPUT0 || slotIndex == OUTPUT1 || slotIndex == OUTPUT2 || slotIndex == OUTPUT3) {
                // Backward fill from 44 puts results in the hotbar first; false from
                // moveItemStackTo means none fit.
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, true)) return ItemStack.EMPTY;
                slot.onQuickCraft(stack, result);
            } else if (slotIndex == FUEL) {
                // Fuel returns in forward order, main inventory before hotbar.
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) return ItemStack.EMPTY;
            } else if (slotIndex == INPUT0 || slotIndex == INPUT1 || slotIndex == INPUT2 || slotIndex == INPUT3) {
                if (!this.moveItemStackTo(stack, invStart, useEnd + 1, false)) return ItemStack.EMPTY;
            } else {
                if (this.canSmelt(stack)) {
                    // Each later input is tried only when all earlier ones took nothing, so 64
                    // items with room for 10 in input 1 leave 54 in place.
                    if (!this.moveItemStackTo(stack, 1, 2, false)) {
                        if (!this.moveItemStackTo(stack, 3, 4, false)) {
                            if (!this.moveItemStackTo(stack, 5, 6, false)) {
                                if (!this.moveItemStackTo(stack, 7, 8, false)) return ItemStack.EMPTY;
                            }
                        }
                    }
                } else if (this.isFuel(stack)) {
                    // Only reached for items canSmelt rejects, so a stack that is both goes to the
                    // inputs and never here.
                    if (!this.moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
                } else if (slotIndex >= invStart && slotIndex < invEnd + 1) {
                    if (!this.moveItemStackTo(stack, useStart, useEnd + 1, false)) return ItemStack.EMPTY;
                } else if (slotIndex >= useStart && slotIndex < useEnd + 1) {
                    // Example: slot 40 lies in 36–44 and goes to 9–35, while slot 20 took the
                    // branch above to the hotbar.
                    if (!this.moveItemStackTo(stack, invStart, invEnd + 1, false)) return ItemStack.EMPTY;
                }
            }

            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // The same count as the copy means nothing moved, and EMPTY tells the caller not to
            // repeat.
            if (stack.getCount() == result.getCount()) {
                return ItemStack.EMPTY;
            }

            // Called with the leftover stack after a real transfer.
            slot.onTake(player, stack);
        }
        return result;
    }
}
