package net.sellemex.compressedfurnace.menu.slots;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Output slot of a compressed machine. Nothing can be placed here. Taking items awards no XP:
 * the machine records it per output slot and gives it through the XP button.
 */
public class ResultSlot extends Slot {
    // The player is part of the furnace-result shape the menus call; XP does not go through it.
    public ResultSlot(Player player, Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }
}
