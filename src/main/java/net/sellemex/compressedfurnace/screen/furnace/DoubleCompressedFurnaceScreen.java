/*
 * Client screen for DoubleCompressedFurnaceMenu; AbstractCompressedScreen does all the work, and
 * this class only passes it the strings "double_compressed" and "furnace", which together with the
 * menu type set it apart from its sibling furnace screens.
 */
package net.sellemex.compressedfurnace.screen.furnace;

import net.sellemex.compressedfurnace.menu.furnace.DoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DoubleCompressedFurnaceScreen extends AbstractCompressedScreen<DoubleCompressedFurnaceMenu> {
    public DoubleCompressedFurnaceScreen(DoubleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "double_compressed", "furnace");
    }
}
