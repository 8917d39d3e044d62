/*
 * Client screen for DoubleCompressedBlastFurnaceMenu; AbstractCompressedScreen does all the work,
 * and this class only passes it the strings "double_compressed" and "blast", which together with
 * the menu type set it apart from its sibling blast screens.
 */
package net.sellemex.compressedfurnace.screen.blast;

import net.sellemex.compressedfurnace.menu.blast.DoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DoubleCompressedBlastFurnaceScreen extends AbstractCompressedScreen<DoubleCompressedBlastFurnaceMenu> {
    public DoubleCompressedBlastFurnaceScreen(DoubleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "double_compressed", "blast");
    }
}
