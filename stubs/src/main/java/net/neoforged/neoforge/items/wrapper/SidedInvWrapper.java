// Stand-in for NeoForge: not the mod's own code.
package net.neoforged.neoforge.items.wrapper;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** The slots a WorldlyContainer offers on one face, honouring its per-face insert and take checks. */
public class SidedInvWrapper implements IItemHandler {
    private final WorldlyContainer inv;
    @Nullable
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, @Nullable Direction side) {
        this.inv = inv;
        this.side = side;
    }

    private int toInvSlot(int slot) {
        int[] slots = inv.getSlotsForFace(side);
        return slot >= 0 && slot < slots.length ? slots[slot] : -1;
    }

    @Override
    public int getSlots() { return inv.getSlotsForFace(side).length; }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        int i = toInvSlot(slot);
        if (i == -1 || !inv.canPlaceItemThroughFace(i, stack, side) || !inv.canPlaceItem(i, stack)) return stack;
        return InvWrapper.insert(inv, i, stack, simulate, getSlotLimit(slot));
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int i = toInvSlot(slot);
        if (i == -1) return ItemStack.EMPTY;
        ItemStack existing = inv.getItem(i);
        if (existing.isEmpty() || !inv.canTakeItemThroughFace(i, existing, side)) return ItemStack.EMPTY;
        return InvWrapper.extract(inv, i, amount, simulate);
    }

    public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }
}
