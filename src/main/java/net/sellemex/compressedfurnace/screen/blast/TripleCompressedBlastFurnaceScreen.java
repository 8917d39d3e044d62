/*
 * Client screen for TripleCompressedBlastFurnaceMenu; AbstractCompressedScreen does all the work,
 * and this class only passes it the strings "triple_compressed" and "blast", which together with
 * the menu type set it apart from its sibling blast screens.
 */
package net.sellemex.compressedfurnace.screen.blast;

import net.sellemex.compressedfurnace.menu.blast.TripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.screen.AbstractCompressedScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class TripleCompressedBlastFurnaceScreen extends AbstractCompressedScreen<TripleCompressedBlastFurnaceMenu> {
    public TripleCompressedBlastFurnaceScreen(TripleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "triple_compressed", "blast");
    }
}
