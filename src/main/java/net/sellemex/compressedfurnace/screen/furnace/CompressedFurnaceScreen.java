/*
 * Client screen for CompressedFurnaceMenu; AbstractCompressedScreen does all the work, and this
 * class only passes it the strings "compressed" and "furnace", which together with the menu type
 * set it apart from its sibling furnace screens.
 */
package net.sellemex.compressedfurnace.screen.furnace;

import net.sellemex.compressedfurnace.menu.furnace.CompressedFurnaceMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CompressedFurnaceScreen extends AbstractCompressedScreen<CompressedFurnaceMenu> {
    public CompressedFurnaceScreen(CompressedFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed", "furnace");
    }
}
