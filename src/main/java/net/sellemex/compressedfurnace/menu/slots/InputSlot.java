package net.sellemex.compressedfurnace.menu.slots;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Input slot of a compressed machine. The container decides what fits, so the menu follows the
 * same input lock as automation: a recipe must exist and the paired output must be empty or match.
 */
public class InputSlot extends Slot {
    public InputSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return this.container.canPlaceItem(this.getContainerSlot(), stack);
    }
}
