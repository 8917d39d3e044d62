/*
 * Client screen for CompressedBlastFurnaceMenu; AbstractCompressedScreen does all the work, and
 * this class only passes it the strings "compressed" and "blast", which together with the menu
 * type set it apart from its sibling blast screens.
 */
package net.sellemex.compressedfurnace.screen.blast;

import net.sellemex.compressedfurnace.menu.blast.CompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CompressedBlastFurnaceScreen extends AbstractCompressedScreen<CompressedBlastFurnaceMenu> {
    public CompressedBlastFurnaceScreen(CompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "compressed", "blast");
    }
}
