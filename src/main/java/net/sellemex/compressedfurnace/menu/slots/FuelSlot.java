package net.sellemex.compressedfurnace.menu.slots;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Fuel slot of a compressed machine: anything with a burn time, or an empty bucket (which holds
 * one, like the bucket left behind by lava).
 */
public class FuelSlot extends Slot {
    public FuelSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // The slot has no recipe type, so the burn time is asked without one.
        return stack.getBurnTime(null) > 0 || stack.is(Items.BUCKET);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return stack.is(Items.BUCKET) ? 1 : super.getMaxStackSize(stack);
    }
}
