/*
 * Ties the shared multi blast furnace screen to one furnace variant by passing a fixed string to
 * the base constructor; every other behaviour comes from the base class.
 */
package net.sellemex.compressedfurnace.screen;

import net.sellemex.compressedfurnace.menu.blast.AbstractMultiBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.blast.AbstractMultiBlastFurnaceScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TripleCompressedBlastFurnaceScreen extends AbstractMultiBlastFurnaceScreen<AbstractMultiBlastFurnaceMenu> {
    public TripleCompressedBlastFurnaceScreen(AbstractMultiBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        // Menu, player inventory and title pass through unchanged, and only the trailing string
        // differs.
        super(menu, playerInventory, title, "triple_compressed");
    }
}
